/*
 * Puts the pet sprite back on the animation named by the current PetStateManager state when the
 * watched animation ends; the start callback does nothing.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;
import com.jallalix.game.gamescene.PetStateManager;

class PisuEatListener implements AnimationListener {
    final FishRoom owner;

    PisuEatListener(FishRoom room) {
        this.owner = room;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String animationName) {
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String animationName) {
        owner.pisuSprite.playAnimation(PetStateManager.getInstance().getState().stateName);
    }
}
