/*
 * Follows the one coin that CoinFlyListener built: its b callback plays the coin sound, and its a
 * callback calls am() on that same coin.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.c_2;
import org.andengine.f.h.h;

class CoinLandedListener implements org.andengine.c.a.l {
	final CoinFlyListener flyListener;
	
	CoinLandedListener(CoinFlyListener flyListener, final org.andengine.c.e.a_2 coin) {
		this.flyListener = flyListener;
		this.coin = coin;
	}
	
	final private org.andengine.c.e.a_2 coin;

	@Override
	public void b(h modifier, c_2 item) {
		SoundManager.playEffectOnce("Coins3.wav");
	}
	
	@Override
	public void a(h modifier, c_2 item) {
		coin.am();
	}
}
