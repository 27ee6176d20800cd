/*
 * Callback for a fish swimming out after a catch: plays a coin sound when the exit starts, then
 * adds one coin when it ends.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;
import com.jallalix.game.fish.FishExitCallback;

class CatchSoundListener implements FishExitCallback {

	
	final FishLayer owner;
	
	CatchSoundListener(FishLayer fishlayer) {
		owner = fishlayer;
	}

	@Override
	public void onExitStart() {
		SoundManager.playEffectOnce("Coins3.wav");
	}

	@Override
	public void onExitEnd() {
		owner.scene.addCoins(1);
	}
	
}
