package com.jallalix.game.common;

/**
 * Notified when a state becomes active or inactive.
 */
public interface StateListener {
	void onActivate();

	void onDeactivate();
}
