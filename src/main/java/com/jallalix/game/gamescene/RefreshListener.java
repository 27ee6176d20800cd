/*
 * Modifier listener that calls am() on its target when the watched modifier finishes; the start
 * callback does nothing.
 */
package com.jallalix.game.gamescene;

class RefreshListener implements org.andengine.f.h.j<org.andengine.c.c_2>{
	final GameScene scene;
	private final org.andengine.c.a_2 target;
	RefreshListener(GameScene scene, org.andengine.c.a_2 target){
		this.scene = scene;
		this.target = target;
	}	
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {}

	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		target.am();
	}
}
