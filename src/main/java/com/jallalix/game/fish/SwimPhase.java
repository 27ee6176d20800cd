/*
 * Four swim phases, UP, DOWN, FRONT and END, with no data.
 */
package com.jallalix.game.fish;

public enum SwimPhase {
	UP, DOWN, FRONT, END;
}
