// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.Body: a rigid body with position, angle,
// linear and angular velocity, and a mass and rotational inertia taken from its fixtures' density and
// area. Forces and torques gather until the next World.step; impulses change the velocities at once.
// Bodies do not collide with each other.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class Body {
	private final BodyDef.BodyType type;
	private final Vector2 position;
	private float angle;
	private final Vector2 linearVelocity = new Vector2(0, 0);
	private float angularVelocity;
	private final Vector2 force = new Vector2(0, 0);
	private float torque;
	private float mass;
	private float inertia;
	private Object userData;
	final List<Fixture> fixtures = new ArrayList<Fixture>();

	Body(BodyDef def) {
		type = def.type;
		position = new Vector2(def.position.x, def.position.y);
		angle = def.angle;
		updateMass();
	}

	public Fixture createFixture(FixtureDef def) {
		Fixture fixture = new Fixture(this, def);
		fixtures.add(fixture);
		updateMass();
		return fixture;
	}

	private void updateMass() {
		mass = 0;
		inertia = 0;
		if (type != BodyDef.BodyType.DynamicBody)
			return;
		for (Fixture f : fixtures) {
			float m = f.density * f.shape.area();
			mass += m;
			inertia += m * f.shape.inertiaPerMass();
		}
		// As in Box2D, a dynamic body whose fixtures have no mass weighs 1 and does not turn.
		if (mass <= 0) {
			mass = 1;
			inertia = 0;
		}
	}

	public float getAngle() {
		return angle;
	}

	public float getMass() {
		return mass;
	}

	public Vector2 getPosition() {
		return position;
	}

	/** The fixtures are boxes centred on the body's origin, so the centre of mass is the position. */
	public Vector2 getWorldCenter() {
		return new Vector2(position.x, position.y);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public BodyDef.BodyType getType() {
		return type;
	}

	public void setLinearVelocity(float vx, float vy) {
		if (type == BodyDef.BodyType.StaticBody)
			return;
		linearVelocity.x = vx;
		linearVelocity.y = vy;
	}

	public void setLinearVelocity(Vector2 v) {
		setLinearVelocity(v.x, v.y);
	}

	public void applyForce(Vector2 f, Vector2 point) {
		if (type != BodyDef.BodyType.DynamicBody)
			return;
		force.x += f.x;
		force.y += f.y;
		torque += cross(point, f);
	}

	public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
		if (type != BodyDef.BodyType.DynamicBody)
			return;
		linearVelocity.x += impulse.x / mass;
		linearVelocity.y += impulse.y / mass;
		if (inertia > 0)
			angularVelocity += cross(point, impulse) / inertia;
	}

	public void applyTorque(float t) {
		if (type != BodyDef.BodyType.DynamicBody)
			return;
		torque += t;
	}

	/** Cross product of (point - centre of mass) and v. */
	private float cross(Vector2 point, Vector2 v) {
		float rx = point.x - position.x;
		float ry = point.y - position.y;
		return rx * v.y - ry * v.x;
	}

	/** One semi-implicit Euler step; forces and torque are cleared afterwards. */
	void step(float dt, Vector2 gravity) {
		if (type == BodyDef.BodyType.DynamicBody) {
			linearVelocity.x += dt * (gravity.x + force.x / mass);
			linearVelocity.y += dt * (gravity.y + force.y / mass);
			if (inertia > 0)
				angularVelocity += dt * torque / inertia;
		}
		// Box2D limits one step's travel to 2 units and its turn to a quarter-turn by scaling the
		// velocity down; this stub moves by the whole velocity.
		position.x += dt * linearVelocity.x;
		position.y += dt * linearVelocity.y;
		angle += dt * angularVelocity;
		force.x = 0;
		force.y = 0;
		torque = 0;
	}
}
