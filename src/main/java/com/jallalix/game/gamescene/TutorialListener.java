/*
 * Modifier listener whose finish callback calls resetNobita() on the scene's fishRoom for the
 * selected character, while its start callback is left empty.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.level.SettingStore;

class TutorialListener implements org.andengine.f.h.j<org.andengine.c.c_2>{
	final GameScene scene;
	TutorialListener(GameScene scene){
		this.scene= scene;
	}
	
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {}

	/**
	 * Acts only when SettingStore.currentCharacter is exactly 1.
	 */
	@Override
	public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		if(SettingStore.currentCharacter==1){
			scene.fishRoom.resetNobita();
		}
	}
}
