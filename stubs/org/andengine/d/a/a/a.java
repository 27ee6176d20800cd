// Stand-in for the AndEngine Box2D extension's PhysicsFactory (org.andengine.d.a.a.a): makes fixture
// definitions from density, elasticity, friction, sensor flag and collision filter bits.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public class a {
	public static FixtureDef a(float density, float elasticity, float friction, boolean isSensor,
			short categoryBits, short maskBits, short groupIndex) {
		FixtureDef def = new FixtureDef();
		def.density = density;
		def.restitution = elasticity;
		def.friction = friction;
		def.isSensor = isSensor;
		def.categoryBits = categoryBits;
		def.maskBits = maskBits;
		def.groupIndex = groupIndex;
		return def;
	}
}
