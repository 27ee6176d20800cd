package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

/**
 * Modifier listener on the HUD that shows scene.tapToFishHint through scene.game.showInfoBox.
 */
class TapToFishHintListener implements l {
	final GameHud scene;

	TapToFishHintListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void b(h modifier, c_2 item) {
		// Only b acts here; a does nothing, so the tap-to-fish hint stays.
		scene.game.showInfoBox(scene.tapToFishHint);
	}

	@Override
	// Not used
	public void a(h modifier, c_2 item) {
	}
}
