/*
 * Builds one upgrade-list row as a SceneLayer: the constructor sets language-dependent layout
 * values, creates the background, fonts, four labels and coin, then the icon chosen by
 * upgradeType, and passes each part to c, with the bounder last. The set*Text methods fill in text
 * later and place each label from the icon's or coin's d_, e_, v and w, so they rely on
 * setItemIcon having created an icon. TITLE_Y and REWARD_Y are static, so every row reads the
 * values written by whichever constructor ran last. Type 13 gives a row with no icon whose labels,
 * coin, background and bounder all get d(false).
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.level.ScreenSettings;
import org.andengine.f.b_2;

/**
 * One upgrade row: background, icon, level, title, price and reward labels, and a coin icon,
 * laid out per language.
 */
public class UpgradeItemView extends SceneLayer{
		
	/**
	 * Static, yet reassigned in every constructor, so the latest instance's language branch
	 * decides the value all rows read.
	 */
	private static float TITLE_Y;
	private static float REWARD_Y;

	private static final float ICON_X = 105;
	private static final float ICON_Y = 75;

	/**
	 * Passed through ScreenSettings.scaled, then added to e_() in getBottom and returned as is by
	 * getExtraHeight.
	 */
	private static final float EXTRA_HEIGHT = 130;

	private int upgradeType;

	private org.andengine.d.b.a.a.a.a.j textureSource;

	private org.andengine.c.e.a_2 itemBackground;
	private AnimatedSprite iconSprite;

	private org.andengine.opengl.a.i levelFont;
	private org.andengine.opengl.a.i priceFont;
	private org.andengine.opengl.a.i titleFont;
	private org.andengine.opengl.a.i rewardFont;

	private FishLabel levelLabel;
	private FishLabel titleLabel;
	private FishLabel priceLabel;
	private FishLabel rewardLabel;

	private float spacing = 150;
	/**
	 * Scaled gap added after half the icon's v() when setTitleText and setRewardText compute x; 13
	 * for Japanese, 20 otherwise.
	 */
	private float textGap = 20;
	private org.andengine.c.e.a_2 coinIcon;

	public UpgradeItemView(ResourceManager resources, int upgradeType) {
		// Japanese and Korean share TITLE_Y 40 and REWARD_Y 65; the else branch leaves spacing at
		// its 150 default.
		if(LanguageConfig.isJapanese()){
			TITLE_Y = 40;
			REWARD_Y = 65;
			spacing = 15f;
			textGap = 13f;
		}else if(LanguageConfig.isKorean()){
			TITLE_Y = 40;
			REWARD_Y = 65;
			spacing = 126f;
			textGap = 20f;
		}else{
			TITLE_Y = 47;
			REWARD_Y = 66f;
			textGap = 20f;
		}

		this.upgradeType = upgradeType;

		// Read by setItemIcon, so it has to be assigned before that call further down.
		textureSource = resources.getTexturePack("gamescene-common.xml");

		itemBackground = new org.andengine.c.e.a_2(
				0
				, 0
				, resources.getTexturePack("gamescene-common.xml").b("upgrade-item-btn.png")
				, resources.getActivity().g()
				.g());
		itemBackground.a_(ScreenSettings.scaled(477), ScreenSettings.scaled(70));
		c(itemBackground);

		levelFont= resources.getTitleFont();
		priceFont = resources.getLargeFont();
		titleFont= resources.getSmallFont();
		rewardFont = resources.getMediumFont();

		a_(0, 0);

		levelLabel = new FishLabel(0
				, 0
				, levelFont
				, ""
				, b_2.CENTER
				, 3);
		titleLabel = new FishLabel(0f
				, 0f
				, titleFont
				, ""
				, b_2.CENTER
				, 20);
		// Title text is scaled down more for Japanese, Chinese and Korean than for other
		// languages.
		if(LanguageConfig.isJapanese() || LanguageConfig.isChinese()){
			titleLabel.c_(0.48f);
		}else if(LanguageConfig.isKorean()){
			titleLabel.c_(0.49f);
		}else{
			titleLabel.c_(0.65f);
		}
		priceLabel = new FishLabel(0
				, 0
				, priceFont
				, ""
				, b_2.CENTER
				, 10);
		priceLabel.a_(0, 0);
		priceLabel.c_(0.45f);

		// Types 7 and 8 get a smaller price scale, though setPriceText later sets its own
		// scale.
		if(upgradeType == 7 || upgradeType == 8 )
			priceLabel.c_(0.39f);

		rewardLabel = new FishLabel(0
				, ScreenSettings.scaled(80)
				, rewardFont
				, ""
				, b_2.CENTER
				, 50);
		rewardLabel.a(b_2.LEFT);

		if(LanguageConfig.isJapanese()){
			rewardLabel.c_(0.23f);
		}else if(LanguageConfig.isKorean() || LanguageConfig.isChinese()){
			rewardLabel.c_(0.27f);
		}else{
			rewardLabel.c_(0.35f);
		}

		org.andengine.opengl.c.d.c textureC = (org.andengine.opengl.c.d.c) resources.getTexturePack("gamescene-common.xml").b("coin.png");
		// coinIcon must exist before setItemIcon runs, because types 9 to 14 call d(false) on it
		// there.
		coinIcon = new org.andengine.c.e.a_2(
				0
				, 0
				, textureC
				, resources.getActivity().g()
				.g());
		coinIcon.c_(0.8f);
		// Placed from itemBackground's d_() minus scaled(33) and its e_(); setPriceText later
		// positions the price label from these coin values.
		coinIcon.a_(itemBackground.d_() - ScreenSettings.scaled(33), itemBackground.e_());
		c(coinIcon);

		/**
		 * Create icon
		 * */
		setItemIcon(upgradeType);

		c(levelLabel);
		c(titleLabel);
		c(priceLabel);
		c(rewardLabel);

		org.andengine.c.e.a_2 bounder = new org.andengine.c.e.a_2(
				0
				, 0
				, resources.getTexturePack("gamescene-common.xml").b("upgrade-item-bounder.png")
				, resources.getActivity().g()
				.g());
		bounder.a_(bounder.v() /2 + ScreenSettings.scaled(28), ScreenSettings.scaled(72));
		c(bounder);

		// Type 13 also gets d(false) on the bounder and the background, on top of the labels and
		// coin switched off in setItemIcon.
		if(upgradeType==13){
			bounder.d(false);
			itemBackground.d(false);
		}
	}

