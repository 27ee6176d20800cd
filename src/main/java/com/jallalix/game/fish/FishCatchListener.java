/*
 * Listener Fish.setup attaches to "small": when that animation ends it calls stopAnimation, passes
 * swimModifier to fish.b(), shows the caught look and starts a move toward the off-screen x in the
 * fish's direction.
 */
package com.jallalix.game.fish;

import com.jallalix.game.common.AnimationListener;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.level.ScreenSettings;

class FishCatchListener implements AnimationListener {
	final Fish fish;
	FishCatchListener(Fish fish, float crossTime) {
		this.fish = fish;
		this.crossTime = crossTime;
	}
	private final float crossTime;
	@Override
	public void onAnimationStart(AnimatedSprite sprite, String name) {
	}
	@Override
	public void onAnimationEnd(AnimatedSprite sprite, String name) {
		fish.stopAnimation();
		fish.b(fish.swimModifier);
		// Shark supplies its own caught effect; other fish play the "caught" animation registered
		// in setup.
		if (fish instanceof Shark) {
			((Shark) fish).playCaughtEffect();
		} else {
			fish.playAnimation("caught");
		}
		fish.e(fish.t()*0.5f,fish.u()*0.5f);
		org.andengine.c.a.ac modifier = new org.andengine.c.a.ac(0.1f, 1,0.3f);
		modifier.a(true);
		fish.a(modifier);
		if (fish.flipped) {
			// The exit takes twice the crossing time, starting from d_() minus half of v().
			org.andengine.c.a.r moveModifier = new org.andengine.c.a.r(
					this.crossTime*2,
					fish.d_() - fish.v()/2f,
					-fish.t()/2f);
			
			moveModifier.a(true);
			fish.a(moveModifier);
		} else {
			// Same doubled crossTime as the flipped branch, so 22 gives 44; only the end x,
			// designWidth + t()/2, differs.
			org.andengine.c.a.r moveModifier = new org.andengine.c.a.r(
					this.crossTime*2,
					fish.d_() - fish.v()/2f,
					ScreenSettings.designWidth + fish.t()/2f);
			
			moveModifier.a(true);
			fish.a(moveModifier);
		}
	}
}
