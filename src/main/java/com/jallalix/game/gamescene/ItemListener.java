package com.jallalix.game.gamescene;

import com.jallalix.game.dialog.InfoBox;

class ItemListener implements org.andengine.c.a.l {
	final GameScene scene;
	private final InfoBox item;
	ItemListener(GameScene scene, InfoBox item){
		this.scene= scene;
		this.item = item;
	}
	/**
	 * The same InfoBox is shown on start and hidden on finish.
	 */
	@Override
	public void b(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {
		scene.showInfoBox(item);
	}
	
	@Override public void a(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {
		scene.hideInfoBox(item);
	}
}
