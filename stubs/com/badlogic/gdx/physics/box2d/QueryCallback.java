// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.QueryCallback, called by World.QueryAABB.
package com.badlogic.gdx.physics.box2d;

public interface QueryCallback {
	/** Called for each fixture found; returning false ends the query. */
	boolean reportFixture(Fixture fixture);
}
