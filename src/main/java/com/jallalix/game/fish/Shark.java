/*
 * A fish built from segments that lose one segment at a time, with its physics body rebuilt each
 * time to match what is left. biteOff drives the flow. sideOf compares a sprite's centre with the
 * current heading to choose FRONT or END, the SharkMesh drops that segment, and while any segments
 * remain, createBody replaces the Box2D body and applyRandomKick pushes it. The length field is
 * shared state: createBody sets it from the segment count and applyRandomKick scales its impulse
 * by it, so a kick must come after a rebuild or a setLength call.
 */
package com.jallalix.game.fish;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.dialog.FishRoom;
import com.jallalix.game.level.ScreenSettings;

import java.util.Random;

public class Shark extends Fish {
    /**
     * Set by createBody to t() times the segment count times 0.3, or set directly by setLength;
     * applyRandomKick scales its impulse by it.
     */
    private float length;
    private boolean enabled = true;

    /**
     * Each shark gets its own SharkMesh, so its cut window belongs to this instance alone.
     */
    public Shark(org.andengine.d.b.a.a.a.a.j textures, boolean flipped) {
        super(textures, 29, flipped, new SharkMesh());
        addAnimation("shark-caught-success", "shark-caught.png");

    }

    private void applyRandomKick() {
        // The impulse grows with length and u() and shrinks with the square of
        // ScreenSettings.scale. The horizontal part is 16 times it with a random sign; the
        // vertical part is 2.5 times it with no sign flip.
        float impulse = FishWave.impulseFactorFor(getKind()) * this.length * u() / (8100.0f * ScreenSettings.scale * ScreenSettings.scale);
        body.applyLinearImpulse(new Vector2(randomSign() * 16 * impulse, impulse * 2.5f), body.getWorldCenter());
        // The torque works out to mass times 560 times scale squared, turning either way at
        // random.
        body.applyTorque(randomSign() * body.getMass() * 800.0f * ScreenSettings.scale * ScreenSettings.scale * 0.7f);
    }

    private static int randomSign() {
        // Returns -1 when nextFloat is below 0.5 and 1 otherwise, so each sign has even odds.
        return new Random().nextFloat() < 0.5f ? -1 : 1;
    }

    private SwimPhase sideOf(Vector22 point) {
        // Java's % keeps the sign of the dividend, so a rotation of -90 stays -90 here and is
        // lifted to 270 below, giving the heading (0, -1).
        double modulo = getRotation() % 360.0f;
        if (modulo < 0.0d) {
            modulo += 360.0d;
        }
        double radians = Math.toRadians(modulo);
        Vector22 direction = new Vector22((float) Math.cos(radians), (float) Math.sin(radians));
        // With heading (0, -1) and an offset of (0, -5) the dot product is 5, so the result is
        // END; a product of exactly zero counts as FRONT.
        Vector22 difference = new Vector22(point.x - d_(), point.y - e_());
        // The sign of the offset projected onto the heading decides the side
        return direction.x * difference.x + (direction.y * difference.y) > 0.0f ? SwimPhase.END : SwimPhase.FRONT;
    }

    private void createBody(FishRoom fishRoom, int segmentCount) {
        // Destroys the shark's current body through the room before the replacement is built.
        fishRoom.destroyFishBody(this);
        // Density is divided by segmentCount times 0.3, so two segments divide it by 0.6 and one
        // segment by 0.3; fewer segments give a denser box. segmentCount must not be zero, which
        // biteOff checks before calling.
        FixtureDef fixtureDef = org.andengine.d.a.a.a.a(FishWave.densityFor(29) / (segmentCount * 0.3f), 0.5f, 0.5f, false, (short) 2, (short) 1, (short) 0);
        BodyDef bodyDef = new BodyDef();
        // Box2D works in metres, so pixel coordinates are divided by pixelsPerMeter.
        bodyDef.position.x = d_() / ScreenSettings.pixelsPerMeter;
        bodyDef.position.y = e_() / ScreenSettings.pixelsPerMeter;
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The starting angle is random in the range [0, 3.14) radians.
        bodyDef.angle = new Random().nextFloat() * 3.14f;
        Body newBody = fishRoom.createBody(bodyDef);
        setBody(newBody);
        newBody.setUserData(this);
        // With t() of 100 and two segments the length is 60; the box half extent is then 24
        // divided by pixelsPerMeter.
        this.length = t() * segmentCount * 0.3f;
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox((((this.length * 0.8f) / 2.0f) / ScreenSettings.pixelsPerMeter), ((u() * 0.8f) / 2.0f) / ScreenSettings.pixelsPerMeter);
        fixtureDef.shape = polygonShape;
        newBody.createFixture(fixtureDef);
        // libGDX shapes can be disposed once createFixture has copied them into the fixture.
        polygonShape.dispose();
    }

    public void biteOff(FishRoom fishRoom, AnimatedSprite sprite) {
        SwimPhase phase = sideOf(sprite.getCenter());
        SharkMesh sharkMesh = (SharkMesh) this.mesh;
        // FRONT drops the segment at the mesh's low index and END drops the one at its high index.
        sharkMesh.moveWindow(this, phase);
        if (phase == SwimPhase.FRONT) {
            setPosition(d_() + 0.15f, e_());
        } else if (phase == SwimPhase.END) {
            setPosition(d_() - 0.15f, e_());
        }
        // Rebuild the physics body only while some segments remain
        if (sharkMesh.getVisibleCount() > 0) {
            // The new body is sized and weighted by the remaining count and then kicked; the kick
            // reads the length that createBody has just set.
            createBody(fishRoom, sharkMesh.getVisibleCount());
            applyRandomKick();
            // These values are multiplied by t() and u() here and divided by them again in
            // setScaledPosition, so a_ receives the current d_() and e_().
            setScaledPosition(d_() * t(), e_() * u());
        }
    }

    /**
     * x and y are a position multiplied by the shark's width and height; dividing by them gives
     * the position back.
     */
    private void setScaledPosition(float x, float y) {
        a_(x / t(), y / u());
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getSegmentCount() {
        // Reads the mesh's window, so this returns 0 once the window is empty.
        return ((SharkMesh) this.mesh).getVisibleCount();
    }

    public float getLength() {
        return this.length;
    }

    public void playCaughtEffect() {
        playAnimation("shark-caught-success");
    }
}
