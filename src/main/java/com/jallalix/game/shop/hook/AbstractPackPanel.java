/*
 * Builds a four-row pack screen that the coin and hook pack panels share. The constructor loads a
 * background, four pack buttons, a badge and four row labels from the language-specific texture
 * pack. Each button passes its row number to purchasePack, which the subclass implements. onShow
 * registers the four button touch areas with the host scene manager, and onHide unregisters them.
 */
package com.jallalix.game.shop.hook;

import static com.jallalix.game.level.ScreenSettings.scaled;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.shop.panel.ShopPanel;

import org.andengine.c.e.a_2;

public abstract class AbstractPackPanel extends ShopPanel
{
	
	private static final org.andengine.f.d.a BLACK_COLOR = new org.andengine.f.d.a(0, 0, 0);
	
	/**
	 * The four buttons are kept as fields so that registerButtons and unregisterButtons pass the
	 * same instances to the scene manager.
	 */
	private a_2 pack1Button;
	
	private a_2 pack2Button;
	
	private a_2 pack3Button;
	
	private a_2 pack4Button;
	
	public AbstractPackPanel(GameScene scene)
	{
		super(scene);
		
		// The texture pack path is built from the current language code, so every sprite here
		// loads from that language's pack.
		a_2 bgSprite = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-more-hook-bg.png"), resources.getActivity().g().g());
		bgSprite.a_(0, 0);
		c(bgSprite);
		
		float x = scaled(0f);
		float deltaY = scaled(86f);
		
		// Each button class carries a fixed row number from 1 to 4 and hands it to purchasePack
		// when touched.
		pack1Button = new PackOneButton(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-more-hook-btn.png"), RootGameActivity.instance.t());
		pack1Button.a_(x, scaled(-118f));
		c(pack1Button);
		
		pack2Button = new PackTwoButton(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-more-hook-btn.png"), RootGameActivity.instance.t());
		// Rows are chained: each button's y is the previous button's e_() plus deltaY, so moving
		// pack1Button shifts the whole column. Rows 3 and 4 add a further 3 and 5 scaled units.
		pack2Button.a_(x, pack1Button.e_() + deltaY);
		c(pack2Button);
		
		pack3Button = new PackThreeButton(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-more-hook-btn.png"), RootGameActivity.instance.t());
		pack3Button.a_(x, pack2Button.e_() + deltaY + scaled(3f));
		c(pack3Button);
		
		pack4Button = new PackFourButton(this, 0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("buy-more-hook-btn.png"), RootGameActivity.instance.t());
		pack4Button.a_(x, pack3Button.e_() + deltaY + scaled(5f));
		c(pack4Button);

		a_2 bestCoin = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("best-cheap-hook.png"), resources
				.getActivity().g().g());
		bestCoin.a_(scaled(243f), scaled(138f));
		c(bestCoin);
		
		float labelOffsetY = scaled(7f);
		
		String prefix = "";
		float labelOffsetX = 0;
		// instanceof already sees the subclass inside this superclass constructor. Any other
		// subclass keeps the prefix empty and a zero x offset.
		if (this instanceof CoinPackPanel)
		{
			prefix = "coin-pack-";
			labelOffsetX = scaled(-150f);
		}
		else if (this instanceof HookPackPanel)
		{
			prefix = "hook-pack-";
			labelOffsetX = scaled(-135f);
		}
			
		a_2 labelSprite = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(prefix + "1.png"), resources.getActivity().g().g());
		// Every label's x comes from the first button's d_(), so all four labels line up in one
		// column. Each label's y follows its own row's button.
		labelSprite.a_(pack1Button.d_() + labelOffsetX + labelSprite.v() / 2f, pack1Button.e_() + labelOffsetY);
		c(labelSprite);
		
		labelSprite = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(prefix + "2.png"), resources.getActivity().g().g());
		labelSprite.a_(pack1Button.d_() + labelOffsetX + labelSprite.v() / 2f, pack2Button.e_() + labelOffsetY);
		c(labelSprite);
		
		labelSprite = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(prefix + "3.png"), resources.getActivity().g().g());
		labelSprite.a_(pack1Button.d_() + labelOffsetX + labelSprite.v() / 2f, pack3Button.e_() + labelOffsetY);
		c(labelSprite);
		
		labelSprite = new a_2(0, 0, resources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b(prefix + "4.png"), resources.getActivity().g().g());
		labelSprite.a_(labelOffsetX + pack1Button.d_() + labelSprite.v() / 2f, pack4Button.e_() + labelOffsetY);
		c(labelSprite);
		
	}
	
	/**
	 * The buttons are unregistered before being registered, so this runs the same way whether or
	 * not they were already registered.
	 */
	private void registerButtons(SceneManager mgr)
	{
		unregisterButtons(mgr);
		mgr.registerTouchArea(pack1Button);
		mgr.registerTouchArea(pack2Button);
		mgr.registerTouchArea(pack3Button);
		mgr.registerTouchArea(pack4Button); 
	}
	
	private void unregisterButtons(SceneManager mgr)
	{
		mgr.unregisterTouchArea(pack1Button);
		mgr.unregisterTouchArea(pack2Button);
		mgr.unregisterTouchArea(pack3Button);
		mgr.unregisterTouchArea(pack4Button);
	}

	@Override
	public void onShow()
	{
		registerButtons(host.getSceneManager());
	}
	@Override
	public void onHide()
	{
		unregisterButtons(host.getSceneManager());
	}
	
	/**
	 * Back is left unhandled, so HookShopPanel closes the shop unless a purchase was noted.
	 */
	@Override
	public boolean onBackPressed()
	{
		return false;
	}
	
	@Override
	public void layoutMessage()
	{
		clampMessageScale();
		message.a_(scaled(25f), scaled(-187f));
		
	}

	/**
	 * The message width limit here is 280 scaled units, against 400 on HookSubPackPanel.
	 */
	@Override
	protected float getMaxMessageWidth()
	{
		return scaled(280);
	}
	
	protected abstract void purchasePack(int id);

}
