/*
 * Listener for the tap-then-tilt tutorial sequence: one callback switches the owning TutorialLayer
 * to the phone_tilt gesture, the other to hand_tab.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;

class TutorialTapCallback implements org.andengine.c.a.l {
	
	final TutorialLayer owner;

	TutorialTapCallback(TutorialLayer tutorial) {
		owner = tutorial;
	}

	@Override
	public void a(org.andengine.f.h.h modifier, c_2 item) {
		owner.showSprite("phone_tilt");
	}

	@Override
	public void b(org.andengine.f.h.h modifier, c_2 item) {
		owner.showSprite("hand_tab");
	}

}
