/*
 * Tier panel of the hook shop. Only when LanguageConfig.isVietnamese() is true does the
 * constructor set parent and build the background, close and get-more buttons, four tier buttons,
 * three ticks and two repeating sprite actions; otherwise those fields stay null. selectTier shows
 * the buttons and ticks for the player's BonusSize, and showTierPrompt opens an info or purchase
 * QuestionBox depending on how the tapped tier compares to it. The visible flag is cleared while a
 * dialog is open or the panel is hidden.
 */
package com.jallalix.game.shop.hook;

import static com.jallalix.game.level.ScreenSettings.scaled;

import com.jallalix.game.R;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.dialog.QuestionBox;
import com.jallalix.game.shop.panel.ShopPanel;
import com.jallalix.game.level.SettingStore;

import org.andengine.c.a.ac;
import org.andengine.c.a.ad;
import org.andengine.c.e.a_2;

public class HookSubPackPanel extends ShopPanel
{
	
	private a_2 normalPackButton;
	
	private a_2 superPackButton;
	
	private a_2 bigPackButton;
	
	private a_2 smallPackButton;
	
	private a_2 closeButton;
	
	private a_2 getMoreButton;

	HookShopPanel parent;
	
	/**
	 * The tier last passed to selectTier. showTierPrompt and showInfoDialog compare tapped tiers
	 * against it.
	 */
	private BonusSize tier = BonusSize.SMALL;
	
	private a_2 normalTick;
	
	private a_2 bigTick;
	
	private a_2 smallTick;	
	
	private QuestionBox dialog;
	
	/**
	 * openDialog and onHide clear this flag, and onShow and closeDialog set it. CloseSubButton
	 * ignores touches while it is false.
	 */
	boolean visible = true;
	
	private int step;
	
