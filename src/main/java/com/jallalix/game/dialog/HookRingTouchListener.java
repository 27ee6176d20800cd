package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class HookRingTouchListener implements l {
	final GameHud scene;

	HookRingTouchListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void b(h spt, c_2 tte) {
		// Only b acts here; a does nothing for the ring sprite.
		scene.activity.showInfoBox(scene.hookRingSprite);
	}

	@Override
	// Not used
	public void a(h spt, c_2 tte) {
	}
}
