/*
 * Modifier listener that lets its GameScene get the pause menu ready as soon as the watched
 * modifier begins.
 */
package com.jallalix.game.gamescene;

class MenuListener implements org.andengine.c.a.l{
	final GameScene scene;
	MenuListener(GameScene scene){
		this.scene= scene;
	}
	
	/**
	 * Runs onPauseMenuOpening() when this starts; finish does nothing.
	 */
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.onPauseMenuOpening();
	}
	
	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {}	
}
