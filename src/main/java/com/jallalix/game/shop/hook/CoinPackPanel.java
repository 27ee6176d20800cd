/*
 * Coin variant of the pack panel. It adds an arrow sprite and shows a coin-pack message on show.
 * Because purchasePack is empty, touching a row only plays the button sound.
 */
package com.jallalix.game.shop.hook;

import static com.jallalix.game.level.ScreenSettings.scaled;

import com.jallalix.game.R;
import com.jallalix.game.gamescene.GameScene;

import org.andengine.c.e.a_2;

public class CoinPackPanel extends AbstractPackPanel {

	public CoinPackPanel(GameScene scene) {
		super(scene);
		
		a_2 arrowSprite = new a_2(0, 0, resources.getTexturePack("premultialpha.xml").b("hook-shop-arrow.png"), resources.getActivity().g().g());
		arrowSprite.a_(scaled(240), scaled(-195));
		arrowSprite.g(90);
		c(arrowSprite);
		
	}

	@Override
	protected void purchasePack(int id) {
		// no action for coin packs
	}
	
	@Override
	public void onShow()
	{
		// The base onShow registers the four buttons before the message is set.
		super.onShow();
		showMessage(host.getActivity().getString(R.string.local_coin_packs_message));
	}

}
