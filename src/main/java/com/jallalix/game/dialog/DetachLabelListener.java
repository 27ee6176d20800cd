package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class DetachLabelListener implements l {
	final GameHud scene;

	DetachLabelListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void a(h spt, c_2 tte) {
		// Detaches the entity passed to this callback from the HUD.
		scene.d(tte);
	}

	@Override
	public void b(h spt, c_2 tte) {
	}
}
