/*
 * Hosts the game engine and the Android views around it: the overridden c(), a(), b(), d() and e()
 * build the engine options, audio, layout, upgrade data and the first scene. A banner ad and a
 * full-screen ad live in the view layer, and a broadcast receiver registered per resume can remove
 * ads. onPause saves settings and schedules the two reminder alarms; onResume cancels them,
 * reloads settings and resumes a running GameScene. The static instance is set at the end of
 * onCreate and cleared in h(), so it is null before creation and after teardown.
 */
package com.jallalix.game.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.jallalix.ads.BannerAdView;
import com.jallalix.game.R;
import com.jallalix.game.billing.RalbetecPayment;
import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.LoadingScene;
import com.jallalix.game.gamescene.PetStateManager;
import com.jallalix.game.fish.WebOverlay;
import com.jallalix.game.level.LevelTable;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;
import com.jallalix.game.gamescene.upgrade.UpgradeDatabase;

import org.andengine.b.a_2;
import org.andengine.opengl.view.RenderSurfaceView;

public class RootGameActivity extends org.andengine.e.a.g implements AdListener {
	public static RootGameActivity instance;
	public int orientation;
	private SceneManager sceneManager;

	/**
	 * Key listeners stay null until their setters run, and a null listener makes its key do
	 * nothing.
	 */
	private Callback backKeyListener;
	private Action menuKeyListener;
	private StateListener lifecycleCallback;
	private org.andengine.input.sensor.a.h sensorListener;
	private AudioManager audioManager;
	private int volume;
	private UpgradeDatabase upgradeData;
	Handler uiHandler;
	BroadcastReceiver adsRemovedReceiver;
	public static final boolean isPreHoneycomb = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
	/**
	 * False before Honeycomb and on exactly JELLY_BEAN_MR2; showAd only rotates the banner when
	 * this is true.
	 */
	public static final boolean supportsRotation = !isPreHoneycomb && Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2;
	public static int firstMode = 1;
	public static int secondMode = 2;
	public static int thirdMode = 3;
	public static int fourthMode = 4;
	public static int lastMode = 4;
	BannerAdView adView;
	LinearLayout overlayLayout;
	private FrameLayout.LayoutParams adLayoutParams;
	FrameLayout contentLayout;
	private int adMargin;
	private float adOffset;
	private AdSize adSize = AdSize.BANNER;
	private float adWidth = 0;
	private float adHeight = 0;
	private float adScale = 1;
	boolean adReceived = false;
	boolean pendingAdDisplay = false;
	/**
	 * Set by removeAds and never cleared here, so showAd creates no banner for the rest of this
	 * activity's life.
	 */
	boolean adsDisabled = false;
	public WebOverlay infoView;

	/**
	 * The banner is created at most once, and only while adsDisabled and
	 * SettingStore.hasAnyPackage() are false.
	 * Later calls only re-show it with the current adLayoutParams, so call a positionAd* method
	 * first to move it.
	 */
	@SuppressLint("NewApi")
	final void showAd() {
		if (!adsDisabled && !SettingStore.hasAnyPackage() && adView == null) {
			adView = new BannerAdView(this, adSize, "ca-app-pub-0000000000000000/0000000000");
			contentLayout.addView(adView);
			adView.setAdListener(this);
			adView.loadAd(new AdRequest());
		}
		if (adView != null) {
			adView.setVisibility(View.VISIBLE);
			adView.setLayoutParams(adLayoutParams);
			if (supportsRotation) {
				// The -90 degree rotation is what positionAdRightEdge's margin offsets account
				// for.
				adView.setRotation(-90 * 1);
			}
		}
	}

