package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

/**
 * Modifier listener whose b callback is empty. All of its work happens in a.
 */
class ShowTotalCoinListener implements l {
	final GameHud scene;

	ShowTotalCoinListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	// Not used
	public void b(h modifier, c_2 item) {
	}

	@Override
	public void a(h modifier, c_2 item) {
		// Shows the total coin text once this callback fires.
		scene.totalCoinText.d(true);
	}
}
