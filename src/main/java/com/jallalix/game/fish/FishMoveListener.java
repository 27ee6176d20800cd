/*
 * Relays ArcFish.swimOut's exit modifier to an optional FishExitCallback: b() calls onExitStart,
 * and a() calls onExitEnd and then am() on the fish.
 */
package com.jallalix.game.fish;

import org.andengine.c.c_2;

class FishMoveListener implements org.andengine.c.a.l {
	final ArcFish owner;
	FishMoveListener(ArcFish owner, FishExitCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	private final FishExitCallback listener;
	@Override
	public void b(org.andengine.f.h.h<c_2> modifier, c_2 item) {
		if (listener != null) listener.onExitStart();
	}
	@Override
	public void a(org.andengine.f.h.h<c_2> modifier, c_2 item) {
		if (listener != null) listener.onExitEnd();
		owner.am();
	}
}
