/*
 * Plays xuka_happy2 on the room's character once the watched animation ends; the start callback is
 * empty.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class XukaHappyHandler implements AnimationListener {
    final FishRoom fishRoom;

    XukaHappyHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        // Chains the next stage by starting it from the end callback.
        this.fishRoom.character.playAnimation("xuka_happy2");
    }
}
