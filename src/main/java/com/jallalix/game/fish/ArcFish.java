/*
 * Kind-31 fish. Fish.setup builds swimModifier only for kinds up to 29, so this constructor adds
 * its own modifier using 1 and 0.95. swimOut runs two 0.3f modifiers together and reports their
 * start and end through FishMoveListener.
 */
package com.jallalix.game.fish;

import com.jallalix.game.level.ScreenSettings;

public class ArcFish extends Fish {
	public ArcFish(org.andengine.d.b.a.a.a.a.j textures) {
		super(textures, 31, false);
		a(
				new org.andengine.c.a.o(new org.andengine.c.a.ad(
						new org.andengine.c.a.ac(0.5f,1f,0.95f,0.95f,1f),
						new org.andengine.c.a.ac(0.5f,0.95f,1f,1f,0.95f))));
	}
	/**
	 * listener may be null; FishMoveListener checks it before each call.
	 */
	public void swimOut(FishExitCallback listener) {
		org.andengine.c.a.q moveModifier = new org.andengine.c.a.q(
				0.3f,this.d_(),ScreenSettings.scaled(30),
				this.e_(),ScreenSettings.scaled(40));
		org.andengine.c.a.a alphaModifier= new org.andengine.c.a.a(0.3f,1.0f,0.5f);
		moveModifier.a(true);
		alphaModifier.a(true);
		org.andengine.c.a.t exit=new org.andengine.c.a.t(
				new FishMoveListener(this, listener),
				moveModifier,
				alphaModifier);
		exit.a(true);
		a(exit);
	}
}
