package com.jallalix.game.gamescene;

class OverlayListener implements org.andengine.c.a.l {
	final GameScene scene;
	OverlayListener(GameScene scene){
		this.scene= scene;
	}
	/**
	 * Adds bestScoreBounce to the room's character on start and removes it on finish, so the two
	 * must stay paired.
	 */
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.startBestScoreBounce();
		scene.fishRoom.getCharacter().a(scene.bestScoreBounce);
	}
	
	@Override public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.fishRoom.getCharacter().b(scene.bestScoreBounce);
	}
}
