/*
 * Handles the buttons of the exit question box for a GameScene; confirm and cancel share one
 * closing step, and neutral does nothing.
 */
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
	 * Finds the box by EXIT_BOX_TAG, hides and detaches it, notifies the scene and resumes all
	 * sounds; the cast assumes the tagged child is a QuestionBox.
	 */
	private void closeQuestion(){
		QuestionBox qb = (QuestionBox) scene.n(GameScene.EXIT_BOX_TAG);
		qb.hide();
		scene.d(qb);
		scene.onExitQuestionClosed();
		SoundManager.resumeAll();
	}
	@Override
	public void onConfirm() {
		// Confirm then leaves the game and finishes the activity.
		closeQuestion();
		scene.leaveGame();
		scene.getActivity().finish();
	}

	@Override
	public void onCancel() {
		closeQuestion();
	}
	@Override
	public void onNeutral() {
	}
}
