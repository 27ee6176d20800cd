/*
 * Completes the level when the watched animation ends; nothing happens at its start.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class XukaCompleteHandler implements AnimationListener {
    final FishRoom fishRoom;

    XukaCompleteHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        // Called on every end event it receives, with no guard against repeats.
        this.fishRoom.completeLevel();
    }
}
