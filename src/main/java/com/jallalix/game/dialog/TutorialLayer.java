/*
 * Shows one tutorial at a time with three sprites: a gesture, a speech image from the language
 * sheet and a hint. showTutorial picks the speech image; showSprite then resets the gesture,
 * chooses which sprites appear and lays them out with language-dependent gaps. The tap-then-tilt
 * tutorial shows no sprites directly; it runs a timed sequence whose TutorialTapCallback switches
 * between the tilt and tap gestures. clearShownTutorials writes true under every TutorialType
 * preference key.
 */
package com.jallalix.game.dialog;

import android.app.Activity;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

public class TutorialLayer extends SceneLayer {

	private AnimatedSprite gestureSprite;
	private AnimatedSprite talkSprite;
	private org.andengine.c.e.a_2 hintSprite;
	private TutorialType type;

	public TutorialLayer(ResourceManager res) {
		org.andengine.d.b.a.a.a.a.j commonSheet = res.getTexturePack("gamescene-common.xml");
		// The language sheet path is the language code followed by /gamescene-lang.xml.
		org.andengine.d.b.a.a.a.a.j langSheet = res.getTexturePack(LanguageConfig
				.getLanguageCode() + "/gamescene-lang.xml");

		gestureSprite = new AnimatedSprite(commonSheet);
		gestureSprite.addIndexedAnimation("hand_tab", "hand-tap-", ".png", 1,
				2, 0.3f, -1);
		gestureSprite.addAnimation("phone_tilt", "phone-tilt.png");

		talkSprite = new AnimatedSprite(langSheet);
		talkSprite.addAnimation("talk-tilt-avoid-fish",
				"talk-tilt-avoid-fish.png");
		talkSprite.addAnimation("talk-tap-light", "talk-tap-light.png");
		talkSprite.addAnimation("talk-catch-many-fish",
				"talk-catch-many-fish.png");
		talkSprite.addAnimation("talk-tilt-avoid-shark",
				"talk-tilt-avoid-shark.png");
		talkSprite.addAnimation("talk-use-momotaro", "talk-use-momotaro.png");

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

		// The tilt gesture and the fish-avoid text are selected before any showTutorial call.
		gestureSprite.playAnimation("phone_tilt");
		talkSprite.playAnimation("talk-tilt-avoid-fish");
	}

	public static void clearShownTutorials(Activity activity) {
		// Walks every enum constant's prefKey, so a new TutorialType is covered without changes
		// here.
		for (TutorialType tut : TutorialType.values()) {
			SettingStore.setPrefBoolean(activity, tut.prefKey, true);
		}
	}
	
	void showSprite(String name) {
		// setVisibleSprite runs first and playAnimation runs before layoutHint, because layoutHint
		// reads the gesture's current animation for Korean.
		setVisibleSprite(name);
		GameScene.clearModifiers(gestureSprite);
		// A swing cleared above leaves the sprite turned: it starts upright again.
		gestureSprite.g(0);
		gestureSprite.setElapsed(0);
		gestureSprite.d(true);
		gestureSprite.playAnimation(name);
		
		if(name.equals("hand_tab")){
			// The tap gesture sits 31 units to the side of the speech image. The tilt gesture sits
			// directly on it and gets three z steps of -25, 50 and -25.
			this.layoutHint(31,0);
		}
		else if(name.equals("phone_tilt")){
			this.layoutHint(0,0);
			gestureSprite.c(gestureSprite.v()/2, gestureSprite.w()/2);
			org.andengine.c.a.o swing = new org.andengine.c.a.o(
					new org.andengine.c.a.ad(
						new org.andengine.c.a.z(0.3f,-25),
						new org.andengine.c.a.z(0.3f*2,25*2),
						new org.andengine.c.a.z(0.3f,-25)
						)
				);
			gestureSprite.a( swing );
		}
		else if(name.equals("phone_tap_tilt"))
		{
			// Passed to the layer's own a(), with TutorialTapCallback on the 1.2 s step; its two
			// callbacks call showSprite back with phone_tilt and hand_tab.
			a( new org.andengine.c.a.o(
					new org.andengine.c.a.ad(
						new org.andengine.c.a.c(1.2f,new TutorialTapCallback(this)),
						new org.andengine.c.a.c(1.5f)
					)
				)
			);
		}
		
	}

