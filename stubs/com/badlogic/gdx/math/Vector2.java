// Stand-in for libGDX's com.badlogic.gdx.math.Vector2 (a mutable 2-D vector), with the members the
// game's physics code calls.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float len2() {
		return x * x + y * y;
	}

	public Vector2 mul(float scalar) {
		x *= scalar;
		y *= scalar;
		return this;
	}

	public Vector2 nor() {
		float len = (float) Math.sqrt(len2());
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}

	public Vector2 sub(Vector2 v) {
		x -= v.x;
		y -= v.y;
		return this;
	}
}
