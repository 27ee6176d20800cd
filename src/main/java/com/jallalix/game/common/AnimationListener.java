package com.jallalix.game.common;

/**
 * AnimatedSprite calls onAnimationStart from playAnimation and onAnimationEnd when a clip stops.
 */
public interface AnimationListener {
	void onAnimationStart(AnimatedSprite target, final String name);

	void onAnimationEnd(AnimatedSprite target, final String name);
}
