/*
 * Applies the same two character calls at both the start and the end of an animation: h with 0.5,
 * 0.5, then a_ with startPosition.x and roomSprite's bottom minus startPosition.y, so both edges
 * of a clip leave matching values.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class NobitaTalkListener implements AnimationListener {
	final FishRoom scene;
	NobitaTalkListener(FishRoom scene){
		this.scene = scene;
	}
	@Override
	public void onAnimationStart(AnimatedSprite sprite, String animationName) {
		scene.character.h(0.5f, 0.5f);
		scene.character.a_(scene.startPosition.x, scene.roomSprite.getBottom() - scene.startPosition.y);	
	}
	@Override
	public void onAnimationEnd(AnimatedSprite sprite, String animationName) {
		scene.character.h(0.5f, 0.5f);
		scene.character.a_(scene.startPosition.x, scene.roomSprite.getBottom() - scene.startPosition.y);	
	}

}
