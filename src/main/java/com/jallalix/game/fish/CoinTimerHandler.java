package com.jallalix.game.fish;

class CoinTimerHandler implements org.andengine.b.b.c {
	final CoinBonusLabel label;

	CoinTimerHandler(CoinBonusLabel label) {
		this.label = label;
	}

	@Override
	public void a_(final float pSecondsElapsed) {
		label.elapsed += pSecondsElapsed;
		// same value as the label's display duration
		if (label.elapsed >= 4.0f) {
			label.owner.ag().b(this);
			label.owner.am();
		}
	}

	@Override
	public void b_() {
	}
}
