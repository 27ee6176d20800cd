/*
 * When its a callback runs, spawns a coin sprite beside the round coin text and gives it a
 * 0.2-second q step from its own d_()/e_() to those of totalCoinBoundSprite. A CoinLandedListener
 * bound to that coin follows the step; the b callback does nothing.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.a.q;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class CoinFlyListener implements org.andengine.c.a.l {

	final GameHud scene;

	CoinFlyListener(GameHud scene) {
		this.scene = scene;
	}

	@Override
	public void b(h modifier, c_2 item)
	{
	}

	@Override
	public void a(h modifier, c_2 item)
	{
		org.andengine.c.e.a_2 coin = new org.andengine.c.e.a_2(0, 0, scene.resources.getTexturePack("gamescene-common.xml").b("coin.png"),
			scene.resources.getActivity().g().g());
		coin.a_(ScreenSettings.scaled(GameHud.iconOffsetX), scene.roundCoinText.e_() + ScreenSettings.scaled(2));
		q move = new q(0.2f, coin.d_(), scene.totalCoinBoundSprite.d_(), coin.e_(), scene.totalCoinBoundSprite.e_(), new CoinLandedListener(this, coin));
		move.a(true);
		coin.a(move);
		scene.c(coin);
	}
}
