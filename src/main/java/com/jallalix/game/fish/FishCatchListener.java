package com.jallalix.game.fish;

import com.jallalix.game.common.AnimationListener;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.level.ScreenSettings;

class FishCatchListener implements AnimationListener {
	final Fish fish;
	FishCatchListener(Fish fish, float range) {
		this.fish = fish;
		this.delay = range;
	}
	private final float delay;
	@Override
	public void onAnimationStart(AnimatedSprite arg0, String arg1) {
	}
	@Override
	public void onAnimationEnd(AnimatedSprite arg0, String arg1) {
		fish.stopAnimation();
		// The swim stretch must stop before the shrink begins; the two would conflict on scale.
		fish.b(fish.swimModifier);
		if (fish instanceof Shark) {
			((Shark) fish).playCaughtEffect();
		} else {
			fish.playAnimation("caught");
		}
		fish.e(fish.t()*0.5f,fish.u()*0.5f);
		// The fish shrinks to 0.3 in 0.1s, about its own centre.
		org.andengine.c.a.ac modifier = new org.andengine.c.a.ac(0.1f, 1,0.3f);
		modifier.a(true);
		fish.a(modifier);
		if (fish.flipped) {
			// The exit takes twice the crossing time, starting from d_() minus half of v().
			org.andengine.c.a.r moveModifier = new org.andengine.c.a.r(
					this.delay*2,
					fish.d_() - fish.v()/2f,
					-fish.t()/2f);
			
			moveModifier.a(true);
			fish.a(moveModifier);
		} else {
			org.andengine.c.a.r moveModifier = new org.andengine.c.a.r(
					this.delay*2,
					fish.d_() - fish.v()/2f,
					ScreenSettings.designWidth + fish.t()/2f);
			
			moveModifier.a(true);
			fish.a(moveModifier);
		}
	}
}
