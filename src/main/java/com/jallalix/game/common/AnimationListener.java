package com.jallalix.game.common;

/**
 * Only onAnimationEnd is called by AnimatedSprite.
 */
public interface AnimationListener {
	void onAnimationStart(AnimatedSprite target, final String name);

	void onAnimationEnd(AnimatedSprite target, final String name);
}
