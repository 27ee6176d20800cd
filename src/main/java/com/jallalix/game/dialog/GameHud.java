/*
 * Builds the in-game heads-up display and keeps it current. The constructor creates the coin,
 * best-score, fish, depth, energy and hook displays and the buttons, scales each one, places it
 * with ScreenSettings.scaled and attaches it to this layer, and ends with createHookSection. Many
 * labels are placed from their current width, so each setter changes the text first and then
 * reruns the matching layout step: layoutFishRow, layoutEnergyLabel, layoutTotalCoinText or
 * layoutRoundCoinText. The coin count-up reports back through onFinished. maybeStartTutorial,
 * startTutorial, endTutorial and the pause and resume calls share tutorialShown, tutorialSequence
 * and three activity preferences.
 */
package com.jallalix.game.dialog;

import android.app.Activity;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.common.SoundManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.CountdownListener;
import com.jallalix.game.fish.CountdownModifier;
import com.jallalix.game.fish.FishCounter;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.Random;

import org.andengine.c.a.a;
import org.andengine.c.e.a_2;
import org.andengine.f.b_2;

public class GameHud extends SceneLayer implements CountdownListener {
  /**
   * Unscaled x shared by the coin, best-score and hook icons in the left column. Because it is
   * static, changing it affects every GameHud built afterwards.
   */
  static float iconOffsetX = 26.0F;
  private a_2 fishIconSprite;
  
  private FishLabel energyText;
  
  FishLabel totalCoinText;
  private FishLabel tapLabelText;
  private a_2 fuelIconSprite;
  FishLabel roundCoinText;
  private FishLabel fishCountText;
  private FishLabel maxFishText;
  private FishLabel bestScoreText;
  private FishLabel distanceText;
  private FishLabel distanceUnitText;
  
  /**
   * Created once in createHookSection. These three, along with tapToFishHint and upgradeHint, are
   * the five hints that endTutorial and hideTutorialHints hide.
   */
  InfoBox hooksRefillHint, hooksClockHint, tapToFishHint;
  
  private a_2 coinCounterBounder;
  
  a_2 hookIconSprite;
  
  private a_2 pauseButton;
  
  a_2 hookCounterSprite;
  
  a_2 totalCoinBoundSprite;
  
  a_2 upgradeButton;
  
  /**
   * The last pulse built by startHookPulse, kept so that the next call can remove it from
   * hookCounterSprite before adding a new one. It is null until the first call.
   */
  private org.andengine.c.a.ad hookPulseEffect = null;

  
  InfoBox noHooksHint;
  InfoBox upgradeHint;
  InfoBox hooksUseHint;
  private SceneEventSink listener;
  ResourceManager resources;
  /**
   * Set to true only when maybeStartTutorial actually starts a tutorial, and cleared by
   * endTutorial. endTutorial does nothing while this is false.
   */
  private boolean tutorialShown = false;
  
  /**
   * Built by startTutorial. It is null before the first tutorial and again after endTutorial, and
   * pauseTutorial and resumeTutorial skip it while it is null.
   */
  org.andengine.c.a.ad tutorialSequence = null;

  
  /**
   * Unscaled x shared by roundCoinText, bestScoreText and hookCountText. Their layouts add half
   * the label width to it, so their left edges line up in one column.
   */
  private float leftColumnX = 40.0F;
  
  /**
   * Multiplier from the previous setMultiplier call. Only a value above it plays the bounce and
   * the sound. The constructor and b_ reset it to 1.
   */
  private int lastMultiplier;
  
  /**
   * Resting scale of the coin and hook panels. startHookPulse pulses hookCounterSprite from this
   * value up to 1.05 and back.
   */
  float panelScale = 0.95F;
  private float smallScale = 0.55F;
  
  private float unitScale = 0.86F;

  
  /**
   * Unscaled y shared by the fish, depth, energy, fuel and pause elements. Most of them subtract
   * half their height so they center on it.
   */
  private float rowTopY = 468.0F;

  
  /**
   * Unscaled x where the depth number ends and the /max-depth text begins. setDepth places the
   * number to its left and setMaxDepth places the unit to its right.
   */
  private float rightAlignX = 385.0F;
  
  private FishCounter multiplierCounter;
  
  private FishLabel hookCountText;
  
  private FishLabel hookLimitText;
  private FishLabel hookClockText;
  GameScene game;
  private Boolean flag;
  
