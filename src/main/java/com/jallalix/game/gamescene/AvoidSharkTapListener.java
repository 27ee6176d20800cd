/*
 * When a fires, reports TAP_TILT_AVOID_SHARK to handleAchievement, passes avoidSharkHint to the
 * scene's d, then sets that field to null; b does nothing.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.dialog.TutorialType;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class AvoidSharkTapListener implements l {
	final GameScene scene;

	AvoidSharkTapListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void a(final h modifier, final c_2 item) {
		scene.handleAchievement(TutorialType.TAP_TILT_AVOID_SHARK);
		scene.d(scene.avoidSharkHint);
		scene.avoidSharkHint = null;
	}

	@Override
	public void b(final h modifier, final c_2 item) {
		// Not used
	}
}
