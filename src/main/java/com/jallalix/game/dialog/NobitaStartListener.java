package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

/**
 * Hides the sleep sprite on start; on end it sets state 3 and returns to the normal animation.
 */
class NobitaStartListener implements AnimationListener {
	final FishRoom scene;
	NobitaStartListener(FishRoom scene){ this.scene = scene; }
	@Override
	public void onAnimationStart(AnimatedSprite sprite, String animationName) {
		// The sleep sprite is hidden as soon as the animation starts, before it ends.
		scene.hideSleep();
	}
	@Override
	public void onAnimationEnd(AnimatedSprite sprite, String animationName) {
		// State 3 is set before resetting to the normal animation at the start position.
		scene.state = 3;
		scene.character.setAnimation("normal");
		// startPosition.y is measured up from the room sprite's bottom, as in the other listeners.
		scene.character.a_(scene.startPosition.x, scene.roomSprite.getBottom() - scene.startPosition.y);
	}

}
