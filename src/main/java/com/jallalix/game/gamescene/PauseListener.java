/*
 * Modifier listener that unlocks the scene's fishRoom once the watched modifier ends; its start
 * callback is empty.
 */
package com.jallalix.game.gamescene;

class PauseListener implements org.andengine.c.a.l{
	final GameScene scene;
	PauseListener(GameScene scene){
		this.scene= scene;
	}
	
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {}
	
	/**
	 * On finish, unlocks the room.
	 */
	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.fishRoom.setLocked(false);
	}
}
