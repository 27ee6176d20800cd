/*
 * Callback that logs a warning and then hands a back-key press to its GameScene's onBackKey().
 */
package com.jallalix.game.gamescene;

import android.util.Log;

import com.jallalix.game.common.Callback;

class BackKeyHandler implements Callback {
	final GameScene scene;
	BackKeyHandler(GameScene scene){
		this.scene = scene;
	}
	@Override
	public void execute() {
		Log.w("sdfsfsfdsdf", "touch key back");
		scene.onBackKey();
	}
}
