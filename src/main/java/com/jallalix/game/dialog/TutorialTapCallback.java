package com.jallalix.game.dialog;

import org.andengine.c.c_2;

/**
 * Switches the tutorial between the tilt and tap sprites on the two callbacks of the timed
 * sequence.
 */
class TutorialTapCallback implements org.andengine.c.a.l {
	
	final TutorialLayer owner;

	TutorialTapCallback(TutorialLayer tutorial) {
		owner = tutorial;
	}

	@Override
	public void a(org.andengine.f.h.h arg0, c_2 arg1) {
		owner.showSprite("phone_tilt");
	}

	@Override
	public void b(org.andengine.f.h.h arg0, c_2 arg1) {
		owner.showSprite("hand_tab");
	}

}
