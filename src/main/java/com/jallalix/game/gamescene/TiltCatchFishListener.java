/*
 * Callback that reports TutorialType.TILT_CATCH_MANY_FISH to the GameScene's handleAchievement
 * each time a fires; the b callback is empty.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.dialog.TutorialType;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class TiltCatchFishListener implements l {
	final GameScene scene;

	TiltCatchFishListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void a(final h modifier, final c_2 item) {
		scene.handleAchievement(TutorialType.TILT_CATCH_MANY_FISH);
	}

	@Override
	// Not used
	public void b(final h modifier, final c_2 item) {
	}
}
