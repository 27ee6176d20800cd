/*
 * Implements l with both callbacks left empty; the GameHud passed in is stored and never read
 * here.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class IdleListener implements l {
	final GameHud scene;

	IdleListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void b(h modifier, c_2 item) {
		// Noop
	}

	@Override
	public void a(h modifier, c_2 item) {
		// Noop
	}
}
