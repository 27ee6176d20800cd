/*
 * Holds a hand sprite and an arrow sprite from the common texture pack and runs a repeating motion
 * on the hand for the chosen TutorHandType. showHint sets the hand's spot, angle and motion for
 * each type, and enable and disable call f with true or false. resetHints writes false under both
 * types' hintKey through SettingStore.
 */
package com.jallalix.game.dialog;

import android.app.Activity;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import org.andengine.c.a.ad;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.a.a.a.a.j;

public class TutorHand extends SceneLayer {

	GameScene gameScene;
	AnimatedSprite hand, arrow;
	/**
	 * Set by every showHint call, even for a type neither branch handles, so getHintType reports
	 * the last request.
	 */
	TutorHandType hintType;
	
	public TutorHand(GameScene aScene) {
		gameScene = aScene;
		
		j texturePack = gameScene.getResources().getTexturePack("gamescene-common.xml");
		hand = new AnimatedSprite(texturePack, "touch-1.png");
		c(hand);
		arrow = new AnimatedSprite(texturePack, "arrow.png");
		c(arrow);
	}

	public static void resetHints(Activity activity) {
		SettingStore.setPrefBoolean(activity, TutorHandType.UPGRADE.hintKey, false);
		SettingStore.setPrefBoolean(activity, TutorHandType.SWITCH_CHARACTER.hintKey, false);
	}
	
	public void showHint(TutorHandType type) {
		hintType = type;
		// A type other than UPGRADE or SWITCH_CHARACTER, or null, leaves both sprites untouched.
		if (hintType == TutorHandType.UPGRADE) {
			hand.d(true);
			arrow.d(false);
			hand.c_(0.72f);
			float touchBaseX = ScreenSettings.scaled(145), touchBaseY = ScreenSettings.scaled(206);
			hand.g(-55.0f);
			hand.a_(touchBaseX, touchBaseY);
			float mX = ScreenSettings.scaled(45.0f);
			float mY = ScreenSettings.scaled(0);
			// The two p steps take opposite offsets (scaled 45, then -45), so each pass of the
			// sequence returns the hand to its base.
			p boomOut = new p(0.6f, mX, mY);
			p boomIn = new p(0.2f, -mX, -mY);
			ad seq = new ad(boomOut, boomIn);
			o touchBoom = new o(seq, -1);
			// Cleared first so that only the new sequence stays on the hand when showHint runs
			// again.
			GameScene.clearModifiers(hand);
			hand.a(touchBoom);
		} else if (hintType == TutorHandType.SWITCH_CHARACTER) {
			hand.d(true);
			arrow.d(false);
			hand.c_(0.72f);
			float touchBaseX = ScreenSettings.scaled(330), touchBaseY = ScreenSettings.scaled(330);
			hand.g(10.0f);
			hand.a_(touchBaseX, touchBaseY);
			float mX = ScreenSettings.scaled(140.0f);
			float mY = ScreenSettings.scaled(0);
			// The same out-and-back shape as UPGRADE, but wider (scaled 140) and even, at 1.0
			// second each way.
			p boomOut = new p(1.0f, mX, mY);
			p boomIn = new p(1.0f, -mX, -mY);
			ad seq = new ad(boomOut, boomIn);
			o touchBoom = new o(seq, -1);
			GameScene.clearModifiers(hand);
			hand.a(touchBoom);
		}
	}

	public TutorHandType getHintType() {
		return hintType;
	}

	public void enable() {
		f(true);
	}
	
	public void disable() {
		f(false);
	}
}
