/*
 * Shows the scene's upgradeHintBox while the watched modifier runs; on finish it hides the box,
 * restores input, then resumes play.
 */
package com.jallalix.game.gamescene;

class ThirdSlotListener implements org.andengine.c.a.l{
	final GameScene scene;
	ThirdSlotListener(GameScene scene){
		this.scene = scene;
	}
	@Override
	public void b(final org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.showInfoBox(scene.upgradeHintBox);
	}

	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.hideInfoBox(scene.upgradeHintBox);
		scene.restoreInput();
		scene.continuePlay();
	}
}