	private void setItemIcon(int upgradeType){
		// Any type outside 1 to 14 takes default, leaves iconSprite null, and the a_ call after
		// the switch throws NullPointerException.
		switch (upgradeType) {
		case 1:
			iconSprite = new AnimatedSprite(textureSource , "fuel_item.png");
			break;
		case 2:
			iconSprite = new AnimatedSprite(textureSource , "sale_item.png");
			break;
		case 3:
			iconSprite = new AnimatedSprite(textureSource , "depth_item.png");
			break;
		case 4:
			iconSprite = new AnimatedSprite(textureSource , "speed_item.png");
			break;
		case 5:
			iconSprite = new AnimatedSprite(textureSource , "fish_item.png");
			break;
		case 6:
			iconSprite = new AnimatedSprite(textureSource , "auto_drill_item.png");
			break;
		case 7:
			iconSprite = new AnimatedSprite(textureSource , "nobita.png");
			break;
		case 8:
			iconSprite = new AnimatedSprite(textureSource , "xuka.png");
			break;
		case 9:
			iconSprite = new AnimatedSprite(textureSource , "fb.png");
			coinIcon.d(false);
			break;
		case 10:
			iconSprite = new AnimatedSprite(textureSource , "twitter.png");
			coinIcon.d(false);
			break;
		case 11:
			iconSprite = new AnimatedSprite(textureSource , "cash.png");
			coinIcon.d(false);
			break;
		case 12:
			iconSprite = new AnimatedSprite(textureSource , "remove ads.png");
			coinIcon.d(false);
			break;
		case 13:
			levelLabel.d(false);
			priceLabel.d(false);
			rewardLabel.d(false);
			titleLabel.d(false);
			coinIcon.d(false);
			// Returns with no icon, so iconSprite stays null; setLevelText, setRewardText,
			// setTitleText and dimAndHide would then throw.
			return;
		case 14: 
			iconSprite = new AnimatedSprite(textureSource , "rate_it.png");
			coinIcon.d(false);
			break;
				
		default:
			break;
		}
		// Both coordinates come from scaleVector, using only x of (105, 0) and only y of (0, 75).
		iconSprite.a_(ScreenSettings.scaleVector(ICON_X, 0).x, ScreenSettings.scaleVector(0, ICON_Y).y);
		c(iconSprite);
	}

	/**
	 * Runs super first, then clearRewardColor, so the reward label always ends at a(0, 0, 0) after
	 * this override.
	 */
	@Override
	public void a(float Red, float Green, float Blue) {
		super.a(Red, Green, Blue);

		clearRewardColor();

	}

