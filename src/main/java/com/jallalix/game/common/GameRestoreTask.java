package com.jallalix.game.common;

/**
 * Runs the activity's refreshGame.
 */
class GameRestoreTask implements Runnable {

	final RootGameActivity activity;

	GameRestoreTask(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshGame();
	}
}
