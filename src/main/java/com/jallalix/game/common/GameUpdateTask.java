package com.jallalix.game.common;

/**
 * Runs the activity's refreshGame.
 */
class GameUpdateTask implements Runnable {

	final RootGameActivity activity;

	GameUpdateTask(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshGame();
	}
}
