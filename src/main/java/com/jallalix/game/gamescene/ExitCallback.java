package com.jallalix.game.gamescene;

import com.jallalix.game.common.SoundManager;
import com.jallalix.game.dialog.DialogCallback;
import com.jallalix.game.dialog.QuestionBox;

class ExitCallback implements DialogCallback{
	final GameScene scene;
	ExitCallback(GameScene scene) {
		this.scene = scene;
	}
	/**
	 * Hides and detaches the question box; both confirm and cancel run this first.
	 */
	private void saveGame(){
		QuestionBox qb = (QuestionBox) scene.n(11129311);
		qb.hide();
		scene.d(qb);
		scene.x();
		SoundManager.pauseAll();
	}
	@Override
	public void onConfirm() {
		// Confirm then calls h() and finishes the activity returned by d().
		saveGame();
		scene.h();
		scene.d().finish();
	}

	@Override
	public void onCancel() {
		saveGame();
	}
	@Override
	public void onNeutral() {
	}
}
