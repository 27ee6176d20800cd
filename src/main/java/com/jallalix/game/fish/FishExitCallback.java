/*
 * Pair of hooks FishMoveListener calls around ArcFish.swimOut's exit.
 */
package com.jallalix.game.fish;

public interface FishExitCallback {
	void onExitStart();
	void onExitEnd();
}
