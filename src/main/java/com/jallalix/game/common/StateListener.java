package com.jallalix.game.common;

/**
 * Notified when the activity pauses and when it resumes.
 */
public interface StateListener {
	void onPause();

	void onResume();
}
