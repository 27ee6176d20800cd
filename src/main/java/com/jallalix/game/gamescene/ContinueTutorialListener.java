/*
 * Callback that calls the GameScene's continueTutorial each time a fires; b is left empty.
 */
package com.jallalix.game.gamescene;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class ContinueTutorialListener implements l {
	final GameScene scene;

	ContinueTutorialListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void a(final h modifier, final c_2 item) {
		scene.continueTutorial();
	}

	@Override
	public void b(final h modifier, final c_2 item) {
		// Not used
	}
}
