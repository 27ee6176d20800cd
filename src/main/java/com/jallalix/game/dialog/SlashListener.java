package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

/**
 * Keeps the slash sprite visible for as long as the watched animation runs.
 */
class SlashListener implements AnimationListener {
    final FishRoom fishRoom;

    SlashListener(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    /**
     * Ignores both sprite and name, so every animation this listener is attached to drives the
     * slash sprite the same way.
     */
    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
        // Set to true when the animation starts and back to false when it ends.
        this.fishRoom.slashSprite.d(true);
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        this.fishRoom.slashSprite.d(false);
    }
}
