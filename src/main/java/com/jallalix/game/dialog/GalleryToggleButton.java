/*
 * Touch handler for the pause menu's trophies button: on events where g() is true, it moves the
 * owner PauseMenu to state 3, or back to state 1 if state 3 is already showing.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

class GalleryToggleButton extends a_2 {
    final PauseMenu owner;

    GalleryToggleButton(PauseMenu owner, float pX,
                        float pY, b pTextureRegion,
                        e vBO) {
        super(pX, pY, pTextureRegion, vBO);
        this.owner = owner;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // Only events where g() is true switch panels and play the click sound, but the method
        // returns true for every event.
        if (pSceneTouchEvent.g()) {
            if (owner.state == 3) {
                owner.switchPanel(1);
            } else {
                owner.switchPanel(3);
            }
            SoundManager.playButtonSound();
        }
        return true;
    }
}
