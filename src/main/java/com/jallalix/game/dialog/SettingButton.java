/*
 * Touch handler for the pause menu's setting button: on events where g() is true, it moves the
 * owner PauseMenu to state 2, or to state 1 if state 2 is showing, then plays the click sound. It
 * returns true for every event.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

class SettingButton extends a_2 {
    final PauseMenu owner;

    SettingButton(PauseMenu owner, float pX,
                  float pY, b pTextureRegion,
                  e vBO) {
        super(pX, pY, pTextureRegion, vBO);
        this.owner = owner;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.g()) {
            // Tapping again while the setting panel is open closes it.
            if (owner.state == 2) {
                owner.switchPanel(1);
            } else {
                owner.switchPanel(2);
            }
            SoundManager.playButtonSound();
        }
        return true;
    }
}