	private void layoutHint(float xpos, float ypos) {
		float talkX, talkY;
		float talkGap = 115f;
		float hintGap;
		
		// Example, English tap hint (xpos 31): the gesture goes to scaled(231), scaled(175) and
		// the speech image to scaled(200), gesture y + scaled(110). The hint goes to scaled(207),
		// speech y + scaled(70).
		if (LanguageConfig.isJapanese()) {
			talkX = 200f;
			talkY = 175f;
			hintGap = 78f;
			ypos += 3f;
		}
		else if (LanguageConfig.isKorean()){
			talkX = 200f;
			talkY = 175f;
			hintGap = 75f;
			
			if(gestureSprite.getCurrentAnimation().equals("phone_tilt")){
				ypos += 0f;
			}
			else{
				ypos += 3f;
			}
		}		
		else {
			talkX = 200f;
			talkY = 175f;
			talkGap = 110f;
			hintGap = 70f;
		}

		// The Momotaro hint gap shrinks to 58 for every language except Japanese, Korean and
		// Chinese. Chinese otherwise takes the default branch above.
		if(type == TutorialType.USE_MOMOTARO
			&& !LanguageConfig.isJapanese()
			&& !LanguageConfig.isKorean()
			&& !LanguageConfig.isChinese()){
			hintGap =  58;
		}
		
		gestureSprite.a_(ScreenSettings.scaled(talkX + xpos), ScreenSettings.scaled(talkY));
		talkSprite.a_(
				ScreenSettings.scaled(talkX),
				gestureSprite.e_() + ScreenSettings.scaled(talkGap + ypos)
			);
		hintSprite.a_(
				ScreenSettings.scaled(talkX + 7),
				talkSprite.e_() + ScreenSettings.scaled(hintGap)
			);
	}

	private void setVisibleSprite(String name) {

		//hide all sprite
		d(gestureSprite);
		d(talkSprite);
		d(hintSprite);

		// For phone_tap_tilt none of the three sprites is re-added here; they return when
		// TutorialTapCallback calls showSprite with phone_tilt or hand_tab. The two branches
		// differ only in whether the gesture is added first or last.
		if (name.equals("phone_tilt")) {
			c(gestureSprite);
			c(talkSprite);
			c(hintSprite);	
		}
		else if (name.equals("hand_tab")) {
			c(talkSprite);
			c(hintSprite);
			c(gestureSprite);
		}
	}

	public void showTutorial(TutorialType type) {
		
		this.type = type;

		switch (type) {
		case TILT_AVOID_FISH:
			talkSprite.playAnimation("talk-tilt-avoid-fish");
			showSprite("phone_tilt");
			break;
		case TAP_LIGHT:
			talkSprite.playAnimation("talk-tap-light");
			showSprite("hand_tab");
			break;
		case TILT_CATCH_MANY_FISH:
			talkSprite.playAnimation("talk-catch-many-fish");
			showSprite("phone_tilt");
			break;
		case TAP_TILT_AVOID_SHARK:
			talkSprite.playAnimation("talk-tilt-avoid-shark");
			showSprite("phone_tap_tilt");
			break;
		case USE_MOMOTARO:
			talkSprite.playAnimation("talk-use-momotaro");
			showSprite("hand_tab");
			// Must follow showSprite, which calls d(true) on the gesture; this call overrides it
			// with false.
			gestureSprite.d(false);
			break;
		default:
			break;
		}
		e(talkSprite.d_(), talkSprite.e_());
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
