/*
 * Forwards each a_ call to its FishLayer: pruning out-of-range fish first, then timed single
 * spawns, then distance-based schools.
 */
package com.jallalix.game.dialog;

class FishLayerTicker implements org.andengine.b.b.c {
	
	final FishLayer owner;
	
	FishLayerTicker(FishLayer fishlayer) {
		owner = fishlayer;
	}

	@Override
	public void a_(float pSecondsElapsed) {
		owner.removeOffscreenFish();
		owner.updateSpawns(pSecondsElapsed);
		owner.spawnSchool(pSecondsElapsed);
	}

	@Override
	public void b_() {
		
	}

}
