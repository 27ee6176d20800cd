/*
 * Calls completeLevel on the room when the watched animation ends. Its start callback does
 * nothing.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class NobitaCompleteHandler implements AnimationListener {
    final FishRoom fishRoom;

    NobitaCompleteHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        // Each end event calls it, so an animation that ends more than once completes the level
        // more than once.
        this.fishRoom.completeLevel();
    }
}
