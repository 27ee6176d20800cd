package com.jallalix.game.gamescene;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import com.jallalix.game.common.Action;
import com.jallalix.game.common.BaseScene;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.common.SoundManager;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.dialog.CounterListener;
import com.jallalix.game.dialog.FishLayer;
import com.jallalix.game.dialog.FishRoom;
import com.jallalix.game.dialog.GameHud;
import com.jallalix.game.dialog.HandLayer;
import com.jallalix.game.dialog.InfoBox;
import com.jallalix.game.dialog.LampPanel;
import com.jallalix.game.dialog.MagicCakeExchangeBox;
import com.jallalix.game.dialog.PauseMenu;
import com.jallalix.game.dialog.QuestionBox;
import com.jallalix.game.dialog.SceneEventSink;
import com.jallalix.game.dialog.SceneLayer;
import com.jallalix.game.dialog.ScrollingRocks;
import com.jallalix.game.dialog.TutorHand;
import com.jallalix.game.dialog.TutorHandType;
import com.jallalix.game.dialog.TutorialLayer;
import com.jallalix.game.dialog.TutorialType;
import com.jallalix.game.dialog.UpgradeShopPanel;
import com.jallalix.game.dialog.WaterBackground;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.MomotaroFish;
import com.jallalix.game.gamescene.upgrade.UpgradeItem;
import com.jallalix.game.level.ItemDrop;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;
import com.jallalix.game.shop.panel.ShopPanelBase;
import com.jallalix.game.shop.panel.ShopPanelFactory;

import java.util.Random;
import java.util.Vector;

/**
 * The game scene: it builds the HUD, the fish room, the fish field and the panels, and runs a
 * round. A round waits for a tap in the room (state 13), drops the hook (1), reels it up (2), lets
 * the room take the catch (3) and counts the coins (4) before waiting for the next tap.
 */
public class GameScene extends BaseScene implements CounterListener, SceneEventSink, Action {

	static final int STATE_NONE = 0;
	static final int STATE_DIVE = 1;
	static final int STATE_RISE = 2;
	static final int STATE_ROOM = 3;
	static final int STATE_RESULT = 4;
	static final int STATE_IDLE = 13;

	static final int EXIT_BOX_TAG = 11129311;
	private static final String UPGRADE_INFO_KEY = "showed-upgrade-info";
	// A dive rolls for an item every 10 metres of new depth.
	private static final float ITEM_CHANCE = 0.3f;
	private static final float TUTORIAL_TIME = 3.0f;

	GameHud hud;
	HookCounter hookCounter;
	float hookTimeLeft;
	float secondAccumulator;
	int state = STATE_NONE;
	/** Horizontal step of the hand per frame, set from the accelerometer. */
	float tiltSpeed;
	org.andengine.c.c_2 avoidSharkHint;
	/** The hook shop. */
	ShopPanelBase hookShop;
	/** The three slots of the upgrade information shown once after a round. */
	InfoBox coinsBox, priceBox, upgradeHintBox;
	/** The "out of hooks" message of the exchange box. */
	InfoBox noHooksBox;
	/** The delay that settles the exchange box; null when nothing is pending. */
	org.andengine.c.a.k exchangeDelay;
	/** The character's bounce while the best-score overlay runs. */
	org.andengine.c.a.k bestScoreBounce;
	FishRoom fishRoom;
	int roundScore;
	/** Set when a magic cake saved the round, which then cannot set a best score. */
	boolean savedByCake;
	/** The play field: decor, room, fish, hand. The HUD and the panels sit above it. */
	public SceneLayer content;

	private ShopPanelBase coinShop;
	private FishLayer fishLayer;
	private HandLayer hand;
	private WaterBackground water;
	private ScrollingRocks rocks;
	private LampPanel lamps;
	private TutorialLayer tutorialLayer;
	private TutorHand tutorHand;
	private PauseMenu pauseMenu;
	private UpgradeShopPanel upgradeShop;
	private MagicCakeExchangeBox exchangeBox;
	private TouchHandler touchHandler;
	private ScreenReceiver screenReceiver;
	private final Random random = new Random();

	private boolean paused;
	private boolean switching;
	private boolean hudTouch;
	private boolean sharkHeld;
	private boolean roomEntering;
	private boolean celebrating;
	private boolean tapArmed;
	private float depth;
	private float energyLeft;
	private float lastItemDepth;
	private float touchDownX;
	private float touchDownY;
	private int roundCoins;
	private Fish pendingShark;
	private MomotaroFish heldMomotaro;

	public GameScene(final ResourceManager res) {
		super(res);
	}

