/*
 * Builds a popup that grants a magic cake when at least five hooks are held, with a 15-second
 * countdown. open resets the count and hands the box to GameScene.showPopup with an
 * ExchangeBoxCallback, which passes the CountdownTimer to a, pulses the OK button and registers
 * both buttons' touch. CountdownTimer steps elapsed and remainingSeconds down and closes the box
 * at zero. CloseButton and OkButton route presses back through scene or onOkPressed. dismiss
 * undoes the timer, the modifiers and the touch registration.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.common.SoundManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.a.ac;
import org.andengine.c.a.ad;
import org.andengine.c.a.o;
import org.andengine.f.b_2;

public class MagicCakeExchangeBox extends SceneLayer {
	/**
	 * Start value of remainingSeconds on each open; CountdownTimer shows 14 down to 1 and closes
	 * the box on the 15th rollover.
	 */
	private static final int MAX_COUNT_TIME = 15;
	
	private org.andengine.c.e.a_2 closeButton;
	private org.andengine.c.e.a_2 okButton;
	
	/**
	 * Seconds gathered since the last count step; written only by resetState and CountdownTimer.
	 */
	float elapsed;
	int remainingSeconds;
	
	private final float textY;
	private final float textX;
	private FishLabel countText;
	/**
	 * Built once by startTimer in the constructor and reused across opens, so each open relies on
	 * resetState to restart the count.
	 */
	org.andengine.b.b.c timer;
	
	
	GameScene scene;

	void showCount(int aCount) {
		// %02d pads to two digits: 5 becomes "05", while 15 stays "15".
		String text = String.format("%02d", aCount);
		countText.a(text);
		countText.a_(textX, textY);
	}
	
	private void resetState() {
		elapsed = 0;
		remainingSeconds = MAX_COUNT_TIME;
		showCount(remainingSeconds);
	}

	private void startTimer() {
		timer = new CountdownTimer(this);
	}
	
	public MagicCakeExchangeBox(final GameScene aScene, ResourceManager aResources) {
		scene = aScene;
		org.andengine.c.e.a_2 bg = new org.andengine.c.e.a_2(0, 0, aResources.getTexturePack("gamescene-common.xml").b("magic-cake-exchange-box-bg.png"), RootGameActivity.instance.t());
			bg.a_(ScreenSettings.scaled(0), ScreenSettings.scaled(0));
		c(bg);
		closeButton = new CloseButton(this, 0, 0,
				aResources.getTexturePack("gamescene-common.xml").b("magic-cake-exchange-box-close.png"),
				RootGameActivity.instance.t());
			closeButton.a_(ScreenSettings.scaled(199), ScreenSettings.scaled(-98));
		c(closeButton);
		okButton = new OkButton(this, 0, 0,
				aResources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("magic-cake-exchange-box-ok-btn.png"),
				RootGameActivity.instance.t());
			okButton.a_(ScreenSettings.scaled(0), ScreenSettings.scaled(70));
		c(okButton);
		
		// Both arguments work out to a quarter of okButton's t() and u(), so a t() of 100 gives
		// 25.
		okButton.e(okButton.t() * 0.5f / 2, okButton.u() * 0.5f / 2);
		org.andengine.c.e.a_2 youOut = new org.andengine.c.e.a_2(0, 0, aResources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("exchange-box-you-out-momotaro.png"),  RootGameActivity.instance.t());
			youOut.a_(ScreenSettings.scaled(0), ScreenSettings.scaled(-43));
		c(youOut);
		
		org.andengine.c.e.a_2 continueImg = new org.andengine.c.e.a_2(0, 0, aResources.getTexturePack(LanguageConfig.getLanguageCode() + "/gamescene-lang.xml").b("exchange-box-continue-playing.png"),  RootGameActivity.instance.t());
			continueImg.a_(ScreenSettings.scaled(-12), ScreenSettings.scaled(11));
		c(continueImg);
		
		org.andengine.c.e.a_2 countdownTimeBound = new org.andengine.c.e.a_2(0, 0, 
				aResources.getTexturePack("gamescene-common.xml").b("exchange-box-time-bg.png"),  RootGameActivity.instance.t());
		c(countdownTimeBound);
		// x sums continueImg's d_(), half of each sprite's t() and scaled 8; y copies
		// continueImg's e_().
		countdownTimeBound.a_(continueImg.d_() + continueImg.t() / 2 + countdownTimeBound.t() / 2 + 
				ScreenSettings.scaled(8), continueImg.e_());
		// Stored so showCount can pass the same point back after each text change; the offsets are
		// scaled 2 and 3 from the time background.
		textX = countdownTimeBound.d_() - ScreenSettings.scaled(2);
		textY = countdownTimeBound.e_() - ScreenSettings.scaled(3);
		countText = new FishLabel(0, 0, aResources.getLargeFont(), "", b_2.CENTER, 2);
		countText.c_(0.5f);
		countText.a_(textX, textY);
		c(countText);
		startTimer();
	}

	final void onOkPressed() {
		HookCounter hookCounter = HookCounter.getInstance();
		// With 4 hooks it shows the not-enough message and calls show(); with 5 or more it closes
		// the box and grants the cake.
		if (hookCounter.getHooks() < 5) {
			scene.showNotEnoughMessage();
			show();
			SoundManager.playEffectOnce("Error.wav");
		} else {
			scene.closeExchangeBox();
			scene.grantMagicCake();
			SoundManager.playEffectOnce("GotGift.mp3");
		}
	}
	
	final void pulseOkButton() {
		ac scaleOut = new ac(0.7f, 1.0f, 1.1f);		
		ac scaleDown = new ac(0.7f, 1.1f, 1.0f);
		// The second ac swaps the first's last two values (1.0, 1.1 then 1.1, 1.0), so each pass
		// of the ad sequence ends where it began.
		ad scaleSeq = new ad(scaleOut, scaleDown);
		o scaleLoop = new o(scaleSeq);
		okButton.a(scaleLoop);
	}
	
	public void registerTouch(SceneManager aSM) {
		// Calls b on both buttons before a on both; unregisterTouch repeats only the b half.
		aSM.b(closeButton);
		aSM.b(okButton);
		
		aSM.a(closeButton);
		aSM.a(okButton);
	}
	
	public void unregisterTouch(SceneManager aSM) {
		aSM.b(closeButton);
		aSM.b(okButton);
	}
	
	public void open() {
		// Resetting before showPopup means the label reads 15 and elapsed is 0 before
		// ExchangeBoxCallback passes the timer on.
		resetState();
		GameScene.showPopup(this, new ExchangeBoxCallback(this));
	}
	
	public void dismiss() {
		// Passes b the same timer instance that ExchangeBoxCallback passed to a.
		b(timer);
		
		GameScene.clearModifiers(this);
		// okButton is cleared too, because pulseOkButton attached its sequence there and not on
		// the box.
		GameScene.clearModifiers(okButton);
		
		unregisterTouch(scene.getSceneManager());
	}
	
	public void hide() {
		f(false);
		okButton.f(false);
		registerTouch(scene.getSceneManager());
	}
	
	public void show() {
		f(true);
		okButton.f(true);
		unregisterTouch(scene.getSceneManager());
	}
}
