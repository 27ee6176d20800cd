package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

/**
 * Counterpart of the other celebration-end handler. The pole is shown at start; at the end, the
 * third stage plays before the pole is removed.
 */
class XukaHappyEndHandler implements AnimationListener {
    final FishRoom fishRoom;

    XukaHappyEndHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
        this.fishRoom.createPole();
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        this.fishRoom.character.playAnimation("xuka_happy3");
        this.fishRoom.removePole();
    }
}
