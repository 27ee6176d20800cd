package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class HookFlashTouchListener implements l {
	final GameHud scene;

	HookFlashTouchListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void b(h spt, c_2 tte) {
		// b and a pass the same sprite to the activity's a and b calls.
		scene.activity.showInfoBox(scene.hookFlashSprite);
	}

	@Override
	public void a(h spt, c_2 tte) {
		scene.activity.hideInfoBox(scene.hookFlashSprite);
	}
}
