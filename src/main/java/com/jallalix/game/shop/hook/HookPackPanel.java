/*
 * Hook variant of the pack panel. A touched row from 1 to 4 maps to a HookPackSize, that many
 * hooks are granted through HookCounter, and status message 2 is shown.
 */
package com.jallalix.game.shop.hook;

import static com.jallalix.game.level.ScreenSettings.scaled;

import com.jallalix.game.R;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;

import org.andengine.c.e.a_2;

public class HookPackPanel extends AbstractPackPanel
{
	
	public HookPackPanel(GameScene scene)
	{
		super(scene);
		
		a_2 arrowSprite = new a_2(0, 0, resources.getTexturePack("premultialpha.xml").b("hook-shop-arrow.png"), resources.getActivity().g().g());
		arrowSprite.a_(scaled(-284), scaled(-155));
		c(arrowSprite);
		
	}
	
	@Override
	protected void purchasePack(int id)
	{
		// Any id outside 1 to 4 leaves selSize null, so nothing is granted and no message is
		// shown. For example, id 3 selects PACK3 and grants 12 hooks.
		HookPackSize selSize = null;
		switch (id)
		{
			case 1:
				selSize = HookPackSize.PACK1;
				break;
			case 2:
				selSize = HookPackSize.PACK2;
				break;
			case 3:
				selSize = HookPackSize.PACK3;
				break;
			case 4:
				selSize = HookPackSize.PACK4;
				break;
		}
		if (selSize != null)
		{
			HookCounter.getInstance().grantHooks(selSize.count);
			showStatusMessage(2);
		}
	}
	
	@Override
	public void onShow()
	{
		super.onShow();
		showMessage(host.getActivity().getString(R.string.shop_hook_packs_message));
	}
	
}
