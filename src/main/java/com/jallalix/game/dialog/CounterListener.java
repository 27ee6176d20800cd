package com.jallalix.game.dialog;

/**
 * Callback for a counting or selection control.
 */
public interface CounterListener {
	void onStep(int step);
	void onSelect(int index);
	void onProgress(float time);
}
