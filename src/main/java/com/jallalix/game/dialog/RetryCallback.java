package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

/**
 * Recentres on start; on finish, only while sleepSprite is set, state 0 restarts the room and any
 * other state finishes it.
 */
class RetryCallback implements AnimationListener {
	final FishRoom scene;
	RetryCallback(FishRoom scene){
		this.scene = scene;
	}
	@Override
	public void onAnimationStarted(AnimatedSprite sprite, String animationName) {
		scene.character.h(0.5f, 0.5f);
		scene.character.a_(scene.startPosition.x, scene.roomSprite.getBottom() - scene.startPosition.y);
	}
	@Override
	public void onAnimationFinished(AnimatedSprite sprite, String animationName) {
		// With no sleepSprite the finish does nothing.
		if(scene.sleepSprite != null){
			if(scene.state == 0) scene.restartRoom();
			else scene.finishRoom();
		}			
	}

}
