/*
 * Touch handler that, on events where g() is true, returns the owner PauseMenu to state 1, calls
 * the scene's resumeGame, then plays the click sound.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

class ResumeButton extends a_2 {
    final PauseMenu owner;

    ResumeButton(PauseMenu owner, float pX,
                 float pY, b pTextureRegion,
                 e vBO) {
        super(pX, pY, pTextureRegion, vBO);
        this.owner = owner;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.g()) {
            // State 1 is set first, so an open side panel is detached and its buttons unregistered
            // before the game resumes.
            owner.switchPanel(1);
            owner.gameScene.resumeGame();
            SoundManager.playButtonSound();
        }
        return true;
    }
}