	private boolean isLargeScreen() {
		Configuration config = getResources().getConfiguration();
		// Masking keeps only the size bits; LARGE and XLARGE both pass, since XLARGE has the
		// higher value.
		return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Runs on every resume, but the stored flag limits the broadcast to the first time per app
	 * data; commit writes synchronously before returning.
	 */
	private void addShortcutOnce() {
		final SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		final boolean installedShortcut = settings.getBoolean("_DID_INSTALL_SHORTCUT_", false);
		if (!installedShortcut) {
			installShortcut();
			// Update the shared preference
			final SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("_DID_INSTALL_SHORTCUT_", true);
			editor.commit();
		}
	}

	private void installShortcut() {
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.setComponent(this.getComponentName());
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		final Intent intent = new Intent();
		// Asks the launcher not to add a second copy if a shortcut already exists.
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(this.getApplicationContext(), R.drawable.shortcut_icon));
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		this.getApplicationContext().sendBroadcast(intent);
	}

	public Handler getHandler() {
		return uiHandler;
	}

	@Override
	public a_2 a(org.andengine.b.c.b options) {
		// onKeyDown fetches the audio manager again, so the volume keys do not depend on this
		// assignment.
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		if (ScreenSettings.resolutionTier == 1) {
			m = new org.andengine.b.a_2(options);
		}
		else
			m = new org.andengine.b.a_2(options);
		org.andengine.opengl.c.a.a.b.a(ScreenSettings.gfxFolder);

		org.andengine.opengl.a.f.a(ScreenSettings.gfxFolder + ScreenSettings.fontFolder);

		// init must come before preloadSounds, and h() undoes both through SoundManager.release().
		SoundManager.init(this);
		SoundManager.preloadSounds();
		return m;
	}

	public void setOrientation(int value) {
		orientation = value;
	}

	public void setBackKeyListener(Callback listener) {
		backKeyListener = listener;
	}

	public void setMenuKeyListener(Action listener) {
		this.menuKeyListener = listener;
	}

	public void setLifecycleCallback(StateListener callback) {
		lifecycleCallback = callback;
	}

	public void setSensorListener(org.andengine.input.sensor.a.h listener) {
		sensorListener = listener;
		// The listener is kept so onResume can pass it to b() again and onPause can call y() while
		// it is set.
		b(sensorListener);
	}