	/**
	 * levelLabel is created on every constructor path, so this check passes once construction has
	 * finished.
	 */
	public void setLevelText(String levelText){
		if(levelLabel != null){
			levelLabel.a(levelText);
			// Centres the level label a scaled 14 left of and above the icon's centre; it is sized
			// after the text is set.
			levelLabel.a_(iconSprite.d_() + (iconSprite.v() /2) - ScreenSettings.scaled(14) - (levelLabel.v() /2)
					, iconSprite.e_() + (iconSprite.w() /2) - ScreenSettings.scaled(14) - (levelLabel.w() /2));
		}
	}

	/**
	 * Affects only the background and coin; the icon, labels and bounder keep their current d
	 * state.
	 */
	public void setVisible(boolean visible){
		itemBackground.d(visible);
		coinIcon.d(visible);
	}

	@Override
	public float getTop() {
		return e_();
	}

	/**
	 * A null rewardText leaves text, position and colour untouched; otherwise x depends on textGap
	 * and the icon, and y on REWARD_Y plus half the label's w().
	 */
	public void setRewardText(String rewardText){
		if(rewardText != null){
			rewardLabel.a(rewardText);
			rewardLabel.a_(iconSprite.d_() + (iconSprite.v() /2) + ScreenSettings.scaled(textGap) + (rewardLabel.v() /2)
					, ScreenSettings.scaled(REWARD_Y) + (rewardLabel.w() /2));
			clearRewardColor();
		}
	}
	public void setCoinVisible(boolean visible){
		coinIcon.d(visible);
	}

	@Override
	public float getBottom() {
		return e_() + 	ScreenSettings.scaled(EXTRA_HEIGHT);
	}

	public void setPriceText(String priceText){
		if(priceText != null){
			/**
			 * calculate price font scale
			 */

			priceLabel.a(priceText);
			// Example: a text whose t() is twice the scaled 80 gives 0.5, capped to 0.45; four
			// times gives 0.25; a text within 80 gives 1, also capped, so the scale never exceeds
			// 0.45.
			float priceMaxWidth = ScreenSettings.scaled(80f);
			float priceScale = 1f;
			if(priceLabel.t() > priceMaxWidth){
				priceScale = priceMaxWidth / priceLabel.t();
			}
			// set desc text scale to maximum normal scale
			float maxInitScale = 0.45f;
			if (priceScale > maxInitScale) {
				priceScale = maxInitScale;
			}
			priceLabel.c_(priceScale);
			// x is the coin's d_() plus half the coin's v() plus half the label's v(); y matches
			// the coin's e_().
			priceLabel.a_(coinIcon.d_() + coinIcon.v() /2 + priceLabel.v()/2
					, coinIcon.e_());
		}
	}

	public void clearRewardColor(){
		// Also called by setRewardText and the a override, so each reward update or colour call
		// resets the reward label to 0, 0, 0.
		rewardLabel.a(0, 0, 0);
	}

	public void setTitleText(String titleText){
		if(titleText != null){
			// remove suffix if the language is korean
			if(LanguageConfig.isKorean()){
				// Only types 1 to 6 lose their last character; an empty title here makes
				// substring(0, -1) throw StringIndexOutOfBoundsException.
				if(upgradeType == 6
						|| upgradeType == 3
						|| upgradeType == 1
						|| upgradeType == 5
						|| upgradeType == 2
						|| upgradeType == 4){
					titleText = titleText.substring(0, titleText.length()-1);
				}
			}
			titleLabel.a(titleText);
			// Sits the same gap right of the icon as the reward, at the fixed TITLE_Y height.
			titleLabel.a_(iconSprite.d_() + iconSprite.v()/2 + ScreenSettings.scaled(textGap) + (titleLabel.v() /2)
					, ScreenSettings.scaled(TITLE_Y));
		}
	}

	/**
	 * Fades the icon and level and hides the background and coin; the other labels stay as they
	 * are.
	 */
	public void dimAndHide(){

		iconSprite.i(0.5f);
		levelLabel.i(0.45f);
		itemBackground.d(false);
		coinIcon.d(false);
	}

	public org.andengine.c.f.b_2 getLevelLabel() {
		return levelLabel;
	}

	public org.andengine.c.f.b_2 getPriceLabel() {
		return priceLabel;
	}

	public AnimatedSprite getIcon() {
		return iconSprite;
	}

	public org.andengine.c.e.a_2 getCoinIcon() {
		return coinIcon;
	}

	/**
	 * The same scaled(130) that getBottom adds to e_().
	 */
	public float getExtraHeight(){
		return ScreenSettings.scaled(EXTRA_HEIGHT);
	}
}
