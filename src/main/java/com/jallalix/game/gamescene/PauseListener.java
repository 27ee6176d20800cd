package com.jallalix.game.gamescene;

class PauseListener implements org.andengine.c.a.l{
	final GameScene scene;
	PauseListener(GameScene scene){
		this.scene= scene;
	}
	
	@Override
	public void b(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {}
	
	/**
	 * On finish, passes false to R.a.
	 */
	@Override
	public void a(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {
		scene.R.a(false);
	}
}
