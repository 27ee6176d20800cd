// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.BodyDef: where, at what angle and of
// which type a new body is made. Bodies are static unless the type is set.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody, DynamicBody
	}

	public final Vector2 position = new Vector2(0, 0);
	public float angle;
	public BodyType type = BodyType.StaticBody;
}
