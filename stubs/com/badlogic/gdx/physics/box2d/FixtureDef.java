// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.FixtureDef, filled by the physics
// factory (org.andengine.d.a.a.a) and given a shape by the game.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float density;
	/**
	 * Starts at 0 here; libGDX starts friction at 0.2.
	 */
	public float friction;
	public float restitution;
	public boolean isSensor;
	public short categoryBits;
	public short maskBits;
	public short groupIndex;
}
