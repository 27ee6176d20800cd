package com.jallalix.game.gamescene;

import com.jallalix.game.dialog.InfoBox;

class ItemListener implements org.andengine.c.a.l {
	final GameScene scene;
	private final InfoBox box;
	ItemListener(GameScene scene, InfoBox box){
		this.scene= scene;
		this.box = box;
	}
	/**
	 * The same InfoBox is shown on start and hidden on finish.
	 */
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.showInfoBox(box);
	}
	
	@Override public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		scene.hideInfoBox(box);
	}
}
