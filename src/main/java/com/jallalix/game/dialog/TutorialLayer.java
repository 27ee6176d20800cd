package com.jallalix.game.dialog;

import android.app.Activity;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

public class TutorialLayer extends SceneLayer {

	private AnimatedSprite commonSprites;
	private AnimatedSprite langSprites;
	private org.andengine.c.e.a_2 hintSprite;
	private TutorialType type;

	public TutorialLayer(ResourceManager res) {
		org.andengine.d.b.a.a.a.a.j commonSheet = res.getTexturePack("gamescene-common.xml");
		org.andengine.d.b.a.a.a.a.j langSheet = res.getTexturePack(LanguageConfig
				.getLanguageCode() + "/gamescene-lang.xml");

		commonSprites = new AnimatedSprite(commonSheet);
		commonSprites.addIndexedAnimation("hand_tab", "hand-tap-", ".png", 1,
				2, 0.3f, -1);
		commonSprites.addAnimation("phone_tilt", "phone-tilt.png");

		langSprites = new AnimatedSprite(langSheet);
		langSprites.addAnimation("talk-tilt-avoid-fish",
				"talk-tilt-avoid-fish.png");
		langSprites.addAnimation("talk-tap-light", "talk-tap-light.png");
		langSprites.addAnimation("talk-catch-many-fish",
				"talk-catch-many-fish.png");
		langSprites.addAnimation("talk-tilt-avoid-shark",
				"talk-tilt-avoid-shark.png");
		langSprites.addAnimation("talk-use-momotaro", "talk-use-momotaro.png");

		// The hint sprite loops a short delay, fades and a two-second hold forever.
		hintSprite = new org.andengine.c.e.a_2(0,
				0, langSheet.a("tutor-hint.png").k(), res.getActivity().g().g());
		hintSprite.a(
				new org.andengine.c.a.o(
					new org.andengine.c.a.ad(
							new org.andengine.c.a.j(.1f),
							new org.andengine.c.a.c(.2f),
							new org.andengine.c.a.i(.2f),
							new org.andengine.c.a.c(2)
						)
				)
		);

		commonSprites.playAnimation("phone_tilt");
		langSprites.playAnimation("talk-tilt-avoid-fish");
	}

	/**
	 * Sets every tutorial's preference flag to true, so all of them count as shown.
	 */
	public static void clearShownTutorials(Activity activity) {
		for (TutorialType tut : TutorialType.values()) {
			SettingStore.setPrefBoolean(activity, tut.prefKey, true);
		}
	}
	
	/**
	 * Only "phone_tilt" and "hand_tab" re-attach sprites; "phone_tap_tilt" leaves them detached
	 * and starts a looping sequence that swaps between the two every cycle.
	 */
	void showSprite(String sprite_name) {
		setVisibleSprite(sprite_name);
		GameScene.clearModifiers(commonSprites);
		// A swing cleared above leaves the sprite turned: it starts upright again.
		commonSprites.g(0);
		commonSprites.setElapsed(0);
		commonSprites.d(true);
		commonSprites.playAnimation(sprite_name);
		
		if(sprite_name.equals("hand_tab")){
			this.layoutHint(31,0);
		}
		else if(sprite_name.equals("phone_tilt")){
			this.layoutHint(0,0);
			// The rotation centre is moved to the sprite's middle so the rocking turns about its
			// centre; the swing is -25, +50, -25 degrees, ending where it started.
			commonSprites.c(commonSprites.v()/2, commonSprites.w()/2);
			org.andengine.c.a.o seq2 = new org.andengine.c.a.o(
					new org.andengine.c.a.ad(
						new org.andengine.c.a.z(0.3f,-25),
						new org.andengine.c.a.z(0.3f*2,25*2),
						new org.andengine.c.a.z(0.3f,-25)
						)
				);
			commonSprites.a( seq2 );
		}
		else if(sprite_name.equals("phone_tap_tilt"))
		{
			a( new org.andengine.c.a.o(
					new org.andengine.c.a.ad(
						new org.andengine.c.a.c(1.2f,new TutorialTapCallback(this)),
						new org.andengine.c.a.c(1.5f)
					)
				)
			);
		}
		
	}

	/**
	 * Offsets are in design units converted by ScreenSettings.scaled; the talk bubble is placed
	 * relative to the hand and the hint relative to the bubble, so the order of these calls
	 * matters.
	 */
	private void layoutHint(float xpos, float ypos) {
		float x_voice, y_voice;
		float talk_sp = 115f;
		float line_sp;
		
		if (LanguageConfig.isJapanese()) {
			x_voice = 200f;
			y_voice = 175f;
			line_sp = 78f;
			ypos += 3f;
		}
		else if (LanguageConfig.isKorean()){
			x_voice = 200f;
			y_voice = 175f;
			line_sp = 75f;
			
			final String tutsprite = commonSprites.getCurrentAnimation();
			if(tutsprite.equals("phone_tilt")){
				ypos += 0f;
			}
			else{
				ypos += 3f;
			}
		}		
		else {
			x_voice = 200f;
			y_voice = 175f;
			talk_sp = 110f;
			line_sp = 70f;
		}

		// Non-CJK text for this tutorial uses a tighter line gap of 58.
		if(type == TutorialType.USE_MOMOTARO
			&& !LanguageConfig.isJapanese()
			&& !LanguageConfig.isKorean()
			&& !LanguageConfig.isChinese()){
			line_sp =  58;
		}
		
		commonSprites.a_(ScreenSettings.scaled(x_voice + xpos), ScreenSettings.scaled(y_voice));
		langSprites.a_(
				ScreenSettings.scaled(x_voice),
				commonSprites.e_() + ScreenSettings.scaled(talk_sp + ypos)
			);
		hintSprite.a_(
				ScreenSettings.scaled(x_voice + 7),
				langSprites.e_() + ScreenSettings.scaled(line_sp)
			);
	}

	/**
	 * All three are detached first so a sprite is never attached twice; attach order sets drawing
	 * order, so the hand draws on top for "hand_tab".
	 */
	private void setVisibleSprite(String sprite_name) {

		//hide all sprite
		d(commonSprites);
		d(langSprites);
		d(hintSprite);

		if (sprite_name.equals("phone_tilt")) {
			c(commonSprites);
			c(langSprites);
			c(hintSprite);	
		}
		else if (sprite_name.equals("hand_tab")) {
			c(langSprites);
			c(hintSprite);
			c(commonSprites);
		}
	}

	public void showTutorial(TutorialType type) {
		
		this.type = type;

		switch (type) {
		case TILT_AVOID_FISH:
			langSprites.playAnimation("talk-tilt-avoid-fish");
			showSprite("phone_tilt");
			break;
		case TAP_LIGHT:
			langSprites.playAnimation("talk-tap-light");
			showSprite("hand_tab");
			break;
		case TILT_CATCH_MANY_FISH:
			langSprites.playAnimation("talk-catch-many-fish");
			showSprite("phone_tilt");
			break;
		case TAP_TILT_AVOID_SHARK:
			langSprites.playAnimation("talk-tilt-avoid-shark");
			showSprite("phone_tap_tilt");
			break;
		case USE_MOMOTARO:
			langSprites.playAnimation("talk-use-momotaro");
			showSprite("hand_tab");
			commonSprites.d(false);
			break;
		default:
			break;
		}
		// Called after the switch so it uses the talk bubble position set by layoutHint.
		e(langSprites.d_(), langSprites.e_());
	}

	public TutorialType getType() {
		return type;
	}

	public void show() {
		f(true);
	}

	public void hide() {
		f(false);
	}

}
