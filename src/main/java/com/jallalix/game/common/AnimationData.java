package com.jallalix.game.common;

/**
 * Playback state for one clip. remainingLoops is changed during play and is reset to loopCount
 * by playAnimation and setAnimation.
 */
class AnimationData {
	public org.andengine.opengl.c.d.c[] frames;

	public float frameDuration;

	public int remainingLoops;

	public int loopCount;

	public AnimationListener listener;

	final AnimatedSprite owner;

	AnimationData(final AnimatedSprite owner) {
		this.owner = owner;
	}
}
