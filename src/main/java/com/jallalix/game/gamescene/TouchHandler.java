package com.jallalix.game.gamescene;

import org.andengine.c.c.c;

class TouchHandler implements c {
     final GameScene scene;

    TouchHandler(GameScene s) {
        scene = s;
    }

    @Override
    public boolean a(org.andengine.c.c.e pSceneTouchEvent, org.andengine.input.a.a_2 pTouchEvent) {
        if (scene.isTouchEnabled()) {
            GameScene.handleTouch(scene, pTouchEvent);
        }

        // Runs separately from the touch-enabled check, so a tap in state 13 is handled even when
        // touch is disabled. Action 0 is taken as touch down.
        if (scene.state == 13 && pTouchEvent.e() == 0) {
            scene.handleTap();
        }
        // Always reports the event as handled.
        return true;
    }
}
