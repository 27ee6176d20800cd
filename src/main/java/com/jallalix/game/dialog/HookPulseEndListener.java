package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

/**
 * Only callback a does work; b is empty, so the shop opens when the modifier finishes and never
 * when it starts.
 */
class HookPulseEndListener implements l {
	final GameHud scene;

	HookPulseEndListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void a(final h modifier, final c_2 item) {
		// The hook shop opens first, then the no-hooks hint is hidden and the counter
		// style is restored.
		scene.game.openHookShop();
		scene.game.hideInfoBox(scene.noHooksHint);
		scene.hookCounterSprite.c_(scene.panelScale);
	}

	@Override
	public void b(final h modifier, final c_2 item) {
		// NOT USE HERE
	}
}
