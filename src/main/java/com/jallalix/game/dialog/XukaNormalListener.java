/*
 * When an animation starts, calls h(0.5, 0.5) on the scene character, then a_ with startPosition.x
 * and roomSprite's bottom less startPosition.y; animation end is a no-op.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class XukaNormalListener implements AnimationListener {
	final FishRoom scene;
	XukaNormalListener(FishRoom scene){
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
