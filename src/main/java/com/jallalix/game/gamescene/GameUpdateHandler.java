/*
 * Update callback that, only while the scene reports the game running, calls prepareMove,
 * moveDepth with the elapsed seconds, then finishMove, in that order.
 */
package com.jallalix.game.gamescene;

import org.andengine.b.b.c;

class GameUpdateHandler implements c {
     final GameScene scene;

    GameUpdateHandler(GameScene s) {
        scene = s;
    }

    @Override
    public void b_() {
    }

    @Override
    public void a_(float secondsElapsed) {
        if (scene.isGameRunning()) {
            scene.prepareMove();
            GameScene.moveDepth(scene, secondsElapsed);
            scene.finishMove();
        }
    }
}
