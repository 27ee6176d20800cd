package com.jallalix.game.common;

/**
 * Removes the overlay view and clears the reference to it.
 */
class RemoveViewTask implements Runnable {

	final RootGameActivity activity;

	RemoveViewTask(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mainLayout.removeView(activity.overlayView);
		activity.overlayView = null;
	}
}
