// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.Shape: the base of the fixture shapes.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public abstract class Shape {
	/** Area of the shape, in physics units squared. */
	abstract float area();

	/** Rotational inertia about the shape's centre for a unit mass. */
	abstract float inertiaPerMass();

	/** Half the width and height of the shape's bounding box when turned by angle (radians). */
	abstract Vector2 boundingHalfSize(float angle);

	/** Frees the native shape once its fixture is made; this Java shape holds nothing to free. */
	public void dispose() {
	}
}
