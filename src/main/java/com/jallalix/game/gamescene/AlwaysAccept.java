/*
 * Answers true for whatever target it is asked about, so every target passes.
 */
package com.jallalix.game.gamescene;

class AlwaysAccept implements org.andengine.c.a.m {
	@Override
	public boolean a(org.andengine.f.h.h target) {
		return true;
	}
}
