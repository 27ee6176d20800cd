/*
 * Modifier listener that, when the watched modifier finishes, restores the scene's input first and
 * then resumes play.
 */
package com.jallalix.game.gamescene;

class ResumeListener implements org.andengine.c.a.l{
	final GameScene scene; 
	ResumeListener(GameScene scene){
		this.scene = scene;
	}
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
	}
	
	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.restoreInput();
		scene.continuePlay();
	}  
}
