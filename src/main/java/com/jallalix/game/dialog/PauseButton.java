/*
 * Touch handler that calls the game's togglePause on events whose action code e() is 1 and returns
 * true for every event.
 */
package com.jallalix.game.dialog;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

class PauseButton extends a_2 {
    final GameHud scene;

    PauseButton(GameHud scene, float pX,
                  float pY, b pTextureRegion,
                  e vBO) {
        super(pX, pY, pTextureRegion, vBO);
        this.scene = scene;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e() == 1) {
            scene.game.togglePause();
        }
        return true;
    }
}
