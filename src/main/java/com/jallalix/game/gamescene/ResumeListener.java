package com.jallalix.game.gamescene;

class ResumeListener implements org.andengine.c.a.l{
	final GameScene scene; 
	ResumeListener(GameScene scene){
		this.scene = scene;
	}
	@Override
	public void b(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {
	}
	
	@Override
	public void a(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {
		scene.restoreInput();
		scene.continuePlay();
	}  
}