	/**
	 * Builds everything and registers the handlers; needs the scene manager, so it runs after
	 * setSceneManager.
	 */
	public void prepareScene() {
		final ResourceManager res = getResources();
		final RootGameActivity activity = getActivity();
		hookCounter = HookCounter.getInstance();

		content = new SceneLayer();
		water = new WaterBackground(res);
		rocks = new ScrollingRocks(res);
		lamps = new LampPanel(res);
		fishRoom = new FishRoom(res, this);
		fishRoom.setScoreListener(this);
		PetStateManager.getInstance().setListener(fishRoom);
		fishLayer = new FishLayer(res, this);
		hand = new HandLayer(res, fishRoom);
		hand.setListener(this);
		buildContent();
		c(content);

		hud = new GameHud(this, res);
		hud.setListener(this);
		c(hud);

		tutorialLayer = new TutorialLayer(res);
		tutorHand = new TutorHand(this);
		tutorHand.disable();
		c(tutorHand);
		pauseMenu = new PauseMenu(res, this);
		upgradeShop = new UpgradeShopPanel(res, this);
		hookShop = ShopPanelFactory.createHookPanel(this);
		coinShop = ShopPanelFactory.createCoinPanel(this);
		exchangeBox = new MagicCakeExchangeBox(this, res);

		fishRoom.reset();
		fishLayer.reset();
		hand.d(false);
		placeDecor();
		showSavedStats();
		hud.hideHud();
		showHooks();
		hud.setHookTimer((int) Math.ceil(hookTimeLeft));

		a(new GameUpdateHandler(this));
		a(new HookTimerUpdater(this));
		a(new TimeListener(this));
		touchHandler = new TouchHandler(this);
		getScene().a(touchHandler);
		setHudTouch(true);
		activity.setSensorListener(new TiltSensorListener(this));
		activity.setBackKeyListener(new BackKeyHandler(this));
		activity.setMenuKeyListener(this);
		activity.setLifecycleCallback(new PauseHandler(this));
		screenReceiver = new ScreenReceiver(this);
		android.support.v4.a.c.a(activity).a(screenReceiver,
				new IntentFilter("com.pttsolutin.game.inapp.BROADCAST_COINS_CHANGED"));
	}

	/**
	 * Taps are taken only once the scene is on screen.
	 */
	@Override
	public void onCreateScene() {
		enterIdle(false);
		getActivity().positionAdRightEdge();
	}

	private void buildContent() {
		content.c(water);
		content.c(rocks);
		content.c(lamps);
		content.c(fishRoom);
		content.c(fishLayer);
		content.c(hand);
	}

	/**
	 * Rocks and lamps wait below the screen and come up with the hook.
	 */
	private void placeDecor() {
		rocks.place(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight);
		lamps.positionLamps(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight);
	}

	public SceneManager getSceneManager() {
		return sceneManager;
	}

	public ResourceManager getResourceManager() {
		return getResources();
	}

	/** The engine scene, which is the scene manager. */
	public org.andengine.c.c.e getScene() {
		return sceneManager;
	}

	public GameHud getHud() {
		return hud;
	}

	public FishRoom getCharacterPanel() {
		return fishRoom;
	}

	/** The scene itself holds the game layer in content. */
	public GameScene getGameLayer() {
		return this;
	}

