package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

/**
 * If only b runs, scene.upgradeHint stays shown. Nothing else in this class hides it.
 */
class UpgradeHintListener implements l {
	final GameHud scene;

	UpgradeHintListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void b(h modifier, c_2 item) {
		// b shows the hint box and a hides it again.
		scene.game.showInfoBox(scene.upgradeHint);
	}

	@Override
	public void a(h modifier, c_2 item) {
		scene.game.hideInfoBox(scene.upgradeHint);
	}
}
