package com.jallalix.game.gamescene;

import com.jallalix.game.common.StateListener;

class PauseHandler implements  StateListener {
     final GameScene scene;

    PauseHandler(GameScene s) {
        scene = s;
    }


    /**
     * Pauses the game when the activity pauses, if the scene allows pausing.
     */
    @Override
    public void onPause() {
        if (scene.canPause()) {
            scene.pauseGame();
        }
    }

    @Override
    public void onResume() {
    }



}
