package com.jallalix.game.gamescene;

import com.jallalix.game.common.StateListener;

class PauseHandler implements  StateListener {
     final GameScene scene;

    PauseHandler(GameScene s) {
        scene = s;
    }


    /**
     * Pauses the game when the activity state becomes active, if the scene allows pausing.
     */
    @Override
    public void onActivate() {
        if (scene.canPause()) {
            scene.pauseGame();
        }
    }

    @Override
    public void onDeactivate() {
    }



}
