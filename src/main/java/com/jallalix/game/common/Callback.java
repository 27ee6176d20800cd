/*
 * Single-method callback interface with no arguments and no result.
 */
package com.jallalix.game.common;

public interface Callback {
	void execute();
}
