/*
 * Pet moods ordered from saddest to happiest; each gives the meals needed to move up, the seconds
 * before falling back, and its stored name.
 */
package com.jallalix.game.gamescene;

public enum PetState {
	VERY_SAD(10, 0, "PISU_STATE_VERY_SAD"), SAD(15, 43200, "PISU_STATE_SAD"), NORMAL(20, 28800, "PISU_STATE_NORMAL"), HAPPY(0, 14400, "PISU_STATE_HAPPY");
	public final int eatLimit;
	public final double waitSeconds;
	public final String stateName;

	PetState(int eatLimit, long waitSeconds, String stateName) {
		this.eatLimit = eatLimit;
		this.waitSeconds = waitSeconds;
		this.stateName = stateName;
	}
}
