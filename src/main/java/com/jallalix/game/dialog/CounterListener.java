package com.jallalix.game.dialog;

/**
 * Callback for the fish count, the coins for an eaten fish and the feeding streak's progress.
 */
public interface CounterListener {
	void onFishCount(int count);
	void onCoins(int coins);
	void onStreakProgress(float progress);
}