	@SuppressLint("NewApi")
	@Override
	protected void b() {
		contentLayout = new FrameLayout(this);
		contentLayout.setClipChildren(false);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 17.0f));
		// The render view is added first, so the overlay, the info view and the banner added later
		// in showAd all draw above it.
		n = new RenderSurfaceView(this);
		n.a(m, this);

		contentLayout.addView(n, x());
		ScreenSettings.measureLayout(this);
		// Large screens get the 468x60 banner and others 320x50; these sizes feed
		// positionAdRightEdge's margin.
		if (isLargeScreen()) {
			adSize = AdSize.IAB_BANNER;
			adWidth = 468;
			adHeight = 60;
		}
		else {
			adSize = AdSize.BANNER;
			adWidth = 320;
			adHeight = 50;
		}

		overlayLayout = new ActivityLayout(this, this);
		overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 17.0f));
		overlayLayout.setClipChildren(false);
		contentLayout.addView(overlayLayout);

		// The default placement is bottom-centre until a positionAd* method replaces these params.
		adLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
				| Gravity.CENTER);

		infoView = new WebOverlay(this);
		infoView.reset();
		contentLayout.addView(infoView);
		setContentView(contentLayout);
	}

	@Override
	public org.andengine.b.c.b c() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// measureScreen must run before designWidth and designHeight are read for the camera and
		// resolution policy.
		ScreenSettings.measureScreen(this);
		org.andengine.b.a.a_2 cameraBounds = new org.andengine.b.a.a_2(0, 0, ScreenSettings.designWidth,
				ScreenSettings.designHeight);
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
				org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.c(
						ScreenSettings.designWidth,
						ScreenSettings.designHeight), cameraBounds);

		engineOptions.d().b(true);
		engineOptions.d().a(true);
		engineOptions.c().a(true);

		return engineOptions;
	}

	/**
	 * Creates the object returned by getUpgradeData(), which is null until this runs.
	 */
	@Override
	public void d() {
		upgradeData = new UpgradeDatabase(this);
	}

	@Override
	public org.andengine.c.c.e e() {
		sceneManager = new SceneManager(this);
		// The loading scene is the first scene shown, before any game scene exists.
		sceneManager.setScene(new LoadingScene());

		return sceneManager;
	}

	public void stopSensor() {
		// Clearing the listener as well stops onResume from registering it again.
		y();
		sensorListener = null;
	}

	@Override
	public a_2 g() {
		return m;
	}

	@Override
	public void h() {
		super.h();
		if (sceneManager != null) {
			sceneManager.unloadResources();
		}
		// After this, code reading the static instance sees null; HookCounter and SoundManager
		// state is reset with it.
		instance = null;

		HookCounter.reset();

		backKeyListener = null;
		menuKeyListener = null;

		adsRemovedReceiver = null;

		SoundManager.release();
	}

	@Override
	public synchronized void i() {
		super.i();
		sceneManager = null;
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
	}

	public void hideAdAsync() {
		// Nothing is posted until the banner exists; uiHandler is created in onCreate, so this
		// must not run earlier.
		if (adView != null)
			uiHandler.post(new RemoveViewTask(this));
	}

	public UpgradeDatabase getUpgradeData() {
		return upgradeData;
	}

	/**
	 * Shows the banner with the adLayoutParams just set by a positionAd* method.
	 */
	public void refreshAd() {
		showAd();
	}

	public void removeAds() {
		// The flag is set before the removal is posted, so a later showAd cannot create a new
		// banner.
		adsDisabled = true;
		hideAdAsync();
	}

	public void onPurchasesChanged() {
		hideAdAsync();
	}

	/**
	 * Posts to the scene manager's handler, so sceneManager must be non-null, and i() clears it. The
	 * left margin puts the ad 160/800 of the way across the letterboxed width. For example, a 1280-wide
	 * screen with letterboxX 40 gives 40 + 1200 * 0.2 = 280 px.
	 */
	public void positionAdTopLeft() {
		adLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP
				| Gravity.LEFT);
		adLayoutParams.topMargin = adMargin;
		adOffset = 0;
		adLayoutParams.leftMargin = (int) (ScreenSettings.letterboxX + (ScreenSettings.screenWidth - 2 * ScreenSettings.letterboxX)
				* 160.0F / 800);
		sceneManager.getHandler().post(new RefreshAdTask(this));
	}

	public void positionAdBottomRight() {
		adLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
				| Gravity.RIGHT);
		// The letterbox width as right margin keeps the banner inside the game area rather than
		// over the side bars.
		adLayoutParams.rightMargin = (int) ScreenSettings.letterboxX;
		adLayoutParams.bottomMargin = adMargin;
		adOffset = 0;
		uiHandler.post(new RefreshAdTask(this));
	}

	public void positionAdRightEdge() {
		adLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL
				| Gravity.RIGHT);
		// Converts dp to px with densityDpi / 160, and each term is truncated separately; for a
		// 320x50 banner at 240 dpi, scale 1 and letterboxX 0, it gives -(270 / 2 * 1.5) = -202 px,
		// because a box rotated 90 degrees about its centre pulls in from its right edge by half
		// of (width - height).
		adLayoutParams.rightMargin = (int) ScreenSettings.letterboxX + (int) (-((adWidth - adHeight) / 2 * ScreenSettings.densityDpi / 160.0))
				+ (int) (adHeight / 2 * ScreenSettings.densityDpi / 160 * (adScale - 1));
		adOffset = -0.0F;
		uiHandler.post(new RefreshAdTask(this));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Billing sees every result first; only results it does not consume reach super and the
		// 1024 login case.
		if (BillingManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
			// consumed
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
				case 1024:
					RalbetecPayment.onLoginResult(resultCode, data);
					break;

				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Language detection runs before super.onCreate, and settings and the hook counter load
		// after it.
		LanguageConfig.detectLanguage(this);
		super.onCreate(savedInstanceState);
		SettingStore.load(this);
		HookCounter.init(this);
		uiHandler = new Handler();

		// uiHandler is created first because BillingManager receives it here and the ad methods
		// post to it later.
		BillingManager.init(this, uiHandler);

		BillingManager.getInstance().setSetupListener(new BillingSetupListener(this));
		instance = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BillingManager.release();
		Log.w("RootGameAct", "ON DESTROY ROOT_ACTIVITY");

	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Every key is reported as consumed, because true is returned for all codes, even
		// unhandled ones.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (backKeyListener != null) {
					backKeyListener.execute();
				}
				break;
			case KeyEvent.KEYCODE_MENU:
				if (menuKeyListener != null) {
					menuKeyListener.execute();
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Volume moves one step on the music stream and is clamped to 0 through the stream
				// maximum; at a maximum of 15, pressing up gives 16, which is set back to 15.
				volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
				if (volume > audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
				{
					volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				}
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
				if (volume < 0)
				{
					volume = 0;
				}
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.w("root", "onPause()");
		// Hooks are refreshed before scheduleFullHook so the full-hook delay uses the current
		// count.
		HookCounter.getInstance().refreshHooks();

		NotificationScheduler.scheduleFullHook(this);
		NotificationScheduler.scheduleHungryReminder(this);

		PetStateManager.getInstance().pause(this);

		if (lifecycleCallback != null) {
			lifecycleCallback.onPause();
		}

		SoundManager.saveSettings();
		SoundManager.pauseAll();

		// Settings are saved on every pause, and onResume reloads them.
		SettingStore.save(this);

		if (sensorListener != null)
			y();

		if (adsRemovedReceiver != null) {
			// Unregistering and nulling here means each resume registers exactly one fresh
			// receiver.
			android.support.v4.a.c.a(this).a(adsRemovedReceiver);
			adsRemovedReceiver = null;
		}
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceiveAd(Ad ad) {
		if (adView != null) {
			AlphaAnimation alpha = new AlphaAnimation(0.7F, 0.7F);
			alpha.setDuration(0);
			alpha.setFillAfter(true);

			if (false) {
				AnimationSet animation = new AnimationSet(true);
				animation.addAnimation(null);
				animation.addAnimation(alpha);
				animation.setFillAfter(true);

				adView.setAnimation(animation);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hooks are refreshed before the current GameScene resumes, so it sees the up-to-date
		// count.
		HookCounter.getInstance().refreshHooks();

		addShortcutOnce();

		if (sceneManager != null && sceneManager.getCurrentScene() != null) {
			if (sceneManager.getCurrentScene() instanceof GameScene) {
				((GameScene) sceneManager.getCurrentScene()).resumeGame();
			}
		}

		// These alarms were scheduled in onPause; the third call also dismisses notification 1122
		// if it is showing.
		NotificationScheduler.cancelFullHook(this);
		NotificationScheduler.cancelHungryReminder(this);
		NotificationScheduler.cancelNotification(this);

		SettingStore.load(this);
		PetStateManager.getInstance().resume(this);

		SoundManager.resumeAll();
		LevelTable.load();
		if (lifecycleCallback != null) {
			lifecycleCallback.onResume();
		}

		if (sensorListener != null) {
			// The sensor listener, which onPause stopped through y(), is passed to b() again here.
			b(sensorListener);
		}

		adsRemovedReceiver = new AdsRemovedReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.pttsolutin.game.inapp.BROADCAST_ADS_REMOVED");
		// Listens for the ads-removed broadcast only while resumed; onPause unregisters it.
		android.support.v4.a.c.a(this).a(adsRemovedReceiver, filter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The analytics session and the full-screen ad in overlayLayout last from onStart to
		// onStop, which ends the session, clears the listener and removes the ad.
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
		FlurryAds.fetchAd(this, "HOME_SCENE_FULL", overlayLayout, FlurryAdSize.FULLSCREEN);
		FlurryAds.setAdListener(new AdEventListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAds.setAdListener(null);
		FlurryAds.removeAd(this, "HOME_SCENE_FULL", overlayLayout);
		Log.w("RootGameAct", "ON STOP ROOT_ACTIVITY");

	}

}
