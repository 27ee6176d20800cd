/*
 * Callback object holding a GameHud: its a method hands the given item to that scene's d, and b
 * does nothing.
 */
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
	public void a(h modifier, c_2 item) {
		scene.d(item);
	}

	@Override
	public void b(h modifier, c_2 item) {
	}
}
