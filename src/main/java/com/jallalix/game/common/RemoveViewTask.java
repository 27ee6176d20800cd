package com.jallalix.game.common;

/**
 * Removes the banner from the content layout and clears the reference to it.
 */
class RemoveViewTask implements Runnable {

	final RootGameActivity activity;

	RemoveViewTask(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contentLayout.removeView(activity.adView);
		activity.adView = null;
	}
}
