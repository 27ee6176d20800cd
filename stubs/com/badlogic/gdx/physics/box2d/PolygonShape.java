// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.PolygonShape; the game only builds boxes
// centred on the body's origin.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class PolygonShape extends Shape {
	private float halfWidth;
	private float halfHeight;

	public PolygonShape() {
	}

	/**
	 * Keeps only the half sizes, whereas libGDX sets four vertices on a native polygon.
	 */
	public void setAsBox(float hx, float hy) {
		halfWidth = hx;
		halfHeight = hy;
	}

	@Override
	float area() {
		return 4.0f * halfWidth * halfHeight;
	}

	@Override
	float inertiaPerMass() {
		return (halfWidth * halfWidth + halfHeight * halfHeight) / 3.0f;
	}

	@Override
	Vector2 boundingHalfSize(float angle) {
		float c = Math.abs((float) Math.cos(angle));
		float s = Math.abs((float) Math.sin(angle));
		return new Vector2(c * halfWidth + s * halfHeight, s * halfWidth + c * halfHeight);
	}
}
