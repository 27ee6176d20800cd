/*
 * Modifier listener that holds its GameScene and reports back to it only when the watched modifier
 * ends, ignoring the start.
 */
package com.jallalix.game.gamescene;

class HelpListener implements org.andengine.c.a.l {
	final GameScene scene;
	HelpListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
	}

	/**
	 * Calls onNotEnoughMessageEnd() on finish only.
	 */
	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.onNotEnoughMessageEnd();
	}
}
