/*
 * Listener MomotaroFish.fadeOut attaches to its fade-and-grow modifier; b() is empty and a() calls
 * am() on the fish.
 */
package com.jallalix.game.fish;

import org.andengine.c.c_2;

class SpinEndListener implements org.andengine.f.h.j<c_2> {
	final MomotaroFish fish;
	SpinEndListener(MomotaroFish fish) {
		this.fish = fish;
	}

	@Override
	public void b(org.andengine.f.h.h<c_2> modifier, c_2 item) { }

	@Override
	public void a(org.andengine.f.h.h<c_2> modifier, c_2 item) {
		fish.am();
	}

}
