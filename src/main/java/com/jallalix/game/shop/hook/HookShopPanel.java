/*
 * Hosts the hook shop and switches between two child panels. HookSubPackPanel is used while the
 * HookCounter tier is anything other than SUPER, and HookPackPanel is used at SUPER or after
 * showHookPackPanel. Showing and hiding always attach or detach activePanel together with its
 * onShow or onHide. The purchased flag is reset on each onShow and set by showPurchaseNotice; it
 * controls back handling and the refresh after closing.
 */
package com.jallalix.game.shop.hook;

import static com.jallalix.game.level.ScreenSettings.scaled;

import android.util.Log;

import com.jallalix.game.R;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.shop.panel.ShopPanel;
import com.jallalix.game.shop.panel.ShopPanelBase;

public class HookShopPanel extends ShopPanelBase
{
	
	private HookSubPackPanel subPanel = null;
	
	private HookPackPanel hookPackPanel = null;
	
	/**
	 * activePanel is null until the first onShow, and showActivePanel and hideActivePanel both
	 * need it set.
	 */
	private ShopPanel activePanel = null;
	
	private GameScene host;
	
	private BonusSize currentTier;
	
	private boolean purchased = false;
	
	public HookShopPanel(GameScene scene)
	{
		host = scene;
		
		subPanel = new HookSubPackPanel(host, this);
		subPanel.a_(0, 0);
		
		hookPackPanel = new HookPackPanel(host);
		hookPackPanel.a_(scaled(60f), scaled(15f));
		activePanel = null;
	}
	
	private void showActivePanel()
	{
		c(activePanel);
		activePanel.onShow();
	}
	
	private void hideActivePanel()
	{
		d(activePanel);
		activePanel.onHide();
	}

	@Override
	public void onShow()
	{
		currentTier = HookCounter.getInstance().getHookPack();
		if(currentTier != BonusSize.SUPER)
			activePanel = subPanel;
		else
			activePanel = hookPackPanel;
		showActivePanel();
		// The flag is cleared after showing, so each visit starts without a noted purchase.
		purchased = false;
	}
	
	@Override
	public void onHide()
	{
		hideActivePanel();
	}
	
	@Override
	public boolean onBackPressed()
	{
		// After a purchase, back is swallowed. Otherwise the active panel gets the first chance,
		// such as closing a dialog, and the shop closes only if the panel declines.
		if(!purchased && !activePanel.onBackPressed())
		{
			host.closeShopPanel();
		}
		
		return true;
	}
	
	public SceneManager getTouchRegistry()
	{
		return host.getSceneManager();
	}
	
	public boolean isHookPackActive()
	{
		return activePanel == null ? false: activePanel instanceof HookPackPanel;
	}
	
	public void showHookPackPanel()
	{
		hideActivePanel();
		activePanel = hookPackPanel;
		showActivePanel();
		Log.w("xxx","touch get more hook");
	}

	public void returnToGameScene()
	{
		host.closeShopPanel();
	}
	
	/**
	 * The shop closes first; the game refresh runs only if showPurchaseNotice marked a purchase
	 * during this visit.
	 */
	public void closeSubPanel()
	{
		
		host.closeShopPanel();

		// refresh actual items
		if (purchased)
		{
			host.refreshAfterPurchase();
		}
	}
	
    /**
     * Turns the tier panel into a post-purchase notice and sets purchased, which stops back from
     * closing the shop.
     */
    public void showPurchaseNotice()
    {
        String msg = host.getActivity().getResources().getString(R.string.purchase_notice_sub_coins);
        subPanel.replaceMessage(msg);
        subPanel.hideCloseButton();
        subPanel.hideSmallTick();
        purchased = true;
    }
    public boolean isPurchased()
    {
    	return this.purchased;
    }
}
