// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.Shape: the base of the fixture shapes.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	/** Area of the shape, in physics units squared. */
	abstract float area();

	/** Rotational inertia about the shape's centre for a unit mass. */
	abstract float inertiaPerMass();
}
