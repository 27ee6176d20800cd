/*
 * Modifier listener that shows the scene's coinsBox when the watched modifier starts and hides it
 * again when it finishes.
 */
package com.jallalix.game.gamescene;

class FirstSlotListener implements org.andengine.c.a.l{
	final GameScene scene;
	FirstSlotListener(GameScene scene){
		this.scene = scene;
	}
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.showInfoBox(scene.coinsBox);
	}

	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.hideInfoBox(scene.coinsBox);
	}
}
