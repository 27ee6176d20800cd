/*
 * Single-method callback interface whose execute takes no arguments and returns nothing.
 */
package com.jallalix.game.common;

public interface Action {
	void execute();
}
