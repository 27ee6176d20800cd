// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.Fixture: a shape attached to a body.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body body;
	final Shape shape;
	final float density;

	Fixture(Body body, FixtureDef def) {
		this.body = body;
		this.shape = def.shape;
		this.density = def.density;
	}

	public Body getBody() {
		return body;
	}
}
