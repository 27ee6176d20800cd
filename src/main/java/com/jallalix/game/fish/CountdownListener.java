/*
 * Single callback that CountdownModifier calls after writing its final value, when one is set.
 */
package com.jallalix.game.fish;

public interface CountdownListener {
	void onFinished();
}
