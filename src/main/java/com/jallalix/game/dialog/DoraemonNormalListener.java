/*
 * At each animation start, calls h(0.5, 0.5) on the scene's character, then a_ with
 * startPosition.x and the roomSprite bottom minus startPosition.y; onAnimationEnd is empty.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class DoraemonNormalListener implements AnimationListener {
	final FishRoom scene;
	DoraemonNormalListener(FishRoom scene){
		this.scene = scene;
	}
	@Override
	public void onAnimationStart(AnimatedSprite sprite, String animationName) {
		scene.character.h(0.5f, 0.5f);
		scene.character.a_(scene.startPosition.x, scene.roomSprite.getBottom() - scene.startPosition.y);
	}
	@Override
	public void onAnimationEnd(AnimatedSprite sprite, String animationName) {}

}
