package com.jallalix.game.fish;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

/**
 * Fish animation listener: when an animation ends, plays "dohop2".
 */
class FishMessageHandler implements AnimationListener {

    /**
     * The fish whose animation this listener drives; set once at construction.
     */
    final Fish owner;

    FishMessageHandler(Fish fish) {
        owner = fish;
    }

    // -- AnimationListener interface --

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
        // empty - start not handled
    }

    /**
     * Every animation end replays "dohop2", whatever the name of the animation that ended, so
     * "dohop2" restarts itself each time it finishes.
     */
    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        // play "dohop2" animation
        owner.playAnimation("dohop2");
    }
}
