package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

/**
 * Shows the pole at start. At the end it plays the third stage and removes the pole, in that
 * order.
 */
class NobitaHappyEndHandler implements AnimationListener {
    final FishRoom fishRoom;

    NobitaHappyEndHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
        this.fishRoom.createPole();
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        this.fishRoom.character.playAnimation("nobita_happy3");
        this.fishRoom.removePole();
    }
}