  public GameHud(GameScene gameScene, ResourceManager resourceManager) {
    resources = resourceManager;
    game=gameScene;
    lastMultiplier = 1;
    multiplierCounter = new FishCounter(resources);
    multiplierCounter.a_(ScreenSettings.scaled(685.0F), 
        ScreenSettings.scaled(155.0F));
    c(multiplierCounter);
    
    // The common pack holds shared art. The language pack's path starts with
    // LanguageConfig.getLanguageCode(), and this constructor uses it only for the upgrade button
    // image.
    org.andengine.d.b.a.a.a.a.j commonPack = resources.getTexturePack("gamescene-common.xml");
    flag=Boolean.valueOf(false);
    org.andengine.d.b.a.a.a.a.j langPack = resources.getTexturePack(String.valueOf(LanguageConfig.getLanguageCode()) + "/gamescene-lang.xml");
    

    coinCounterBounder = new a_2(0.0F, 0.0F, 
        commonPack.b("coin-counter-bounder.png"), 
        RootGameActivity.instance.t());
    coinCounterBounder.c_(panelScale);
    coinCounterBounder.a_(ScreenSettings.scaled(81.0F), 
        ScreenSettings.scaled(38.0F));
    c(coinCounterBounder);
    

    // Placed at leftColumnX here. layoutRoundCoinText later moves it so its left edge sits at
    // leftColumnX, each time its text changes.
    roundCoinText = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), "0", 
        b_2.RIGHT, 10);
    
    c(roundCoinText);
    roundCoinText.e(roundCoinText.t() / 2.0F, roundCoinText.u() / 2.0F);
    roundCoinText.c_(0.444F);
    roundCoinText.a_(ScreenSettings.scaled(leftColumnX), 
        ScreenSettings.scaled(22.0F));
    
    fishCountText = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), 
        "0", b_2.RIGHT, 5);
    
    fishCountText.c_(smallScale);
    c(fishCountText);
    
    maxFishText = new FishLabel(0.0F, 0.0F, resources.getTitleFont(), 
        "/35", b_2.LEFT, 5);
    maxFishText.c_(unitScale);
    c(maxFishText);
    

    fishIconSprite = new a_2(0.0F, 0.0F, 
        commonPack.b("fish-icon.png"), 
        resources.getActivity().g().g());
    
    fishIconSprite.c_(0.87F);
    if (ScreenSettings.resolutionTier == 1) {
      fishIconSprite.j(true);
    } else {
      fishIconSprite.j(true);
    }
    c(fishIconSprite);
    
    // Must run after maxFishText, fishCountText and fishIconSprite all exist, because it positions
    // all three.
    layoutFishRow();
    
    distanceText = new FishLabel(ScreenSettings.scaled(0.0F), ScreenSettings
        .scaled(0.0F), resources.getLargeFont(), "0", b_2.LEFT, 3);
    
    c(distanceText);
    distanceText.c_(smallScale);
    // The first placement ends the number at x 400. setDepth, called a few steps below, moves it
    // to end at rightAlignX (385) instead.
    distanceText.a_(ScreenSettings.scaled(400.0F) - distanceText
        .v() / 2.0F, ScreenSettings
        
        .scaled(rowTopY) - distanceText
        .w() / 2.0F);
    
    distanceUnitText = new FishLabel(ScreenSettings.scaled(402.0F), 
        ScreenSettings.scaled(rowTopY), resources.getTitleFont(), "", b_2.LEFT, 5);
    
    c(distanceUnitText);
    distanceUnitText.c_(unitScale);
    // Starts at x 400. The setMaxDepth call below moves it so it starts at rightAlignX.
    distanceUnitText.a_(ScreenSettings.scaled(400.0F) + distanceUnitText
        .v() / 2.0F, ScreenSettings
        .scaled(rowTopY) - distanceUnitText
        .w() / 2.0F);
    // Starts with the text 50 at x 200. setEnergy later moves it so it sits to the right of
    // fuelIconSprite.
    energyText = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), "50", 
        b_2.LEFT, 5);
    
    c(energyText);
    energyText.c_(smallScale);
    energyText.a_(ScreenSettings.scaled(200.0F), ScreenSettings
        .scaled(rowTopY) - energyText
        .w() / 2.0F);
    
    // Japanese shows the text PT and other languages show .J. Both are centered and drawn at half
    // scale.
    if (LanguageConfig.isJapanese()) {
      tapLabelText = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), 
          "PT", b_2.CENTER, 5);
    }
    else {
      tapLabelText = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), 
          ".J", b_2.CENTER, 5);
    }
    c(tapLabelText);
    tapLabelText.c_(0.5F);
    if (LanguageConfig.isJapanese()) {
      tapLabelText.d(true);
    } else {
      tapLabelText.d(true);
    }
    // Must follow the placement of energyText, because the label's position is taken from
    // energyText's position and width.
    layoutEnergyLabel();
    
    // Sets the initial depth row text.
    setDepth(0);
    // Gives the unit text /50m until the game passes its own maximum to setMaxDepth.
    setMaxDepth(50);
    
    fuelIconSprite = new a_2(0.0F, 0.0F, 
        commonPack.b("fuel-icon.png"), 
        resources.getActivity().g().g());
    
    fuelIconSprite.c_(0.87F);
    // Fixed at x 606 and 3 units off the row's y. setEnergy places energyText from this icon's
    // current position, so moving the icon needs another setEnergy call.
    fuelIconSprite.a_(ScreenSettings.scaled(606.0F), ScreenSettings
        .scaled(rowTopY - 3.0F) - fuelIconSprite
        .w() / 2.0F);
    
    c(fuelIconSprite);
    
    bestScoreText = new FishLabel(0.0F, 0.0F, resources.getTitleFont(), "0", 
        b_2.RIGHT, 10);
    
    bestScoreText.e(bestScoreText.t() / 2.0F, bestScoreText.u() / 2.0F);
    // Shows the stored SettingStore.bestScore. setBestScore later replaces it only with a higher
    // count or with 0.
    bestScoreText.a(Integer.toString(SettingStore.bestScore));
    bestScoreText.c_(0.68F);
    bestScoreText.a_(ScreenSettings.scaled(leftColumnX) + bestScoreText
        .v() / 
        2.0F, ScreenSettings.scaled(47.0F));
    c(bestScoreText);
    // registerTouchAreas and unregisterTouchAreas pass this button to the SceneManager, together
    // with the hook, upgrade and coin-shop buttons.
    pauseButton = new PauseButton(this, 
        0.0F, 0.0F, 
        resources.getTexturePack("gamescene-common.xml")
        .a("pause-btn.png").k(), 
        resources.getActivity().g().g());
    
    pauseButton.c_(0.78F);
    pauseButton.a_(ScreenSettings.scaled(30.0F), ScreenSettings
        .scaled(rowTopY) - ScreenSettings.scaled(18.0F));
    
    c(pauseButton);
    
    a_2 coinIcon = new a_2(0.0F, 0.0F, 
        commonPack.b("coin.png"), 
        resources.getActivity().g().g());
    
    // Its y is copied from roundCoinText plus 2 scaled units, so roundCoinText must already be
    // placed.
    coinIcon.a_(ScreenSettings.scaled(iconOffsetX), roundCoinText
        .e_() + ScreenSettings.scaled(2.0F));
    coinIcon.c_(0.6F);
    c(coinIcon);
    
    a_2 bestIcon = new a_2(0.0F, 0.0F, 
        commonPack.b("best.png"), 
        resources.getActivity().g().g());
    
    // Its y is copied from bestScoreText plus 1 scaled unit, which requires the placement of
    // bestScoreText just above.
    bestIcon.a_(ScreenSettings.scaled(iconOffsetX), bestScoreText
        .e_() + ScreenSettings.scaled(1.0F));
    bestIcon.c_(0.6F);
    c(bestIcon);
    
    upgradeButton = new UpgradeButton(this, 0.0F, 0.0F, langPack
        .a("upgrade-btn.png").k(), 
        
        RootGameActivity.instance.t());
    
    upgradeButton.c_(1.04F);
    // Its y is 170 scaled units past coinCounterBounder's y. showUpgradeButton and
    // hideUpgradeButton later animate it between -v() and 87 minus half its width plus 4.
    upgradeButton.a_(ScreenSettings.scaled(87.0F), coinCounterBounder
        .e_() + 
        ScreenSettings.scaled(170.0F));
    c(upgradeButton);

    totalCoinBoundSprite = new CoinShopButton(this, 0.0F, 0.0F, 
        resources.getTexturePack("gamescene-common.xml").b("total-coin-bound.png"), 
        resources.getActivity().g().g());
    
    // Placed at x 660, with y equal to half of its own u(). showUpgradeButton and
    // hideUpgradeButton animate it on an s modifier, between -w() and 0.
    totalCoinBoundSprite.a_(ScreenSettings.scaled(660.0F), totalCoinBoundSprite
        .u() / 2.0F);
    c(totalCoinBoundSprite);
    
    totalCoinText = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), "", 
        b_2.CENTER, 9);
    
    totalCoinText.c_(0.444F);
    // totalCoinText is a child of totalCoinBoundSprite, so it moves along with the sprite during
    // slides and is positioned in the sprite's coordinates.
    totalCoinBoundSprite.c(totalCoinText);
    // Runs last because it reads coinCounterBounder's position and passes game to the InfoBox
    // hints, and game was assigned at the start of the constructor.
    createHookSection();
  }
  
  /**
   * Depends on energyText's current position and width, so call it after every energyText change.
   */
  private void layoutEnergyLabel() {
    // Example, ignoring scaling: energyText centered at 250 with width 40, a label 20 wide and 2
    // units of gap give a label center x of 250 + 20 + 10 + 2 = 282. The y is energyText's y plus
    // 2.
    tapLabelText.a_(energyText
        .d_() + energyText
        .v() / 2.0F + tapLabelText
        .v() / 2.0F + 
        ScreenSettings.scaled(2.0F), energyText
        .e_() + ScreenSettings.scaled(2.0F));
  }
  
  /**
   * Lays out right to left: the max-fish text first, then the fish count against its left edge,
   * then the icon. Any width change means calling this again.
   */
  private void layoutFishRow() {
    // maxFishText ends at x 255. Ignoring scaling, a width of 40 puts its center at 255 - 20 =
    // 235.
    maxFishText.a_(ScreenSettings.scaled(255.0F) - maxFishText
        .v() / 2.0F, 
        
        ScreenSettings.scaled(rowTopY) - maxFishText
        .w() / 2.0F);
    

    // Depends on maxFishText already being positioned.
    fishCountText.a_(maxFishText
        .getLeftEdge() - fishCountText
        .v() / 2.0F + ScreenSettings.scaled(2.0F), 
        
        ScreenSettings.scaled(rowTopY) - fishCountText
        .w() / 2.0F);
    

    // The icon is placed 3 units left of fishCountText's left edge, which has just been
    // recomputed, so the icon follows the count's width. The count itself overlaps maxFishText by
    // 2 units.
    fishIconSprite.a_(fishCountText
        .getLeftEdge() - fishIconSprite
        .v() / 2.0F - ScreenSettings.scaled(3.0F), 
        
        ScreenSettings.scaled(rowTopY - 4.0F) - fishIconSprite
        .w() / 2.0F);
  }
  

  /**
   * Builds the hook panel, count, limit, clock and icon, plus six InfoBox hints. The constructor
   * calls it once, after game and resources are set.
   */
  private void createHookSection()
  {
    hookCounterSprite = new HookShopButton(this, 0.0F, 0.0F, 
        resources.getTexturePack("gamescene-common.xml")
        .b("hook-counter-bounder.png"), 
        RootGameActivity.instance.t());
    
    hookCounterSprite.c_(panelScale);
    // Shares coinCounterBounder's x so the two panels form one column, with y fixed at 103.
    hookCounterSprite.a_(coinCounterBounder.d_(), 
        ScreenSettings.scaled(103.0F));
    
    c(hookCounterSprite);
    
    // hookCountText and hookLimitText start empty. updateHooks later fills them, rescales them and
    // places them, and hookLimitText has no position until that call.
    hookCountText = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), "", 
        b_2.CENTER, 10);
    
    hookCountText.c_(0.38F);
    hookCountText.a_(ScreenSettings.scaled(leftColumnX), ScreenSettings
        .scaled(88.0F));
    
    c(hookCountText);
    
    hookLimitText = new FishLabel(0.0F, 0.0F, resources.getTitleFont(), "", 
        b_2.CENTER, 10);
    
    hookLimitText.c_(0.64F);
    c(hookLimitText);
    
    hookClockText = new FishLabel(0.0F, 0.0F, resources.getTitleFont(), 
        "--:--", b_2.CENTER, 10);
    
    hookClockText.c_(0.57F);
    // Puts the clock's left edge at x 32. setHookTimer repeats this placement after every text
    // change.
    hookClockText.a_(ScreenSettings.scaled(32.0F) + hookClockText
        .v() / 2.0F, 
        
        ScreenSettings.scaled(110.0F));
    
    c(hookClockText);
    
    hookIconSprite = new a_2(0.0F, 0.0F, 
        resources.getTexturePack("gamescene-common.xml")
        .b("icon-hook.png"), 
        RootGameActivity.instance.t());
    
    hookIconSprite.c_(0.8F);
    // Its y is taken from hookCountText plus 2, so hookCountText must be placed first.
    hookIconSprite.a_(ScreenSettings.scaled(iconOffsetX), hookCountText
        .e_() + ScreenSettings.scaled(2.0F));
    
    c(hookIconSprite);
    
    // Each hint is built once with a resource string. game.showInfoBox and game.hideInfoBox only
    // toggle these same objects later.
    hooksUseHint = InfoBox.createWithMessage(game, 
        resources.getString(2131034131));
    
    hooksRefillHint = InfoBox.createWithMessage(game, 
        resources.getString(2131034132));
    
    hooksClockHint = InfoBox.createWithMessage(game, 
        resources.getString(2131034133));
    
    tapToFishHint = InfoBox.createWithMessage(game, 
        resources.getString(2131034134));
    
    noHooksHint = InfoBox.createWithMessage(game, 
        resources.getString(2131034129));
    
    // Only the Japanese noHooksHint is scaled, down to 0.9.
    if (LanguageConfig.isJapanese()) {
      noHooksHint.c_(0.9F);
    }
    
    upgradeHint = InfoBox.createWithMessage(game, 
        resources.getString(2131034130));
  }
  

  /**
   * Builds tutorialSequence from four hint steps, each built with 3.0F and its own listener, then
   * attaches it to this layer with TutorialEndListener. Which steps it holds depends on the
   * language, a random choice and two preferences.
   */
  private void startTutorial()
  {
    org.andengine.c.a.c hooksUseStep = 
      new org.andengine.c.a.c(
      3.0F, 
        new HooksUseHintListener(this));
    
    hooksUseStep.a(true);
    
    org.andengine.c.a.c hooksRefillStep = 
      new org.andengine.c.a.c(
      3.0F, 
        new HooksRefillHintListener(this));
    
    hooksRefillStep.a(true);
    
    org.andengine.c.a.c hooksClockStep = 
      new org.andengine.c.a.c(
      3.0F, 
        new HooksClockHintListener(this));
    

    hooksClockStep.a(true);
    
    org.andengine.c.a.c upgradeStep = 
      new org.andengine.c.a.c(
      3.0F, 
        new UpgradeHintListener(this));
    
    upgradeStep.a(true);
    

    tutorialSequence = null;
    
    org.andengine.c.a.ad clockAndRefillSteps;
    // Chinese drops the refill hint and keeps only the clock hint. Other languages show the clock
    // hint and then the refill hint.
    if (LanguageConfig.isChinese()) {
      clockAndRefillSteps = 
        new org.andengine.c.a.ad(
          hooksClockStep);
    }
    else {
      clockAndRefillSteps = 
        new org.andengine.c.a.ad(
          hooksClockStep, 
          hooksRefillStep);
    }
    
    // The two hint groups are shown in random order.
    if (new Random().nextBoolean()) {
      // Either the clock and refill group, a 1.5F gap and then the use hint, or the same three
      // pieces in the reverse order.
      tutorialSequence = new org.andengine.c.a.ad(clockAndRefillSteps, 
        new org.andengine.c.a.c(1.5F), 
        hooksUseStep);
    }
    else
    {
      tutorialSequence = new org.andengine.c.a.ad(hooksUseStep, 
        new org.andengine.c.a.c(1.5F), 
        clockAndRefillSteps);
    }
    


    // On the first tutorial (preference key showed-tap-to-fihisng unset), the hint order built
    // above is thrown away and only the tap-to-fish hint runs, after 0.01F and 1.0F steps. The key
    // is then set, so this branch does not run again until resetTutorialPrefs clears it.
    if (!SettingStore.getPrefBoolean(resources.getActivity(), 
      "showed-tap-to-fihisng")) {
      org.andengine.c.a.c tapToFishingDelay = new org.andengine.c.a.c(1.0F, 
        new TapToFishHintListener(this));
      
      tutorialSequence = new org.andengine.c.a.ad(new org.andengine.c.a.c(0.01F), tapToFishingDelay);
      
      SettingStore.setPrefBoolean(resources.getActivity(), "showed-tap-to-fihisng", 
        true);
    } else if (SettingStore.getPrefBooleanOrDefault(resources.getActivity(), 
      "first-instruction", true)) {
      // On the second tutorial, first-instruction is still true (its default when unset), so the
      // hooks hints come first and the upgrade hint follows after 0.4F. The flag is then cleared.
      tutorialSequence = new org.andengine.c.a.ad(tutorialSequence, 
        new org.andengine.c.a.c(0.4F), 
        upgradeStep);
      
      SettingStore.setPrefBoolean(resources.getActivity(), "first-instruction", false);
    } else {
      // Every later tutorial shows the upgrade hint first, then the hooks hints in the random
      // order chosen above.
      tutorialSequence = new org.andengine.c.a.ad(upgradeStep, 
        new org.andengine.c.a.c(0.4F), 
        tutorialSequence);
    }
    

    tutorialSequence.a(true);
    tutorialSequence.a(new TutorialEndListener(this));
    // pauseTutorial and resumeTutorial later remove this same object from this layer and add it
    // back.
    a(tutorialSequence);
  }
  
  /**
   * Clears all three tutorial preferences. After that, maybeStartTutorial can again start up to 10
   * tutorials, beginning with tap-to-fish and then the first-instruction order.
   */
  public static void resetTutorialPrefs(Activity activity) {
    SettingStore.setPrefInt(activity, "GAME-INSTRUCTION", 0);
    SettingStore.setPrefBoolean(activity, "showed-tap-to-fihisng", false);
    SettingStore.setPrefBoolean(activity, "first-instruction", true);
  }
  
  /**
   * Passes p the same 222 that showTutorialArrow gives each arrow sprite through l(222).
   */
  public void hideTutorialArrow() {
    p(222);
  }
  
  /**
   * Called by the two CountdownModifiers that playCoinTransfer creates. Both coin labels are
   * re-laid out because their layouts depend on their current widths.
   */
  @Override
  public void onFinished()
  {
    layoutTotalCoinText();
    layoutRoundCoinText();
  }
  
  public void setOffsets(float offsetX, float offsetY) {}
  
  public void setCoins(int value) {
    totalCoinText.a("" + value);
    
    // The width budget is 115 scaled units, or 135 on low-resolution screens.
    float maxWidth = ScreenSettings.scaled(115.0F);
    if (ScreenSettings.isLowResolution()) {
      maxWidth = ScreenSettings.scaled(135.0F);
    }
    
    // Shrink the text to fit, but never above the default scale.
    float scale = 1.0F;
    // Example with a budget of 115: t() of 300 gives 115/300 ≈ 0.383, which is kept, while t() of
    // 200 gives 0.575, which is capped to 0.444. t() is read after the new text has been set.
    if (totalCoinText.t() > maxWidth) {
      scale = maxWidth / totalCoinText.t();
    }
    
    if (scale > 0.444F) {
      scale = 0.444F;
    }
    
    totalCoinText.c_(scale);
    layoutTotalCoinText();
  }
  


  public void playCoinTransfer(int totalCoins, int roundCoins)
  {
    // A zero or negative roundCoins plays no animation and no count.
    if (roundCoins > 0) {
      org.andengine.c.a.ac scaleUp = new org.andengine.c.a.ac(0.1F, 1.0F, 
        1.06F);
      
      org.andengine.c.a.ac scaleDown = new org.andengine.c.a.ac(0.1F, 1.06F, 
        1.0F);
      
      org.andengine.c.a.ac scaleUp2 = new org.andengine.c.a.ac(0.1F, 1.0F, 
        1.06F);
      
      org.andengine.c.a.ac scaleDown2 = new org.andengine.c.a.ac(0.1F, 1.06F, 
        1.0F);
      
      org.andengine.c.a.ac scaleUp3 = new org.andengine.c.a.ac(0.1F, 1.0F, 
        1.06F);
      
      org.andengine.c.a.ac scaleDown3 = new org.andengine.c.a.ac(0.1F, 1.06F, 
        1.0F);
      
      org.andengine.c.a.ac scaleUp4 = new org.andengine.c.a.ac(0.1F, 1.0F, 
        1.06F);
      
      org.andengine.c.a.ac scaleDown4 = new org.andengine.c.a.ac(0.1F, 1.06F, 
        1.0F);
      
      org.andengine.c.a.ac scaleUp5 = new org.andengine.c.a.ac(0.1F, 1.0F, 
        1.06F);
      
      org.andengine.c.a.ac scaleDown5 = new org.andengine.c.a.ac(0.1F, 1.06F, 
        1.0F);
      
      // A 1.0F lead-in, then five 0.1F pairs that scale totalCoinBoundSprite from 1.0 to 1.06 and
      // back, each pair built from its own objects.
      org.andengine.c.a.ad pulseSequence =
        new org.andengine.c.a.ad(
          new org.andengine.c.a.c(1.0F), 
          scaleUp, scaleDown, 
          scaleUp2, scaleDown2, 
          scaleUp3, scaleDown3, 
          scaleUp4, scaleDown4, 
          scaleUp5, scaleDown5);
      

      pulseSequence.a(true);
      totalCoinBoundSprite.a(pulseSequence);
      
      // totalCoinText counts up from totalCoins to totalCoins + roundCoins, while roundCoinText
      // counts roundCoins down to 0. Both start after a one-second delay and report to onFinished
      // for re-layout.
      CountdownModifier countUp = new CountdownModifier(1.0F, totalCoins, totalCoins + roundCoins);
      
      countUp.a(true);
      countUp.setListener(this);
      
      org.andengine.c.a.ad countUpSequence =
        new org.andengine.c.a.ad(
          new org.andengine.c.a.c(1.0F), 
          countUp);
      

      countUpSequence.a(true);
      totalCoinText.a(countUpSequence);
      
      CountdownModifier countDown = new CountdownModifier(1.0F, roundCoins, 0.0F);
      
      countDown.a(true);
      countDown.setListener(this);
      
      org.andengine.c.a.ad countDownSequence =
        new org.andengine.c.a.ad(
          new org.andengine.c.a.c(1.0F), 
          countDown);
      

      countDownSequence.a(true);
      roundCoinText.a(countDownSequence);
      
      // Ten CoinFlyListener callbacks at 0.1F × i + 0.8F for i from 0 to 9, that is 0.8F up to
      // 1.7F. Each uses its own object registered on this layer.
      for (int i = 0; i < 10; i++) {
        org.andengine.c.a.c coinDelay = new org.andengine.c.a.c(0.1F * i + 0.8F, 
          new CoinFlyListener(this));
        

        coinDelay.a(true);
        a(coinDelay);
      }
      
      // IdleListener gets 1.8F, just after the last coin callback at 1.7F.
      org.andengine.c.a.c touchDelay = new org.andengine.c.a.c(1.8F, new IdleListener(this));
      
      touchDelay.a(true);
      a(touchDelay);
    }
  }
  
  public void setListener(SceneEventSink listener) {
    this.listener = listener;
  }
  
  /**
   * Registers the four buttons with sceneManager, and unregisterTouchAreas removes the same four.
   * showUpgradeButton and hideUpgradeButton also add and remove upgradeButton on their own.
   */
  public void registerTouchAreas(SceneManager sceneManager) {
    sceneManager.a(pauseButton);
    sceneManager.a(hookCounterSprite);
    sceneManager.a(upgradeButton);
    sceneManager.a(totalCoinBoundSprite);
  }
  
  @Override
  public float getMinX()
  {
    return 0.0F;
  }
  
  public void setBottomOffset(float offset) {}
  
  /**
   * A negative value, or Vietnamese while offline, shows --:--. Otherwise 125 seconds gives 02:05,
   * and 6000 or more gives three-digit minutes such as 100:00, because %02d only pads.
   */
  public void setHookTimer(int seconds)
  {
    if ((seconds < 0) || (
      (LanguageConfig.isVietnamese()) && (!game
      .isOnline()))) {
      hookClockText.a("--:--");
    } else {
      String minutesStr = String.format("%02d", Integer.valueOf(seconds / 60));
      String secondsStr = String.format("%02d", Integer.valueOf(seconds % 60));
      hookClockText.a(new StringBuilder(String.valueOf(minutesStr)).append(":").append(secondsStr).toString());
    }
    // Puts the left edge back at x 32 because the text width may have changed, and keeps the
    // current y.
    hookClockText.a_(ScreenSettings.scaled(32.0F) + hookClockText
      .v() / 2.0F, 
      
      hookClockText.e_());
  }
  
  public void unregisterTouchAreas(SceneManager sceneManager) {
    sceneManager.b(pauseButton);
    sceneManager.b(hookCounterSprite);
    sceneManager.b(upgradeButton);
    sceneManager.b(totalCoinBoundSprite);
  }
  



  /**
   * Resets depth, round coins and fish count to 0 and lastMultiplier to 1. Total coins, hooks,
   * best score and max depth keep their values.
   */
  @Override
  public void b_()
  {
    setOffsets(0.0F, 3.0F);
    
    setDepth(0);
    
    setRoundCoins(0);
    
    setFishCount(0);
    
    lastMultiplier = 1;
  }
  
  @Override
  public float getMaxX()
  {
    return 0.0F;
  }
  
  /**
   * Example: 120 gives /120m, placed with its left edge at rightAlignX, right after the depth
   * number. The y stays unchanged.
   */
  public void setMaxDepth(int maxDepth) {
    distanceUnitText.a("/" + Integer.toString(maxDepth) + "m");
    distanceUnitText.a_(ScreenSettings.scaled(rightAlignX) + distanceUnitText
      .v() / 2.0F, distanceUnitText
      .e_());
  }
  

  /**
   * Over 0.75F, the coin-shop panel animates from -w() to 0 and upgradeButton from -v() to 87
   * minus half its width plus 4. upgradeButton becomes touchable at once, not when its animation
   * ends.
   */
  public void showUpgradeButton()
  {
    org.andengine.c.a.s slideInBound = new org.andengine.c.a.s(0.75F, 
      -totalCoinBoundSprite.w(), 
      0.0F, new ShowTotalCoinListener(this));
    

    org.andengine.c.a.r slideInButton = 
      new org.andengine.c.a.r(
      0.75F, 
      -upgradeButton.v(), 
      ScreenSettings.scaled(87.0F) - upgradeButton
      .v() / 2.0F + ScreenSettings.scaled(4.0F), new SilentListener(this));
    

    slideInBound.a(true);
    slideInButton.a(true);
    
    totalCoinBoundSprite.a(slideInBound);
    upgradeButton.a(slideInButton);
    
    game.getSceneManager().a(upgradeButton);
  }
  
  /**
   * Right-aligns the number at rightAlignX. Ignoring scaling, a width of 30 puts its center at 385
   * - 15 = 370.
   */
  public void setDepth(int depth) {
    distanceText.a(Integer.toString(depth));
    distanceText.a_(ScreenSettings.scaled(rightAlignX) - distanceText
      .v() / 2.0F, 
      
      distanceText.e_());
  }
  


  /**
   * Reverses showUpgradeButton: each element animates over 0.75F from its current position to
   * minus its own size, and upgradeButton leaves the touch areas immediately.
   */
  public void hideUpgradeButton()
  {
    org.andengine.c.a.s slideOutBound = new org.andengine.c.a.s(0.75F, 
      totalCoinBoundSprite.e_() - totalCoinBoundSprite
      .w() / 2.0F, -totalCoinBoundSprite
      .w(), new NoopListener(this));
    

    org.andengine.c.a.r slideOutButton = 
      new org.andengine.c.a.r(
      0.75F, 
      upgradeButton
      .d_() - upgradeButton
      .v() / 2.0F, -upgradeButton
      .v(), new EmptyListener(this));
    

    slideOutBound.a(true);
    slideOutButton.a(true);
    
    totalCoinBoundSprite.a(slideOutBound);
    upgradeButton.a(slideOutButton);
    
    game.getSceneManager().b(upgradeButton);
  }
  
  /**
   * Example: 35 gives /35. layoutFishRow then moves the count and the icon to match the new width.
   */
  public void setMaxFish(int maxFish) {
    maxFishText.a("/" + Integer.toString(maxFish));
    

    layoutFishRow();
  }
  
  /**
   * Works in totalCoinBoundSprite's coordinates, since the label is its child. The left edge goes
   * at x 62 and y at 17. It runs after setCoins rescales and from onFinished.
   */
  public void layoutTotalCoinText() {
    totalCoinText.a_(ScreenSettings.scaled(62.0F) + totalCoinText
      .v() / 2.0F, 
      
      ScreenSettings.scaled(17.0F));
  }
  



  /**
   * Redraws the suffix from SettingStore.maxFish, which overrides any different value passed to
   * setMaxFish earlier.
   */
  public void setFishCount(int count)
  {
    fishCountText.a(Integer.toString(count));
    
    // Re-laying out the fish row matters because fishCountText sits left of the suffix text
    // and the fish icon sits left of it.
    setMaxFish(SettingStore.maxFish);
  }
  
  public void updateHooks() {
    // Vietnamese while offline shows --/--. Otherwise the label shows the HookCounter count and
    // /limit.
    String total; String unit; if ((LanguageConfig.isVietnamese()) && (!game
      .isOnline())) {
      total = "--";
      unit = "/--";
    } else {
      total = new StringBuilder(String.valueOf(HookCounter.getInstance().getHooks())).toString();
      unit = "/" + HookCounter.getInstance().getHookLimit();
    }
    
    hookCountText.a(total);
    hookLimitText.a(unit);
    
    float availableWidth = ScreenSettings.scaled(68.0F);
    
    // Both labels share a 68-unit budget, and the limit is drawn at 1.68 times the count's scale,
    // so its width counts 1.68 times. Example: widths of 60 and 40 give 60 + 67.2 = 127.2 and a
    // scale of 0.535, which is capped at 0.38, making the limit scale 0.638.
    float totalWidth = hookCountText.t() + hookLimitText.t() * 1.68F;
    
    float scale = availableWidth / totalWidth;
    if (scale > 0.38F) {
      scale = 0.38F;
    }
    
    hookCountText.c_(scale);
    hookLimitText.c_(scale * 1.68F);
    

    // Keeps the count's left edge at leftColumnX after rescaling, with its y unchanged.
    hookCountText.a_(ScreenSettings.scaled(leftColumnX) + hookCountText
      .v() / 2.0F, 
      
      hookCountText.e_());
    

    // Places the unit text flush against the right edge of the count text, so this must follow the
    // scaling and positioning of hookCountText.
    hookLimitText.a_(hookCountText
      .d_() + hookCountText
      .v() / 2.0F + hookLimitText
      .v() / 2.0F, 
      
      hookCountText.e_());
  }
  

  public void setRoundCoins(int coins)
  {
    roundCoinText.a(Integer.toString(coins));
    layoutRoundCoinText();
  }
  

  /**
   * Keeps the left edge at leftColumnX as the text width changes, with y unchanged.
   */
  public void layoutRoundCoinText()
  {
    roundCoinText.a_(ScreenSettings.scaled(leftColumnX) + roundCoinText
      .v() / 2.0F, 
      
      roundCoinText.e_());
  }
  
  public void setEnergy(int energy) {
    energyText.a(Integer.toString(energy));
    
    // Places energyText 3 scaled units to the right of the fuel icon, then moves the label that
    // sits after it.
    energyText.a_(fuelIconSprite
      .d_() + fuelIconSprite
      .v() / 2.0F + energyText
      .v() / 2.0F + ScreenSettings
      .scaled(3.0F), energyText
      .e_());
    
    layoutEnergyLabel();
  }
  
  /**
   * Sets all three a components to 0.4. brightenTotalCoins, brightenUpgradeSection and
   * resetHighlights set them back to 1.0.
   */
  public void dimTotalCoins() {
    totalCoinText.a(0.4F, 0.4F, 0.4F);
  }
  
  /**
   * Only a count above the stored SettingStore.bestScore, or 0, changes the label, and the stored
   * value itself is not written here. Example: with 120 stored, 90 leaves the label as it is and
   * 150 shows 150.
   */
  public void setBestScore(int count) {
    if ((count > SettingStore.bestScore) || (count == 0)) {
      bestScoreText.a(Integer.toString(count));
      bestScoreText.a_(ScreenSettings.scaled(leftColumnX) + bestScoreText
        .v() / 
        2.0F, bestScoreText.e_());
    }
  }
  
  public void brightenTotalCoins() {
    totalCoinText.a(1.0F, 1.0F, 1.0F);
  }
  
  /**
   * The counter always shows the new value. Only a rise plays the bounce built from 0.25F and 0.5F
   * stages, along with Multiply.wav. Example: going from 1 to 2 bounces, while 2 to 2 or 3 to 1
   * does not.
   */
  public void setMultiplier(int multiplier) {
    multiplierCounter.setCount(multiplier);
    if (multiplier > lastMultiplier) {
      org.andengine.c.a.ad bounce =
        new org.andengine.c.a.ad(
        new org.andengine.c.a.t(
          new org.andengine.c.a.ac(
          0.25F, 1.0F, 1.67F), new a(0.25F, 1.0F, 
          0.8F), new org.andengine.c.a.t(new org.andengine.c.a.ac(0.5F, 1.67F, 1.0F), 
          
          new a(0.5F, 0.8F, 1.0F))));
      

      bounce.a(true);
      multiplierCounter.a(bounce);
      

      SoundManager.playEffectOnce("Multiply.wav");
    }
    
    lastMultiplier = multiplier;
  }
  
  public void resetHighlights() {
    upgradeButton.a(1.0F, 1.0F, 1.0F);
    totalCoinText.a(1.0F, 1.0F, 1.0F);
    totalCoinBoundSprite.a(1.0F, 1.0F, 1.0F);
  }
  
  /**
   * Each call adds a new label such as -3 at hookCounterSprite's position and gives it a p
   * modifier of 0.4F with 0 and -35 scaled. DetachLabelListener receives the end of that modifier.
   */
  public void showHooksSpent(int hooks)
  {
    FishLabel label = new FishLabel(0.0F, 0.0F, resources.getLargeFont(), 
      
      "-" + hooks);
    
    label.c_(0.5F);
    label.a_(hookCounterSprite
      .d_(), hookCounterSprite
      .e_());
    
    c(label);
    
    org.andengine.c.a.p moveAnim = new org.andengine.c.a.p(0.4F, 0.0F, 
      ScreenSettings.scaled(-35.0F), new DetachLabelListener(this));
    

    moveAnim.a(true);
    label.a(moveAnim);
  }
  
  public void onPause() {}
  
  /**
   * Calls d(false) only on the fuel, energy, tap-label and depth elements. The fish row, coins,
   * hooks and buttons are left untouched, and showHud turns exactly these five back on.
   */
  public void hideHud() {
    fuelIconSprite.d(false);
    energyText.d(false);
    tapLabelText.d(false);
    distanceText.d(false);
    distanceUnitText.d(false);
  }
  


  public void showHud()
  {
    fuelIconSprite.d(true);
    energyText.d(true);
    
    if (LanguageConfig.isJapanese()) {
      tapLabelText.d(true);
    } else {
      tapLabelText.d(true);
    }
    distanceText.d(true);
    distanceUnitText.d(true);
  }
  
  public void brightenHookSection() {
    hookCounterSprite.a(1.0F, 1.0F, 1.0F);
    hookCountText.a(1.0F, 1.0F, 1.0F);
    hookLimitText.a(1.0F, 1.0F, 1.0F);
    hookClockText.a(1.0F, 1.0F, 1.0F);
    hookIconSprite.a(1.0F, 1.0F, 1.0F);
  }
  
  public void brightenUpgradeSection() {
    totalCoinBoundSprite.a(1.0F, 1.0F, 1.0F);
    totalCoinText.a(1.0F, 1.0F, 1.0F);
  }
  
  public void resetAllDims() {
    brightenUpgradeSection();
    brightenHookSection();
    resetHighlights();
  }
  




  /**
   * Shows noHooksHint, then swaps any earlier pulse on hookCounterSprite for a new one made of
   * three 0.2F rises from panelScale to 1.05 and back. Removing the old pulse first keeps only the
   * newest one attached.
   */
  public void startHookPulse()
  {
    game.showInfoBox(noHooksHint);
    
    if (hookPulseEffect != null) {
      hookCounterSprite.b(hookPulseEffect);
    }
    
    HookPulseEndListener pulseEndListener = new HookPulseEndListener(this);
    float baseScale = panelScale;
    
    org.andengine.c.a.ac scaleUp1 = new org.andengine.c.a.ac(0.2F, baseScale, 1.05F);
    


    org.andengine.c.a.ac scaleDown1 = new org.andengine.c.a.ac(0.2F, 1.05F, baseScale);
    

    org.andengine.c.a.ac scaleUp2 = new org.andengine.c.a.ac(0.2F, baseScale, 1.05F);
    


    org.andengine.c.a.ac scaleDown2 = new org.andengine.c.a.ac(0.2F, 1.05F, baseScale);
    

    org.andengine.c.a.ac scaleUp3 = new org.andengine.c.a.ac(0.2F, baseScale, 1.05F);
    


    org.andengine.c.a.ac scaleDown3 = new org.andengine.c.a.ac(0.2F, 1.05F, baseScale);
    


    hookPulseEffect = new org.andengine.c.a.ad(
      scaleUp1, scaleDown1, scaleUp2, scaleDown2, scaleUp3, scaleDown3);
    

    hookPulseEffect.a(pulseEndListener);
    hookCounterSprite.a(hookPulseEffect);
  }
  
  public void onStartHook() {
    hideNoHooksHint();
  }
  
  public void hideNoHooksHint() {
    game.hideInfoBox(noHooksHint);
  }
  
  public void maybeStartTutorial() {
    // Tutorials start only when SettingStore.currentCharacter is zero; otherwise nothing changes,
    // including the counter.
    if (SettingStore.currentCharacter == 0) {
      // The instructions are shown at most 10 times.
      int tutorialCount = SettingStore.getPrefInt(resources.getActivity(), 
        "GAME-INSTRUCTION");
      // Example: a stored 9 becomes 10 and the tutorial runs. The next call reads 10 and returns
      // with tutorialShown set to false.
      if ((tutorialCount >= 10)) {
        tutorialShown = false;
        return;
      }
      
      tutorialShown = true;
      tutorialCount++;
      SettingStore.setPrefInt(resources.getActivity(), "GAME-INSTRUCTION", 
        tutorialCount);
      
      startTutorial();
    }
  }
  
  /**
   * Removes the running tutorialSequence and hides the five tutorial hints, leaving noHooksHint as
   * it is. Further calls do nothing until a tutorial starts again.
   */
  public void endTutorial()
  {
    if (tutorialShown) {
      tutorialShown = false;
      b(tutorialSequence);
      tutorialSequence = null;
      
      game.hideInfoBox(hooksUseHint);
      game.hideInfoBox(hooksRefillHint);
      game.hideInfoBox(hooksClockHint);
      game.hideInfoBox(upgradeHint);
      game.hideInfoBox(tapToFishHint);
    }
  }
  
  /**
   * Pairs with resumeTutorial. This removes tutorialSequence from the layer without clearing the
   * field, so resume can add that same object back.
   */
  public void pauseTutorial() {
    if (tutorialSequence != null)
      b(tutorialSequence);
  }
  
  public void resumeTutorial() {
    if (tutorialSequence != null)
      a(tutorialSequence);
  }
  
  /**
   * Hides the same five hints as endTutorial but leaves tutorialShown and tutorialSequence
   * untouched.
   */
  public void hideTutorialHints() {
    game.hideInfoBox(hooksUseHint);
    game.hideInfoBox(hooksRefillHint);
    game.hideInfoBox(hooksClockHint);
    game.hideInfoBox(upgradeHint);
    game.hideInfoBox(tapToFishHint);
  }
  
  /**
   * Each call adds a new arrow sprite that gets l(222), at (30, 153) scaled. Its scale goes from
   * 0.01 to 0.55 over 0.6F, then to 0.4 over 0.3F.
   */
  public void showTutorialArrow() {
    a_2 arrowSprite = new a_2(0.0F, 0.0F, resources
      .getTexturePack("gamescene-common.xml").a("33-1.png").k(), 
      resources.getActivity().g().g());
    arrowSprite.l(222);
    arrowSprite.c_(0.4F);
    arrowSprite.a_(ScreenSettings.scaled(30.0F), ScreenSettings
      .scaled(153.0F));
    c(arrowSprite);
    
    org.andengine.c.a.ad arrowPulse =
      new org.andengine.c.a.ad(
      new org.andengine.c.a.ac(0.6F, 0.01F, 
      0.55F), 
      new org.andengine.c.a.ac(0.3F, 0.55F, 
      0.4F));
    
    arrowPulse.a(true);
    arrowSprite.a(arrowPulse);
  }
}
