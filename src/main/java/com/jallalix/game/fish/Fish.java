/*
 * Base sprite for swimming fish, holding kind, direction, speed and catch state. setup() draws a
 * random speed and derives crossTime from it; for kinds up to 29 it also registers the animations,
 * swimModifier and exitModifier. setState switches among states 1 to 3, and the "small" animation
 * played in state 3 hands off to FishCatchListener when it ends.
 */
package com.jallalix.game.fish;

import com.badlogic.gdx.physics.box2d.Body;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.security.InvalidParameterException;
import java.util.Random;

public class Fish extends AnimatedSprite {
	private static final Random random = new Random();
	protected int state;
	org.andengine.c.a.ad wobbleModifier = null;
	public boolean flipped;
	protected Body body;
	protected int kind;
	public float speed;
	public float scale;
	private boolean turning;
	private boolean removed;
	public boolean catchable;
	public boolean hooked;
	private float startY;
	private float startX;
	private final float turnDuration = 0.05f;
	private final float maxSpeed = 60f;
	private final float minSpeed = 10f;
	/**
	 * Null for kinds above 29; FishCatchListener passes it to b() when "small" ends.
	 */
	org.andengine.c.a.k swimModifier;
	private org.andengine.c.a.r exitModifier;
	public Fish(org.andengine.d.b.a.a.a.a.j textures, int kind,
			boolean flipped) {
		super(textures);
		// Only this constructor rejects kind 29; the one taking bm has no such check.
		if (kind == 29) throw new InvalidParameterException("cannot create shark directly from Fish class");
		this.setup(kind,flipped);
	}
	public Fish(org.andengine.d.b.a.a.a.a.j textures, int kind,
			boolean flipped, org.andengine.c.e.a.b bm) {
		super(textures,bm);
		this.setup(kind,flipped);
	}

	private void setup(int kind, boolean flipped) {
		turning = false;
		startY = u();
		startX = t();
		state = 1;
		f(false);
		this.kind = kind;
		this.flipped = flipped;
		// Speed is a random value from FISH_MIN_SPEED up to, but not including, FISH_MAX_SPEED, taken as
		// ints.
		this.speed = random.nextInt((int)SettingStore.FISH_MAX_SPEED-(int)SettingStore.FISH_MIN_SPEED)+SettingStore.FISH_MIN_SPEED;
		this.catchable = false;
		this.hooked = false;
		// A span of 400, t() of 40 and speed 20 give 22; the value is handed to FishCatchListener
		// now, so later changes to speed do not alter it.
		float crossTime = ((ScreenSettings.playfieldRight-ScreenSettings.playfieldLeft)+t())/speed;

		addAnimation(
				"normal",
				Integer.toString(kind)+"-1.png");
		playAnimation("normal");

		// Kinds above 29, such as ArcFish's 31, skip this block, so they get no "caught" or
		// "small" animation.
		if (kind <= 29){
			addAnimationWithDuration("dohop","effect.png", 0.1f);
			addAnimation("dohop2","dohop.png");
			addAnimation("caught",Integer.toString(kind)+"-2.png");

			addAnimationWithDuration("small","effect.png",0.1f);
			setAnimationListener("small",new FishCatchListener(this, crossTime));
			
			setAnimationListener("dohop",new FishMessageHandler(this));
			float secondStretch; 
			float firstStretch;
			// Kind 29 uses 1.1 and 1.067, every other kind 1 and 0.93.
			if (kind == 29) {
				secondStretch = 1.067f;
				firstStretch = 1.1f;
			} else {
				secondStretch = 0.93f;
				firstStretch = 1f;
			}
			swimModifier = new org.andengine.c.a.o(
					new org.andengine.c.a.ad(
							new org.andengine.c.a.ac(0.5f,firstStretch,secondStretch,secondStretch,firstStretch), 
							new org.andengine.c.a.ac(0.5f,secondStretch,firstStretch,firstStretch, secondStretch)));
			a(swimModifier);
			if (flipped) {
				exitModifier = new org.andengine.c.a.r(crossTime,
						ScreenSettings.designWidth + t()/2f,-t()/2f);
			} else {
				exitModifier = new org.andengine.c.a.r(crossTime,
						-t()/2f,ScreenSettings.designWidth + t()/2f);
			}
			
		}
		this.scale = 0.8f;
		if (kind == 29) this.scale = 0.733333333333333f;
		if (kind == 31) this.scale = 1f;
	}

