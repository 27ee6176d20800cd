// Stand-in for libGDX Box2D's com.badlogic.gdx.physics.box2d.World: holds the bodies, applies gravity
// and moves them on each step, and answers box queries by the fixtures' bounding boxes. No collision response.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class World {
	private final Vector2 gravity;
	private final List<Body> bodies = new ArrayList<Body>();

	public World(Vector2 gravity, boolean doSleep) {
		this.gravity = new Vector2(gravity.x, gravity.y);
	}

	public Body createBody(BodyDef def) {
		Body body = new Body(def);
		bodies.add(body);
		return body;
	}

	public void destroyBody(Body body) {
		bodies.remove(body);
	}

	/** Iterates over a copy, so bodies may be created or destroyed meanwhile. */
	public Iterator<Body> getBodies() {
		return new ArrayList<Body>(bodies).iterator();
	}

	/**
	 * Both iteration counts are ignored here, unlike libGDX, whose solver uses them for contacts
	 * and joints.
	 */
	public void step(float timeStep, int velocityIterations, int positionIterations) {
		for (Body body : new ArrayList<Body>(bodies))
			body.step(timeStep, gravity);
	}

	/** Reports each fixture whose bounding box overlaps the query box, until the callback answers false. */
	public void QueryAABB(QueryCallback callback, float lowerX, float lowerY, float upperX, float upperY) {
		for (Body body : new ArrayList<Body>(bodies)) {
			Vector2 p = body.getPosition();
			for (Fixture fixture : body.fixtures) {
				Vector2 half = fixture.shape.boundingHalfSize(body.getAngle());
				if (p.x + half.x < lowerX || p.x - half.x > upperX || p.y + half.y < lowerY || p.y - half.y > upperY)
					continue;
				if (!callback.reportFixture(fixture))
					return;
			}
		}
	}
}
