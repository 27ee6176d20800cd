package com.jallalix.game.common;

/**
 * Runs the activity's refreshGame.
 */
class GameRefreshTask implements Runnable {

	final RootGameActivity activity;

	GameRefreshTask(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshGame();
	}
}
