/*
 * At the end of any animation, whatever its name, sets the scene character's normal animation,
 * places it at startPosition measured up from the room sprite's bottom, and sets state to 3;
 * animation starts are ignored.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class XukaStartListener implements AnimationListener {
	final FishRoom scene;
	XukaStartListener(FishRoom scene){
		this.scene = scene;
	}
	@Override
	public void onAnimationStart(AnimatedSprite sprite, String animationName) {}
	@Override
	public void onAnimationEnd(AnimatedSprite sprite, String animationName) {
		scene.character.setAnimation("normal");
		scene.character.a_(scene.startPosition.x, scene.roomSprite.getBottom() - scene.startPosition.y);
		scene.state = 3;
	}

}