	/**
	 * Kinds 24 and 27 use offsets (t()/2, 0) and leave j() unchanged; kind 23 uses y 0; every
	 * other kind uses half of u() as y.
	 */
	private void turnAround() {
		this.setPlaying(false);
		if (kind == 24 || kind == 27) {
			c(t()/2f, 0);
		} else if (kind == 23) {
			if (!flipped) {
				j(true);
				c(t(), 0);
			} else {
				j(false);
				c(0, 0);
			}
		} else {
			if (!flipped) {
				j(true);
				c(t(), u()/2f);
			} else {
				j(false);
				c(0, u()/ 2f);
			}
		}
	}

	private void applyExitModifier() {
		a(exitModifier);
	}

	/**
	 * state is stored for every kind, but only kinds up to 29 react, so for kind 31 this is a
	 * plain setter.
	 */
	public void setState(int state) {
		this.state = state;
		if (kind <= 29){
		switch (state) {
		case 1:
			this.playAnimation("normal");
			break;
		case 2:
			this.stopAnimation();
			this.playAnimation("caught");
			this.turnAround();

			// nextInt(50) + 10 gives 10 to 59; with 20 an unflipped fish uses -20 and -25, a
			// flipped one 20 and 25, at 0.05f per half.
			float rotation = random.nextInt(50) + 10f;
			if (kind <= 29) {
				if (!flipped) {
					a(new org.andengine.c.a.o(
							new org.andengine.c.a.ad(
									new org.andengine.c.a.aa(0.05f,-rotation,-(rotation+5f)),
									new org.andengine.c.a.aa(0.05f,-(rotation+5f),-rotation))));
				} else {
					a(new org.andengine.c.a.o(
							new org.andengine.c.a.ad(
									new org.andengine.c.a.aa(0.05f,rotation,rotation+5f),
									new org.andengine.c.a.aa(0.05f,rotation+5f,rotation))));
				}
			}

			break;
		case 3:
			this.stopAnimation();
			this.playAnimation("small");
			break;
		default:
			break;
		    }
		}
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	/**
	 * Detaches the fish from its parent.
	 */
	public void release() {
		am();
	}

	public void setBody(Body body) {
		this.body = body;
	}

	public void setTurning(boolean turning) {
		this.turning = turning;
	}

	public Body getBody() {
		return this.body;
	}

	public int getKind() {
		return this.kind;
	}

	public int getState() {
		return this.state;
	}

	public boolean isFlipped() {
		return flipped;
	}
	public void stopAnimation() {
		a(new FishAcceptFilter(this));
	}
	public boolean isTurning() {
		return turning;
	}

	public void swimTo(float x, float y) {
		a_(x, y);
		if (flipped) {
			// The flipped path ends half a width left of the screen edge, but its time comes from
			// the distance to playfieldLeft.
			float duration = Math.abs((ScreenSettings.playfieldLeft)- t()/2f - x) / speed;
			org.andengine.c.a.r moveModifier = new org.andengine.c.a.r(duration,
					 			x, 			-t()/2f, 			new FishStartListener(this));
			moveModifier.a(true);
			a(moveModifier);
		} else {
			// Example: playfieldRight 480, t() 40, x 100, speed 20 gives |480 + 20 - 100| / 20 =
			// 20; only this branch calls j(true).
			float duration = Math.abs((ScreenSettings.playfieldRight)+ t()/2f - x) / speed;
			org.andengine.c.a.r moveModifier = new org.andengine.c.a.r(duration,
					 			x, 			ScreenSettings.designWidth + t()/2f, 			new FishEndListener(this));
			moveModifier.a(true);
			a(moveModifier);
			j(true);
		}

	}
	/**
	 * The modifier is built once; later calls pass the same object to b(), call c() on it and pass
	 * it to a() again.
	 */
	public void wobble() {
		if (wobbleModifier == null) {
			org.andengine.c.a.ac wobbleGrow= new org.andengine.c.a.ac(0.3f,1f,1.1f);
			org.andengine.c.a.ac wobbleShrink= new org.andengine.c.a.ac(0.5f,1.1f,1f);
			wobbleModifier =  new org.andengine.c.a.ad(wobbleGrow,wobbleShrink);
			wobbleModifier.a(true);
		}
		b(this.wobbleModifier);
		wobbleModifier.c();
		a(this.wobbleModifier);
	}
}
