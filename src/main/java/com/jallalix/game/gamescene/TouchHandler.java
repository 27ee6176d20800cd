package com.jallalix.game.gamescene;

import android.view.MotionEvent;

import org.andengine.c.c.c;

class TouchHandler implements c {
     final GameScene scene;

    TouchHandler(GameScene s) {
        scene = s;
    }

    @Override
    public boolean a(org.andengine.c.c.e engineScene, org.andengine.input.a.a_2 pTouchEvent) {
        if (scene.isTouchEnabled()) {
            GameScene.handleTouch(scene, pTouchEvent);
        }

        // Runs separately from the touch-enabled check, so a tap while idle is handled even when
        // touch is disabled.
        if (scene.state == GameScene.STATE_IDLE && pTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            scene.handleTap();
        }
        // Always reports the event as handled.
        return true;
    }
}
