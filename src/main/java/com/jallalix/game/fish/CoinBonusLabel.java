/*
 * Floating coin reward made of a FishLabel with a coin sprite beside it. start() launches three 2f
 * modifiers and registers CoinTimerHandler, which counts elapsed against duration and calls am()
 * once it reaches 4.
 */
package com.jallalix.game.fish;

import com.jallalix.game.gamescene.ResourceManager;

import org.andengine.c.a_2;
import org.andengine.c.f.b_2;

public class CoinBonusLabel extends a_2 {
	final float duration = 4;
	private b_2 label;
	private org.andengine.c.e.a_2 coinSprite;
	CoinBonusLabel owner = this;
	float elapsed;

	public CoinBonusLabel(ResourceManager rm, int coin, int multiplier, float x, float y) {
		super();
		a_(0, 0);
		elapsed = 0;
		final String coinStr = Integer.toString(coin);
		// Coin 50 with multiplier 3 gives "50x3"; a multiplier of 1 or less shows just "50".
		final String labelStr = multiplier > 1 ? coinStr + "x" + Integer.toString(multiplier) : coinStr;
		label = new FishLabel(0, 50f, rm.getLargeFont(), labelStr);
		label.c_(0.65f);
		coinSprite = new org.andengine.c.e.a_2(0, 0,rm.getTexturePack("gamescene-common.xml").b("coin.png"), rm.getActivity().g().g());
		// x is label.d_() + label.v()/2 + coinSprite.t()/2, and y equals label.e_().
		coinSprite.a_(label.d_() + (label.v()/2f) + (coinSprite.t()/2f),
				label.e_());
		c(label);
		c(coinSprite);
		a_(x,y);
	}

	public void start() {
		org.andengine.c.a.s moveModifier = new org.andengine.c.a.s(2f, 50f, 0f);
		a(moveModifier);
		coinSprite.a(new org.andengine.c.a.a(2f,1f,0f));
		label.a(new org.andengine.c.a.a(2f,1f,0f));
		ag().a(new CoinTimerHandler(this));
	}
}
