/*
 * Wraps a RootGameActivity so its refreshAd can run wherever a Runnable is accepted.
 */
package com.jallalix.game.common;

/**
 * Runs the activity's refreshAd.
 */
class RefreshAdTask implements Runnable {

	final RootGameActivity activity;

	RefreshAdTask(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshAd();
	}
}
