/*
 * Adds each pSecondsElapsed to label.elapsed; when it reaches duration 4 (the eighth call at 0.5
 * each), it passes itself to ag().b() and calls am() on the label.
 */
package com.jallalix.game.fish;

class CoinTimerHandler implements org.andengine.b.b.c {
	final CoinBonusLabel label;

	CoinTimerHandler(CoinBonusLabel label) {
		this.label = label;
	}

	@Override
	public void a_(final float pSecondsElapsed) {
		label.elapsed += pSecondsElapsed;
		if (label.elapsed >= label.duration) {
			label.owner.ag().b(this);
			label.owner.am();
		}
	}

	@Override
	public void b_() {
	}
}