	public boolean isOnline() {
		final ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Removes every entity modifier of e, so a new loop or pulse does not stack on an old one.
	 */
	public static void clearModifiers(final org.andengine.c.a_2 e) {
		e.a(new AlwaysAccept());
	}

	/**
	 * Scales e in from 0.8 over 0.6 s and tells onShown when it has finished.
	 */
	public static void showPopup(final org.andengine.c.a_2 e,
			final org.andengine.f.h.j<org.andengine.c.c_2> onShown) {
		e.c_(0.8f);
		final org.andengine.c.a.ac popup = new org.andengine.c.a.ac(0.6f, 0.8f, 1.0f);
		popup.a(onShown);
		popup.a(true);
		e.a(popup);
	}

	static void moveDepth(final GameScene s, final float dt) {
		s.scroll(dt);
	}

	static void handleTouch(final GameScene s, final org.andengine.input.a.a_2 ev) {
		s.touch(ev);
	}

	/**
	 * Resets the preference keys this scene owns, for "reset all data".
	 */
	public static void resetPrefs(final Activity a) {
		SettingStore.setPrefBoolean(a, UPGRADE_INFO_KEY, false);
	}

	// ---------------------------------------------------------------- state and input

	/** Paused, or a shark waits for the exchange box: the play field stands still. */
	private boolean isFrozen() {
		return paused || pendingShark != null || exchangeDelay != null;
	}

	private void refreeze() {
		content.g(isFrozen());
	}

	/** A dialog or the upgrade shop owns the input. */
	private boolean isModal() {
		return isFrozen() || switching || n(EXIT_BOX_TAG) != null || exchangeBox.ag() != null
				|| upgradeShop.ag() != null;
	}

	/** Besides the dialogs, an open pack shop keeps taps off the room. */
	private boolean isBlocked() {
		return isModal() || hookShop.ag() != null || coinShop.ag() != null;
	}

	private void setHudTouch(final boolean on) {
		if (on != hudTouch) {
			hudTouch = on;
			if (on) {
				hud.registerTouchAreas(getSceneManager());
			} else {
				hud.unregisterTouchAreas(getSceneManager());
			}
		}
	}

	boolean isGameRunning() {
		return !isFrozen() && (state == STATE_DIVE || state == STATE_RISE || state == STATE_ROOM);
	}

	boolean isTouchEnabled() {
		return !isBlocked() && (state == STATE_IDLE || state == STATE_DIVE || state == STATE_ROOM);
	}

	boolean isTiltControlEnabled() {
		return !isFrozen() && !sharkHeld && (state == STATE_DIVE || state == STATE_RISE);
	}

	/**
	 * A touch-down in the room arms the start of a round, unless it lands on the HUD's left column
	 * or top row; the round starts on the matching touch-up.
	 */
	void handleTap() {
		if (!isBlocked() && touchDownX > ScreenSettings.playfieldLeft
				&& touchDownY > ScreenSettings.scaled(60)) {
			tapArmed = true;
		}
	}

	private void touch(final org.andengine.input.a.a_2 ev) {
		switch (state) {
		case STATE_IDLE:
			if (ev.e() == MotionEvent.ACTION_DOWN) {
				touchDownX = ev.b();
				touchDownY = ev.c();
				tapArmed = false;
			} else if (ev.e() == MotionEvent.ACTION_UP && tapArmed) {
				tapArmed = false;
				// A horizontal swipe changes the character; anything shorter is a tap.
				final float dx = ev.b() - touchDownX;
				if (Math.abs(dx) > ScreenSettings.scaled(100)) {
					switchCharacter(dx < 0);
				} else {
					startRound();
				}
			}
			break;
		case STATE_DIVE:
			// A tap off the HUD column turns the light on and reels the hook in.
			if (ev.e() == MotionEvent.ACTION_DOWN && ev.b() > ScreenSettings.playfieldLeft) {
				startRise();
			}
			break;
		case STATE_ROOM:
			fishRoom.onTouch(ev);
			break;
		}
	}

	private void switchCharacter(final boolean left) {
		switching = true;
		tutorHand.disable();
		SettingStore.setPrefBoolean(getActivity(), TutorHandType.SWITCH_CHARACTER.hintKey, true);
		fishRoom.switchCharacter((SettingStore.currentCharacter + (left ? 1 : 2)) % 3, left);
	}

	// ---------------------------------------------------------------- a round

	private void enterIdle(final boolean afterRound) {
		state = STATE_IDLE;
		sharkHeld = false;
		tapArmed = false;
		hud.hideHud();
		if (afterRound) {
			hud.showUpgradeButton();
			SoundManager.stopMusic("in_game_music.mp3");
		}
		SoundManager.playMusic("home.mp3");
		hud.maybeStartTutorial();
		final Activity act = getActivity();
		if ((SettingStore.characterNobita || SettingStore.characterXuka)
				&& !SettingStore.getPrefBoolean(act, TutorHandType.SWITCH_CHARACTER.hintKey)) {
			tutorHand.showHint(TutorHandType.SWITCH_CHARACTER);
			tutorHand.enable();
		} else if (SettingStore.getPrefBoolean(act, UPGRADE_INFO_KEY)
				&& !SettingStore.getPrefBoolean(act, TutorHandType.UPGRADE.hintKey)) {
			tutorHand.showHint(TutorHandType.UPGRADE);
			tutorHand.enable();
		}
	}

	/**
	 * Costs one hook. Without hooks the hook counter pulses and the hook shop opens; a locked
	 * character is sold in the upgrade shop.
	 */
	private void startRound() {
		if (hookCounter.getHooks() <= 0) {
			SoundManager.playEffectOnce("NoHook.wav");
			hud.startHookPulse();
			return;
		}
		if (!fishRoom.isCharacterUnlocked()) {
			openUpgradeShop();
			return;
		}
		hookCounter.consumeHooks(1);
		showHooks();
		hud.showHooksSpent(1);
		hud.endTutorial();
		hud.onStartHook();
		tutorHand.disable();
		hud.hideUpgradeButton();
		hud.showHud();

		depth = 0;
		lastItemDepth = 0;
		energyLeft = SettingStore.energy;
		roundCoins = 0;
		tiltSpeed = 0;
		savedByCake = false;
		sharkHeld = false;
		roomEntering = false;
		hud.setDepth(0);
		hud.setRoundCoins(0);
		hud.setFishCount(0);
		hud.setMaxDepth((int) (SettingStore.maxDepth / SettingStore.METRE));
		hud.setEnergy((int) (energyLeft / SettingStore.ENERGY_UNIT));

		fishRoom.setState(3);
		fishLayer.reset();
		hand.placeHand(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight * 0.7f);
		hand.showSprite("hand");
		hand.d(true);
		placeDecor();
		SoundManager.playEffectOnce("HookDrop.mp3");
		SoundManager.stopMusic("home.mp3");
		SoundManager.playMusic("in_game_music.mp3");
		state = STATE_DIVE;
		showTutorial(TutorialType.TILT_AVOID_FISH, new ContinueTutorialListener(this));
	}

	private void startRise() {
		state = STATE_RISE;
		if (!sharkHeld) {
			hand.setState(2);
			hand.showSprite("light");
		}
		lamps.startAnimation();
		rocks.setPhase(3);
		SoundManager.playEffectOnce("FishCatching.mp3");
		// Until the shark tutorial is done, a scripted shark waits above the screen.
		if (SettingStore.getPrefBooleanOrDefault(getActivity(), TutorialType.TAP_TILT_AVOID_SHARK.prefKey, true)) {
			fishLayer.spawnShark();
		}
		showTutorial(TutorialType.TILT_CATCH_MANY_FISH, new TiltCatchFishListener(this));
	}

	void prepareMove() {
		if (isTiltControlEnabled()) {
			hand.moveHorizontally(tiltSpeed);
		}
		// The fishing line runs from the rod to the hand while the room is on screen.
		fishRoom.updateOverlay(hand.getHandPosition().x);
	}

	/**
	 * The hook goes down at speedDown (much faster while auto-drilling) and burns one energy unit
	 * a second; it comes up at a fixed speed. The room scrolls with it.
	 */
	private void scroll(final float dt) {
		if (state == STATE_ROOM) {
			return;
		}
		float delta;
		if (state == STATE_DIVE) {
			if (depth < SettingStore.autoDrillDepth) {
				delta = SettingStore.AUTO_DRILL_SPEED * dt;
			} else {
				delta = SettingStore.speedDown * dt;
				energyLeft -= SettingStore.ENERGY_UNIT * dt;
			}
			if (depth + delta > SettingStore.maxDepth) {
				delta = SettingStore.maxDepth - depth;
			}
		} else {
			delta = -SettingStore.RISE_SPEED * dt;
		}
		depth = Math.max(0, depth + delta);
		fishLayer.applyTilt(delta);
		rocks.update(delta);
		lamps.updateLamps(delta);
		// The shark swing of the hand counts time, the other hand states count distance.
		hand.updateState(hand.getState() >= 5 ? dt : delta);
		fishRoom.scroll(delta);
	}

	void finishMove() {
		if (state == STATE_DIVE || state == STATE_RISE) {
			checkCatches();
			if (state == STATE_DIVE) {
				if (depth - lastItemDepth >= 10 * SettingStore.METRE) {
					lastItemDepth = depth;
					if (random.nextFloat() < ITEM_CHANCE) {
						spawnItem();
					}
				}
				if (depth >= SettingStore.maxDepth || energyLeft <= 0) {
					startRise();
				}
			} else {
				// Over the last screen of the way up, the room parked above comes back down to its
				// place (a room that never left the screen comes back by itself).
				if (!roomEntering && depth <= ScreenSettings.designHeight) {
					roomEntering = true;
					if (fishRoom.getState() == 0) {
						fishRoom.setState(9);
					}
				}
				if (depth <= 0) {
					arriveRoom();
					return;
				}
			}
			final Vector22 handPos = hand.getHandPosition();
			if (avoidSharkHint == null && fishLayer.isSharkApproaching(handPos.x, handPos.y)
					&& SettingStore.getPrefBooleanOrDefault(getActivity(), TutorialType.TAP_TILT_AVOID_SHARK.prefKey, true)
					&& tutorialLayer.ag() == null) {
				avoidSharkHint = tutorialLayer;
				showTutorial(TutorialType.TAP_TILT_AVOID_SHARK, new AvoidSharkTapListener(this));
			}
			hud.setDepth((int) (depth / SettingStore.METRE));
			hud.setEnergy((int) Math.ceil(Math.max(0, energyLeft) / SettingStore.ENERGY_UNIT));
		} else if (state == STATE_ROOM) {
			if (fishRoom.getState() == 0 && !celebrating) {
				// Pisu has eaten: the character celebrates first, and onRoomEvent ends the round.
				if (!sharkHeld && fishRoom.caughtCount > 0) {
					celebrating = true;
					fishRoom.playHappyAnimation();
				} else {
					endRound();
				}
			}
		}
	}

	/**
	 * Going down, the first fish hooked turns the hook round; coming up, the hand takes fish until
	 * it is full. A hand holding a shark takes nothing more.
	 */
	private void checkCatches() {
		final Vector caught = fishLayer.collectCaught(hand);
		for (int i = 0; i < caught.size() && pendingShark == null; i++) {
			final Fish fish = (Fish) caught.get(i);
			if (fish.getKind() == 29) {
				if (!sharkHeld) {
					onSharkHit(fish);
				}
			} else if (!sharkHeld) {
				if (state == STATE_DIVE) {
					startRise();
				}
				if (hand.getFishCount() < SettingStore.maxFish) {
					fishLayer.releaseFish(fish);
					hand.addFish(fish);
					SoundManager.playEffectOnce("fish_hooked.mp3");
				}
			}
		}
	}

	private void spawnItem() {
		final ItemDrop drop = SettingStore.pickItemByRoll(random.nextFloat());
		final MomotaroFish item = new MomotaroFish(getResources().getTexturePack("fish.xml"), drop.kind,
				drop.amount);
		item.a_(SettingStore.randomFloat(ScreenSettings.playfieldLeft, ScreenSettings.playfieldRight),
				ScreenSettings.designHeight + item.u());
		item.setState(1);
		fishLayer.addSpecial(item);
	}

	/**
	 * Item 33 is a magic cake, carried on the hand; 34 pays coins and 35 hooks, by the item's
	 * amount.
	 */
	public void onMomotaroCaught(final MomotaroFish item) {
		item.setState(2);
		switch (item.getKind()) {
		case 33:
			SettingStore.magicCake += item.getVariant();
			if (heldMomotaro == null) {
				heldMomotaro = item;
				item.release();
				hand.attachFish(item);
			} else {
				item.release();
			}
			showTutorial(TutorialType.USE_MOMOTARO, new MomotaroListener(this));
			break;
		case 34:
			addCoins(item.getVariant());
			break;
		case 35:
			hookCounter.grantHooks(item.getVariant());
			showHooks();
			break;
		}
		SoundManager.playEffectOnce("GotGift.mp3");
	}

	/** Coins of a round are counted into the total at its end; late ones go there directly. */
	public void addCoins(final int n) {
		if (state == STATE_DIVE || state == STATE_RISE || state == STATE_ROOM) {
			roundCoins += n;
			hud.setRoundCoins(roundCoins);
		} else {
			SettingStore.addCoins(n);
			hud.setCoins(SettingStore.totalCoin);
		}
	}

	/**
	 * A magic cake sends the shark away at once; without one the round stands still while the
	 * exchange box offers a cake for hooks.
	 */
	private void onSharkHit(final Fish shark) {
		if (SettingStore.magicCake > 0) {
			pendingShark = shark;
			useMagicCake();
			return;
		}
		pendingShark = shark;
		refreeze();
		setHudTouch(false);
		exchangeBox.a_(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight / 2f);
		c(exchangeBox);
		exchangeBox.open();
	}

	private void useMagicCake() {
		SettingStore.magicCake--;
		fishLayer.releaseFish(pendingShark);
		pendingShark = null;
		if (heldMomotaro != null) {
			hand.detachFish(heldMomotaro);
			heldMomotaro = null;
		}
		savedByCake = true;
		SoundManager.playEffectOnce("FishTransforming.mp3");
	}

	/** The shark takes the hook: the hand carries it up and the catch is lost in the room. */
	private void sharkTakesHook() {
		final Fish shark = pendingShark;
		pendingShark = null;
		fishLayer.releaseFish(shark);
		hand.addFish(shark);
		hand.setState(5);
		sharkHeld = true;
		SoundManager.playEffectOnce("gotShark.mp3");
		if (state == STATE_DIVE) {
			startRise();
		}
	}

	/**
	 * Back in the room: the catch goes to Pisu, or, behind a shark, is lost while the character
	 * takes fright. The room is done when its state is back to 0.
	 */
	private void arriveRoom() {
		state = STATE_ROOM;
		hand.d(false);
		fishLayer.reset();
		if (heldMomotaro != null) {
			hand.detachFish(heldMomotaro);
			heldMomotaro = null;
		}
		final Vector fish = hand.takeFish();
		fishRoom.reset();
		if (sharkHeld) {
			for (int i = 0; i < fish.size(); i++) {
				((Fish) fish.get(i)).release();
			}
			fishRoom.onSharkCaught();
			final org.andengine.c.a.c calm = new org.andengine.c.a.c(2.5f);
			calm.a(new TutorialListener(this));
			a(calm);
		} else {
			fishRoom.addWaitingFish(fish);
			// The room feeds where its touches and bounds expect it: pinned at bottomMargin.
			fishRoom.a_(0, FishRoom.bottomMargin);
			fishRoom.setState(2);
			// The first fish is held back for a moment while the room settles.
			fishRoom.setLocked(true);
			a(new org.andengine.c.a.c(1.0f, new PauseListener(this)));
		}
	}

	private void endRound() {
		state = STATE_RESULT;
		celebrating = false;
		roundScore = roundCoins;
		hud.playCoinTransfer(SettingStore.totalCoin, roundCoins);
		SettingStore.addCoins(roundCoins);
		roundCoins = 0;
		fishRoom.clearShoes();
		fishRoom.reset();
		placeDecor();
		a(new org.andengine.c.a.c(2.2f, new ScoreListener(this)));
	}

	/** New best score. */
	void celebrateBestScore() {
		hud.setBestScore(roundScore);
		SettingStore.bestScore = roundScore;
		a(new org.andengine.c.a.ad(new org.andengine.c.a.c(2.0f, new OverlayListener(this)), afterResult()));
	}

	void continueAfterScore() {
		a(afterResult());
	}

	/**
	 * The first time the player can afford the next depth upgrade, three slots show the coins,
	 * the price and where to buy; otherwise a short pause leads back to the room.
	 */
	private org.andengine.c.a.k afterResult() {
		final Activity act = getActivity();
		final UpgradeItem next = SettingStore.depthLevel < 7
				? getActivity().getUpgradeData().findItem(3, SettingStore.depthLevel + 1) : null;
		if (next != null && SettingStore.totalCoin >= next.getPrice()
				&& !SettingStore.getPrefBoolean(act, UPGRADE_INFO_KEY)) {
			SettingStore.setPrefBoolean(act, UPGRADE_INFO_KEY, true);
			coinsBox = InfoBox.createWithCount(this, SettingStore.totalCoin);
			priceBox = InfoBox.createWithPrompt(this, (int) next.getPrice());
			upgradeHintBox = InfoBox.createWithMessage(this, act.getString(com.jallalix.game.R.string.hud_hint_upgrade));
			setHudTouch(false);
			return new org.andengine.c.a.ad(new org.andengine.c.a.c(1.5f, new FirstSlotListener(this)),
					new org.andengine.c.a.c(1.5f, new SecondSlotListener(this)),
					new org.andengine.c.a.c(1.5f, new ThirdSlotListener(this)));
		}
		return new org.andengine.c.a.c(0.5f, new ResumeListener(this));
	}

	/** The best-score overlay starts: fanfare, and the character bounces. */
	void startBestScoreBounce() {
		SoundManager.playEffectOnce("BestScore.mp3");
		bestScoreBounce = new org.andengine.c.a.o(new org.andengine.c.a.ad(new org.andengine.c.a.ac(0.25f, 1.0f, 1.1f),
				new org.andengine.c.a.ac(0.25f, 1.1f, 1.0f)));
	}

	/** Restores the input after an overlay. */
	void restoreInput() {
		if (!isModal()) {
			setHudTouch(true);
		}
		if (upgradeShop.ag() == null) {
			getScene().a(touchHandler);
		}
	}

	/**
	 * Play goes on after an overlay: a shark still waiting is sent away with the cake, and a
	 * finished round returns to the room.
	 */
	void continuePlay() {
		if (pendingShark != null && SettingStore.magicCake > 0) {
			useMagicCake();
		}
		if (state == STATE_RESULT) {
			enterIdle(true);
		}
		refreeze();
		restoreInput();
	}

	/** A round can go on: the waiting shark can be sent away with a cake. */
	boolean canUseCake() {
		return pendingShark != null && SettingStore.magicCake > 0;
	}

	/** No cake: the shark keeps the hook. */
	void settleWithoutCake() {
		if (pendingShark != null) {
			sharkTakesHook();
		}
		refreeze();
		restoreInput();
	}

	// ---------------------------------------------------------------- CounterListener

	/** Fish on the hand, or fish still waiting in the room. */
	@Override
	public void onFishCount(final int step) {
		hud.setFishCount(step);
	}

	/** Coins for a fish Pisu has eaten. */
	@Override
	public void onCoins(final int index) {
		addCoins(index);
	}

	/** The combo reaches the HUD through setCombo; its progress has no display here. */
	@Override
	public void onStreakProgress(final float time) {
	}

	public void setCombo(final int c) {
		hud.setMultiplier(c);
	}

	/** The character's celebration is over. */
	public void onRoomEvent() {
		if (state == STATE_ROOM && celebrating) {
			endRound();
		}
	}

	// ---------------------------------------------------------------- hooks

	/** A new hook has come: the "tap" hint of an empty hook counter is no longer needed. */
	void onHooksUpdated() {
		if (hookCounter.getHooks() > 0) {
			hud.hideNoHooksHint();
		}
	}

	/** The HUD shows the hook count, and the clock restarts from the counter's time left. */
	private void showHooks() {
		hud.updateHooks();
		hookTimeLeft = hookCounter.getRemainingTime();
	}

	// ---------------------------------------------------------------- HUD buttons and info boxes

	/** The pause button. */
	public void togglePause() {
		if (paused) {
			resumeGame();
		} else if (canPause()) {
			pauseGame();
		}
	}

	/** The menu key. */
	@Override
	public void execute() {
		togglePause();
	}

	/** The upgrade button opens the upgrade shop. */
	public boolean openUpgradeShop() {
		if (state != STATE_IDLE || isBlocked()) {
			return false;
		}
		tutorHand.disable();
		SettingStore.setPrefBoolean(getActivity(), TutorHandType.UPGRADE.hintKey, true);
		setHudTouch(false);
		upgradeShop.a_(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight / 2f);
		c(upgradeShop);
		upgradeShop.listPanel.resetScroll();
		upgradeShop.listPanel.refreshList();
		upgradeShop.listPanel.onShow();
		return true;
	}

	/** The total-coin box opens or closes the coin shop. */
	public boolean toggleCoinShop() {
		return toggleShop(coinShop);
	}

	/** The hook counter opens or closes the hook shop. */
	public boolean toggleHookShop() {
		return toggleShop(hookShop);
	}

	private boolean toggleShop(final ShopPanelBase panel) {
		if (state != STATE_IDLE || isModal()) {
			return false;
		}
		if (panel.ag() != null) {
			hideShop(panel);
		} else {
			showShop(panel);
		}
		return true;
	}

	private void showShop(final ShopPanelBase panel) {
		if (panel.ag() == null) {
			hideShop(panel == hookShop ? coinShop : hookShop);
			panel.a_(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight / 2f);
			c(panel);
			panel.onShow();
		}
	}

	private void hideShop(final ShopPanelBase panel) {
		if (panel.ag() != null) {
			panel.onHide();
			panel.am();
		}
	}

	/** The hook counter has pulsed for want of hooks: the hook shop opens. */
	public void openHookShop() {
		if (state == STATE_IDLE && !isBlocked()) {
			showShop(hookShop);
		}
	}

	public void showInfoBox(final InfoBox box) {
		if (box != null && box.ag() == null) {
			box.a_(ScreenSettings.scaled(250), ScreenSettings.scaled(150));
			box.onOpen();
			c(box);
		}
	}

	public void hideInfoBox(final InfoBox box) {
		if (box != null) {
			box.am();
		}
	}

	// ---------------------------------------------------------------- tutorials

	/**
	 * Shows a tutorial that is not yet done and not covered by another; listener runs when its
	 * time is up.
	 */
	private void showTutorial(final TutorialType type, final org.andengine.c.a.l listener) {
		if (tutorialLayer.ag() == null
				&& SettingStore.getPrefBooleanOrDefault(getActivity(), type.prefKey, true)) {
			tutorialLayer.showTutorial(type);
			tutorialLayer.show();
			c(tutorialLayer);
			a(new org.andengine.c.a.c(TUTORIAL_TIME, listener));
		}
	}

	/**
	 * Records the tutorial as done. The avoid-shark hint is taken down by its own listener.
	 */
	void handleAchievement(final TutorialType type) {
		SettingStore.setPrefBoolean(getActivity(), type.prefKey, false);
		tutorialLayer.hide();
		if (avoidSharkHint != tutorialLayer) {
			tutorialLayer.am();
		}
	}

	/** After "tilt to avoid fish" comes "tap for light" while the hook is still going down. */
	void continueTutorial() {
		final TutorialType done = tutorialLayer.getType();
		handleAchievement(done);
		if (done == TutorialType.TILT_AVOID_FISH && state == STATE_DIVE) {
			showTutorial(TutorialType.TAP_LIGHT, new ContinueTutorialListener(this));
		}
	}

	// ---------------------------------------------------------------- pause, reset and exit

	boolean canPause() {
		return !paused && state != STATE_NONE && !switching && n(EXIT_BOX_TAG) == null
				&& exchangeBox.ag() == null && exchangeDelay == null && upgradeShop.ag() == null
				&& hookShop.ag() == null && coinShop.ag() == null;
	}

	/**
	 * The full menu (trophies and settings) is offered only between rounds.
	 */
	void pauseGame() {
		if (paused) {
			return;
		}
		paused = true;
		refreeze();
		setHudTouch(false);
		hud.pauseTutorial();
		pauseMenu.setPaused(state == STATE_IDLE);
		pauseMenu.a_(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight / 2f);
		c(pauseMenu);
		pauseMenu.c_(0.8f);
		final org.andengine.c.a.ac popup = new org.andengine.c.a.ac(0.3f, 0.8f, 1.0f);
		popup.a(new MenuListener(this));
		popup.a(true);
		pauseMenu.a(popup);
		SoundManager.pauseAll();
	}

	/** The pause menu has started to open: its buttons take touches. */
	void onPauseMenuOpening() {
		if (paused) {
			pauseMenu.registerButtons(getSceneManager());
		}
	}

	/**
	 * Leaves the pause; harmless when not paused, since the activity calls it on every resume.
	 * It also ends a character change.
	 */
	public void resumeGame() {
		switching = false;
		// The activity refreshes the hooks on every resume: show them and restart the clock.
		showHooks();
		if (!paused) {
			return;
		}
		paused = false;
		clearModifiers(pauseMenu);
		pauseMenu.close();
		pauseMenu.unregisterButtons(getSceneManager());
		pauseMenu.am();
		hud.resumeTutorial();
		// After "reset all data" the first-run hints start again.
		if (pauseMenu.isFinished()) {
			hud.maybeStartTutorial();
		}
		refreeze();
		restoreInput();
		SoundManager.resumeAll();
	}

	public void exitPauseMenu() {
		resumeGame();
	}

	public void showDialog(final QuestionBox q) {
		c(q);
	}

	public void removeDialog(final QuestionBox q) {
		d(q);
	}

	/**
	 * "Reset all data" (offered only between rounds): the HUD goes back to the saved, now reset,
	 * values.
	 */
	public void resetLevel() {
		hud.b_();
		hud.setBestScore(SettingStore.bestScore);
		showSavedStats();
	}

	/** The HUD shows the saved coins and the stats the upgrades set. */
	private void showSavedStats() {
		hud.setCoins(SettingStore.totalCoin);
		hud.setMaxFish(SettingStore.maxFish);
		hud.setEnergy((int) (SettingStore.energy / SettingStore.ENERGY_UNIT));
		hud.setMaxDepth((int) (SettingStore.maxDepth / SettingStore.METRE));
	}

	/**
	 * Takes down the hints; shops and dialogs cannot be open under the pause menu.
	 */
	public void clearPanels() {
		hud.endTutorial();
		hud.hideTutorialHints();
		tutorialLayer.am();
		avoidSharkHint = null;
		tutorHand.disable();
	}

	/** Builds the play field again after its content was cleared, and waits in the room. */
	public void restartGame() {
		buildContent();
		fishRoom.reset();
		hand.d(false);
		placeDecor();
		state = STATE_IDLE;
		refreeze();
	}

	/**
	 * The back key closes what is open, pauses a round, or asks whether to leave.
	 */
	void onBackKey() {
		if (state == STATE_NONE || n(EXIT_BOX_TAG) != null) {
			return;
		}
		if (paused) {
			pauseMenu.onBackPressed();
		} else if (exchangeBox.ag() != null) {
			if (exchangeDelay == null) {
				closeExchangeBox();
				resumeGameplay();
			}
		} else if (upgradeShop.ag() != null) {
			upgradeShop.onBackPressed();
		} else if (hookShop.ag() != null) {
			hookShop.onBackPressed();
		} else if (coinShop.ag() != null) {
			coinShop.onBackPressed();
		} else if (state != STATE_IDLE) {
			if (canPause()) {
				pauseGame();
			}
		} else if (!switching) {
			final QuestionBox exitBox = new QuestionBox(this, 2);
			exitBox.l(EXIT_BOX_TAG);
			exitBox.setQuestion(getActivity().getString(com.jallalix.game.R.string.confirm_question));
			exitBox.setListener(new ExitCallback(this));
			exitBox.a_(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight / 2f);
			c(exitBox);
			exitBox.show();
			setHudTouch(false);
			SoundManager.pauseAll();
		}
	}

	/** The exit question has closed, whatever the answer. */
	void onExitQuestionClosed() {
		restoreInput();
	}

	/** The player leaves: the listeners are dropped and the game is saved. */
	void leaveGame() {
		final RootGameActivity activity = getActivity();
		android.support.v4.a.c.a(activity).a(screenReceiver);
		activity.stopSensor();
		activity.setBackKeyListener(null);
		activity.setMenuKeyListener(null);
		activity.setLifecycleCallback(null);
		getScene().a((org.andengine.c.c.c) null);
		hookCounter.save();
		SettingStore.save(activity);
	}

	// ---------------------------------------------------------------- upgrade shop

	public void closeShop() {
		if (upgradeShop.ag() != null) {
			upgradeShop.listPanel.onHide();
			upgradeShop.am();
			hud.setCoins(SettingStore.totalCoin);
			// The list panel took over the scene touch listener while it was open.
			restoreInput();
		}
	}

	public void showCoinShop() {
		showShop(coinShop);
	}

	public void onDepthUpgraded() {
		hud.setMaxDepth((int) (SettingStore.maxDepth / SettingStore.METRE));
	}

	public void onUpgraded() {
		SettingStore.applyUpgrades(getActivity());
	}

	// ---------------------------------------------------------------- pack shops

	/** A purchase notice is due only while the Vietnamese hook shop is open. */
	boolean isPurchaseNoticeDue() {
		return LanguageConfig.isVietnamese() && hookShop.ag() != null;
	}

	public void closeShopPanel() {
		hideHookShop();
	}

	public void refreshAfterPurchase() {
		showHooks();
		hud.setCoins(SettingStore.totalCoin);
	}

	public void hideCoinShop() {
		hideShop(coinShop);
		hud.setCoins(SettingStore.totalCoin);
	}

	public void hideHookShop() {
		hideShop(hookShop);
		showHooks();
	}

	// ---------------------------------------------------------------- magic cake exchange

	/** Too few hooks: the message shows for two seconds, then the box takes touches again. */
	public void showNotEnoughMessage() {
		if (noHooksBox == null) {
			noHooksBox = InfoBox.createWithMessage(this, getActivity().getString(com.jallalix.game.R.string.hud_hint_no_hooks));
		}
		final org.andengine.c.a.c shown = new org.andengine.c.a.c(2.0f, new ItemListener(this, noHooksBox));
		shown.a(new HelpListener(this));
		a(shown);
	}

	/** The "not enough hooks" message is over. */
	void onNotEnoughMessageEnd() {
		if (exchangeBox.ag() != null && exchangeDelay == null) {
			exchangeBox.registerTouch(getSceneManager());
		}
	}

	/** The box shrinks away and is detached when the animation ends. */
	public void closeExchangeBox() {
		if (exchangeBox.ag() != null) {
			exchangeBox.dismiss();
			final org.andengine.c.a.ac popout = new org.andengine.c.a.ac(0.3f, 1.0f, 0.5f);
			popout.a(new RefreshListener(this, exchangeBox));
			popout.a(true);
			exchangeBox.a(popout);
		}
	}

	/** Five hooks buy a cake, which then saves the round. */
	public void grantMagicCake() {
		hookCounter.consumeHooks(5);
		showHooks();
		hud.showHooksSpent(5);
		SettingStore.magicCake++;
		exchangeDelay = new org.andengine.c.a.c(0.6f, new RetryListener(this, true));
		a(exchangeDelay);
	}

	/** The box was closed or timed out without a cake. */
	public void resumeGameplay() {
		if (exchangeDelay != null) {
			return;
		}
		exchangeDelay = new org.andengine.c.a.c(0.6f, new RetryListener(this, false));
		a(exchangeDelay);
	}
}
