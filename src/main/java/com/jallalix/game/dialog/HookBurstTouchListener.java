package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class HookBurstTouchListener implements l {
	final GameHud scene;

	HookBurstTouchListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void b(h spt, c_2 tte) {
		// b and a pass the same sprite to the activity's a and b calls.
		scene.activity.showInfoBox(scene.hookPulseBurst);
	}

	@Override
	public void a(h spt, c_2 tte) {
		scene.activity.hideInfoBox(scene.hookPulseBurst);
	}
}