	public HookSubPackPanel(GameScene scene, HookShopPanel parent)
	{
		super(scene);
		if (LanguageConfig.isVietnamese())
		{
			this.parent = parent;
			
			a_2 bgSprite = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-hook-sub-bg.png"), resources.getActivity().g().g());
			bgSprite.a_(0, 0);
			c(bgSprite);		
			
			// y is the shared row height. x is the step between tier buttons, shortened by 5
			// scaled units for the super button and 12 for the big one.
			float y = scaled(23f), x = scaled(205f);

			closeButton = new CloseSubButton(this, 0, 0, resources.getTexturePack("gamescene-common.xml").b("upgrade-btn-close.png"), RootGameActivity.instance.t());
			closeButton.a_(scaled(339f), scaled(-200f));
			c(closeButton);	
	      	
			getMoreButton = new GetMoreButtonTouch(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("get-more-hook-btn.png"), RootGameActivity.instance.t());
			getMoreButton.a_(scaled(-300f), y);
			c(getMoreButton);

	      	smallPackButton = new SmallSizeButtonTouch(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-small-hook-sub-btn.png"), RootGameActivity.instance.t());
	      	// The small button takes the get-more button's d_(), so the two share one slot.
	      	// selectTier shows exactly one of them.
	      	smallPackButton.a_(getMoreButton.d_(), y);
	      	c(smallPackButton);
	      	
	      	normalPackButton = new NormalSizeButtonTouch(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-hook-sub-btn.png"), RootGameActivity.instance.t());
	      	normalPackButton.a_(smallPackButton.d_() + x, y);
	      	c(normalPackButton);	
	      	
	      	superPackButton = new SuperSizeButtonTouch(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-hook-sub-btn.png"), RootGameActivity.instance.t());
	      	superPackButton.a_(normalPackButton.d_() + x - scaled(5f), y);
	      	c(superPackButton);
	      	superPackButton.d(false);
	      	
	      	bigPackButton = new BigSizeButtonTouch(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-hook-sub-btn.png"), RootGameActivity.instance.t());
	      	bigPackButton.a_(superPackButton.d_() + x - scaled(12f), y);
	      	c(bigPackButton);

	      	y = scaled(-4f);
	      	a_2 bestoffersLabel = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("best-play-hook-pack-label.png"), resources.getActivity().g().g());
	      	bestoffersLabel.a_(scaled(97f), y);
			c(bestoffersLabel);
			
	        ac grow = new ac(0.7f, 0.95f, 1.15f);
	        ac shrink = new ac(0.7f, 1.15f, 0.95f);	        
	        bestoffersLabel.a(new org.andengine.c.a.o(new ad(grow, shrink)));			

			a_2 bestoffersHand = new a_2(0, 0, resources.getTexturePack("gamescene-common.xml").b("best-play-hook-pack-hand.png"), resources.getActivity().g().g());
			bestoffersHand.a_(scaled(146f), scaled(187f));
			c(bestoffersHand);
			
			float x0, y0;
			x0 = scaled(18f);
			y0 = scaled(18f);
	        // Both moves start and end at the hand's own d_() and e_(), offset by 18 scaled units
	        // on each axis, so the hand returns to its placed spot.
	        org.andengine.c.a.q moveUpLeft = new org.andengine.c.a.q(0.7f, bestoffersHand.d_(), bestoffersHand.d_() - x0, bestoffersHand.e_(), bestoffersHand.e_() - y0);
	        org.andengine.c.a.q moveBack = new org.andengine.c.a.q(0.7f, bestoffersHand.d_() - x0, bestoffersHand.d_(), bestoffersHand.e_() - y0, bestoffersHand.e_());
	        bestoffersHand.a(new org.andengine.c.a.o(new ad(moveUpLeft, new org.andengine.c.a.c(0.07f), moveBack)));
	        
	        // tick
			normalTick = new a_2(0, 0, resources.getTexturePack("gamescene-common.xml").b("tick-bought-hook-sub.png"), resources.getActivity().g().g());
			// The three ticks share one texture and offset, and selectTier decides which ones are
			// shown.
			normalTick.a_(scaled(146f), (scaled(275f)));
			normalPackButton.c(normalTick);
			
			bigTick = new a_2(0, 0, resources.getTexturePack("gamescene-common.xml").b("tick-bought-hook-sub.png"), resources.getActivity().g().g());
			bigTick.a_(scaled(146f), (scaled(275f)));
			bigPackButton.c(bigTick);
			
			smallTick = new a_2(0, 0, resources.getTexturePack("gamescene-common.xml").b("tick-bought-hook-sub.png"), resources.getActivity().g().g());
			smallTick.a_(scaled(146f), (scaled(275f)));
			smallPackButton.c(smallTick);
		}
	}
	
	public static int tierIndex(BonusSize tier)
	{
		// Returns the tier's position in BonusSize declaration order, found by a linear scan. A
		// tier matching no value, such as null, yields the number of values. For example, if the
		// order were SMALL, NORMAL, BIG, SUPER, then BIG would give 2.
		int result = 0;
		for (BonusSize t : BonusSize.values())
		{
			if (t == tier)
			{
				break;
			}
			result++;
		}
		return result;
	}
	
	// register buttons
	private void setButtonTouchable(org.andengine.c.c.d touchArea, boolean touchable)
	{
		// Touch areas go through the parent's scene manager, so parent must be set. With true, the
		// area is unregistered and then registered, which gives the same sequence whether or not
		// it was already registered.
		SceneManager mgr = parent.getTouchRegistry();
		if (touchable)
		{
			mgr.unregisterTouchArea(touchArea);
			mgr.registerTouchArea(touchArea);
		}
		else
		{
			mgr.unregisterTouchArea(touchArea);
		}
	}
	
	private void setTierVisible(BonusSize tier, boolean visible)
	{
		// Sets a tier button's display flag and its touch registration together.
		switch(tier)
		{
		case SMALL:
			smallPackButton.d(visible);
			setButtonTouchable(smallPackButton, visible);
			break;
		case NORMAL:
			normalPackButton.d(visible);
			setButtonTouchable(normalPackButton, visible);
		case BIG:
			bigPackButton.d(visible);
			setButtonTouchable(bigPackButton, visible);
		case SUPER:
			superPackButton.d(false);
			setButtonTouchable(superPackButton, visible);	
			break;	
		}
	}
	
	private void setGetMoreVisible(boolean visible)
	{
		
		getMoreButton.d(visible);
		setButtonTouchable(getMoreButton, visible);
	}
	
	void setStep(int step)
	{
		this.step = step;
	}
	
	void selectTier(BonusSize newTier)
	{
		tier = newTier;
		// Only SMALL shows the small button and its tick while hiding get-more. Any other tier
		// hides the small button and shows get-more in the same slot.
		if (tier == BonusSize.SMALL)
		{			
			setTierVisible(BonusSize.SMALL, true);
			
			setGetMoreVisible(false);
			smallTick.d(true);
		}
		else
		{			
			setTierVisible(BonusSize.SMALL, false);
			
			setGetMoreVisible(true);
		}
		
		setTierVisible(BonusSize.NORMAL, true);
		
		setTierVisible(BonusSize.BIG, true);
		setTierVisible(BonusSize.SUPER, true);
		
		// Both ticks are reset before the tier decides which one to show again.
		normalTick.d(false);
		bigTick.d(false);
		if (tier == BonusSize.NORMAL)
		{
			// Reaching NORMAL writes key_bought_normal_pack, which isNormalPackBought and the info
			// dialog read later.
			SettingStore.setPrefBoolean(parent.getTouchRegistry().getActivity(), "key_bought_normal_pack", true);
			normalTick.d(true);
			bigTick.d(false);
		}
		else if (tier == BonusSize.BIG)
		{			
			if (isNormalPackBought())
				normalTick.d(false);
			
			bigTick.d(true);
		}
	}
	
	void showTierPrompt(BonusSize tier)
	{
		// After a purchase in this visit, every tier opens the purchase dialog. Otherwise the
		// tapped tier's index is compared with the current tier's. For example, if BonusSize were
		// declared SMALL to SUPER, then with tier NORMAL, tapping SMALL would show info and
		// tapping BIG would ask to buy.
		if (parent.isPurchased())
		{
			showPurchaseDialog(tier);
		}
		else
		{
			// for tiers up to the current one, display information
			if (tierIndex(tier) <= tierIndex(this.tier))
			{
				showInfoDialog(tier);
			}
			// for bigger tiers, display a purchase prompt
			else
			{
				showPurchaseDialog(tier);
			}
		}
	}
	
	private String tierLabel(BonusSize tier)
	{
		// Returns the label that is filled into the dialog format strings; a tier not listed here
		// leaves it empty.
		String result = "";
		switch (tier)
		{
		case SMALL:
			result = "nho";
			break;
		case NORMAL:
			result = "trung binh";
			break;
		case BIG:
			result = "lon";
			break;
		case SUPER:
			result = "sieu lon";
			break;
		}
		return result;
	}
	
	private void showInfoDialog(BonusSize tier)
	{
		// Each call builds a new QuestionBox and replaces the dialog field. Type 1 is used for
		// info dialogs and type 2 for purchase dialogs.
		dialog = new QuestionBox(host, 1);
		dialog.a_(scaled(0), scaled(0));
		
		dialog.setQuestion(host.getActivity().getString(R.string.question_box_title));
		// The plain info text is used when the tapped tier is the current one, is SMALL, or is
		// NORMAL with the bought flag stored. Otherwise the format string is filled with the
		// current tier's label, not the tapped tier's.
		if (tier == this.tier || tier == BonusSize.SMALL 
				|| (tier == BonusSize.NORMAL && isNormalPackBought()) )
		{
			dialog.setAnswer(host.getActivity().getString(R.string.question_box_info));
		}
		else
		{
			dialog.setAnswer(
				String.format(host.getActivity().getString(R.string.question_box_info_format), 
					tierLabel(this.tier)
				)
			);
		}
		dialog.setListener(new InfoDialogCallback(this));
		
		openDialog();
	}
	
	private boolean isNormalPackBought()
	{
		// Reads the flag that selectTier writes when the tier is NORMAL.
		return SettingStore.getPrefBoolean(parent.getTouchRegistry().getActivity(), "key_bought_normal_pack");
	}
	
	private void showPurchaseDialog(BonusSize tier)
	{
		dialog = new QuestionBox(host, 2);
		
		dialog.setQuestion(host.getActivity().getString(R.string.question_box_title));
		
		dialog.setAnswer(
			String.format(host.getActivity().getString(R.string.question_box_question_format), 
			tierLabel(tier)
			)
		);
		// The callback receives the tapped tier, not the current one.
		dialog.setListener(new SizeSelectCallback(this, tier));
		
		openDialog();
	}
	
	@Override
	public void showStatusMessage(int messageId)
	{
		// Status 2 also closes the whole shop through the parent, which refreshes the game scene
		// if a purchase was noted.
		super.showStatusMessage(messageId);
		if (messageId == 2)
		{
			parent.closeSubPanel();
		}
	}
	
	@Override
	public void onShow()
	{
		visible = true;
		// The close button is shown and made touchable again, since hideCloseButton may have
		// removed it on an earlier visit.
		host.getSceneManager().unregisterTouchArea(closeButton);
		closeButton.d(true);
		smallTick.d(true);
		setButtonTouchable(closeButton, true);
		
		// The tier is read from HookCounter on every show, so purchases made elsewhere are
		// reflected.
		selectTier(HookCounter.getInstance().getHookPack());
		showMessage(host.getActivity().getString(R.string.shop_sub_packs_message));
	}
	
	@Override
	public void onHide()
	{
		// Removes every touch area this panel registers, including all four tiers. It then clears
		// visible so CloseSubButton ignores touches.
		setButtonTouchable(closeButton, false);
		setGetMoreVisible(false);
		
		setTierVisible(BonusSize.SMALL, false);		
		setTierVisible(BonusSize.NORMAL, false);
		setTierVisible(BonusSize.BIG, false);
		setTierVisible(BonusSize.SUPER, false);
		
		visible = false;
	}
	
	@Override
	public boolean onBackPressed()
	{
		// Back only closes an open dialog. Returning false lets HookShopPanel close the shop.
		boolean handled = false;
		if (isDialogShowing())
		{
			closeDialog();
			handled = true;
		}
		return handled;
	}
	
	@Override
	public void layoutMessage()
	{
		clampMessageScale();
		message.a_(scaled(40f), scaled(-193f));
		
	}

	@Override
	protected float getMaxMessageWidth()
	{
		return scaled(400);
	}
	
	public void openDialog()
	{
		// The dialog field must already hold a box from showInfoDialog or showPurchaseDialog.
		visible = false;
		c(dialog);
		dialog.show();
	}
	
	public void closeDialog()
	{
		// Reverses openDialog, so dialog must be non-null.
		visible = true;
		d(dialog);
		dialog.hide();
	}
	
	public boolean isDialogShowing()
	{
		// dialog stays null until the first prompt, so this returns false before then.
		return dialog != null && dialog.isShowing();
	}
	
	public void hideCloseButton()
	{
    	// HookShopPanel.showPurchaseNotice calls this together with hideSmallTick; onShow restores
    	// the close button.
    	host.getSceneManager().unregisterTouchArea(closeButton);
		closeButton.d(false);
	}
	
	public void hideSmallTick()
	{
		smallTick.d(false);
	}
}
