/*
 * Shows a bird over the pet during some animation, using the AnimationListener callbacks and state
 * on the shared FishRoom. On start it gives the bird an AcceptAllMatcher, turns spawning off,
 * moves the bird to the pet, plays normal and queues an o that wraps a u toward a target. On end
 * it returns the pet to the current pet state's animation, turns spawning back on and gives the
 * bird an AlwaysTrueCondition.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;
import com.jallalix.game.gamescene.PetStateManager;
import com.jallalix.game.level.ScreenSettings;

class DizzyBirdListener implements AnimationListener {
    final FishRoom owner;

    DizzyBirdListener(FishRoom room) {
        this.owner = room;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String animationName) {
        owner.birdSprite.a(new AcceptAllMatcher(this));
        owner.spawnEnabled = false;
        owner.birdSprite.a_(owner.pisuSprite.d_(), owner.pisuSprite.e_());

        // The target is the pet's d_ plus scaled(10) and its e_ minus scaled(80), each passed
        // through convertOutline with the room's outline values.
        float x = owner.pisuSprite.d_() + ScreenSettings.scaled(10.0f);
        float y = owner.pisuSprite.e_() - ScreenSettings.scaled(80.0f);

        org.andengine.c.a.y target = new org.andengine.c.a.y(
                owner.convertOutline(owner.outlineX, x),
                owner.convertOutline(owner.outlineY, y)
        );

        owner.birdSprite.playAnimation("normal");
        owner.birdSprite.d(true);
        owner.birdSprite.a(new org.andengine.c.a.o(new org.andengine.c.a.u(1.0F, target)));
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String animationName) {
        owner.pisuSprite.playAnimation(PetStateManager.getInstance().getState().stateName);
        owner.birdSprite.d(false);
        owner.spawnEnabled = true;
        owner.birdSprite.a(new AlwaysTrueCondition(this));
    }
}
