package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

/**
 * Recentres on start; on finish, only while sleepSprite is set, state 0 replays the normal clip and
 * any other state hides the sleep sprite.
 */
class NobitaNormalListener implements AnimationListener {
	final FishRoom scene;
	NobitaNormalListener(FishRoom scene){
		this.scene = scene;
	}
	@Override
	public void onAnimationStart(AnimatedSprite sprite, String animationName) {
		scene.character.h(0.5f, 0.5f);
		// y counts up from the room sprite's bottom, so startPosition.y is a height above it.
		scene.character.a_(scene.startPosition.x, scene.roomSprite.getBottom() - scene.startPosition.y);
	}
	@Override
	public void onAnimationEnd(AnimatedSprite sprite, String animationName) {
		// With no sleepSprite the finish does nothing.
		if(scene.sleepSprite != null){
			// In state 0 each end restarts the normal clip, so it keeps repeating.
			if(scene.state == 0) scene.resetNobita();
			else scene.hideSleep();
		}			
	}

}
