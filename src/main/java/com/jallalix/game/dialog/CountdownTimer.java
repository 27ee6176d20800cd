/*
 * Drives MagicCakeExchangeBox's countdown: a_ sums deltas into box.elapsed and, on each rollover,
 * lowers remainingSeconds, then either shows the new count with a tick or closes the box.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

class CountdownTimer implements org.andengine.b.b.c {
	final MagicCakeExchangeBox box;

	CountdownTimer(MagicCakeExchangeBox box) {
		this.box = box;
	}
	
	@Override
	public void b_() {		
	}
	
	@Override
	public void a_(float adelta) {
		box.elapsed += adelta;
		if (box.elapsed > 1) {
			// Resetting to 0 drops the overshoot: 0.98 + 0.05 = 1.03 counts one step and discards
			// the 0.03.
			box.elapsed = 0;
			--box.remainingSeconds;
			if (box.remainingSeconds > 0) {
				box.showCount(box.remainingSeconds);
				SoundManager.playEffectOnce("ClockTick.mp3");
			} else {
				box.scene.closeExchangeBox();
				box.scene.resumeGameplay();
			}
		}
	}
}
