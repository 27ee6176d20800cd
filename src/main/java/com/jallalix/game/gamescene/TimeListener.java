/*
 * Update handler that passes each update's elapsed seconds to the shared PetStateManager; its b_()
 * does nothing.
 */
package com.jallalix.game.gamescene;

import org.andengine.b.b.c;

class TimeListener implements c {
    final GameScene scene;
    TimeListener(GameScene scene) {
		this.scene = scene;
	}
    @Override public void b_() {}
	@Override public void a_(float pSecondsElapsed) {
		 PetStateManager.getInstance().update(pSecondsElapsed);
	}
}
