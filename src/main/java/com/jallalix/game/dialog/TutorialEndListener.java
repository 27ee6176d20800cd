/*
 * Callback that sets the GameHud's tutorialSequence field to null when a fires; b is empty.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class TutorialEndListener implements l {
	final GameHud scene;

	TutorialEndListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	// Not used
	public void b(h modifier, c_2 item) {
	}

	@Override
	public void a(h modifier, c_2 item) {
		scene.tutorialSequence = null;
	}
}
