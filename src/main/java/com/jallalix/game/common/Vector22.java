/*
 * Mutable 2D float vector with public x and y, giving its Euclidean length and a new vector for a
 * difference.
 */
package com.jallalix.game.common;

public class Vector22 {

	public float x, y;

	public Vector22() {
		x = 0;
		y = 0;
	}

	public Vector22(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public Vector22 subtract(final Vector22 other) {
		return new Vector22(x - other.x, y - other.y);
	}
}
