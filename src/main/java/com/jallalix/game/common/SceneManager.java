/*
 * Keeps a stack of BaseScene objects and drives their lifecycle hooks, doing each show and pop
 * through the activity's Handler via ShowSceneTask and PopSceneTask. setScene and popSceneLater
 * only post work; the showScene and popScene calls that run later update the stack, currentScene
 * and each scene's manager link. switchScene either posts a pop and then a show, or starts a timed
 * effect on the current scene whose TransitionListener posts the same pair when it ends. The
 * constructor picks font names and texture sizes by language and resolution tier and loads four
 * fonts into the shared ResourceManager.
 */
package com.jallalix.game.common;

import android.os.Handler;
import android.util.Log;

import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.Stack;

import org.andengine.b.a_2;

public class SceneManager extends org.andengine.c.c.e {

	private Stack sceneStack;
	Handler handler;

	private RootGameActivity activity;

	private ResourceManager resources;

	BaseScene currentScene;
	public SceneManager(final RootGameActivity activity) {
		this.activity = activity;
		sceneStack = new Stack();
		resources = new ResourceManager(this.activity);
		handler = this.activity.getHandler();

		// English reuses the title font for small text; other languages use their code plus
		// '.font1'. Medium text is the code plus '.font2' in every language, so a code X gives
		// 'X.font1' and 'X.font2'.
		if (LanguageConfig.isEnglish()) {
			SettingStore.smallFontName = SettingStore.titleFontName;
			SettingStore.mediumFontName = LanguageConfig.getLanguageCode()
					+ ".font2";
		} else {
			SettingStore.smallFontName = LanguageConfig.getLanguageCode()
					+ ".font1";
			SettingStore.mediumFontName = LanguageConfig.getLanguageCode()
					+ ".font2";
		}
		float smallFontWidth, smallFontHeight;
		float mediumFontWidth, mediumFontHeight;
		// Tier 1 gets larger font sheets, and Japanese, Korean and Chinese get larger sheets than
		// other languages. For example, other languages get 512x256 small and 512x512 medium on
		// tier 1, but 256x256 and 512x256 on any other tier.
		if (ScreenSettings.resolutionTier == 1) {
			if (LanguageConfig.isJapanese()) {
				smallFontWidth = mediumFontWidth = 1024;
				smallFontHeight = mediumFontHeight = 1024;
			} else if (LanguageConfig.isKorean()) {
				smallFontWidth = mediumFontWidth = 1024;
				smallFontHeight = 512;
				mediumFontHeight = 1024;
			} else if (LanguageConfig.isChinese()) {
				smallFontWidth = mediumFontWidth = 1024;
				smallFontHeight = 512;
				mediumFontHeight = 1024;
			} else {
				smallFontWidth = mediumFontWidth = 512;
				smallFontHeight = 256;
				mediumFontHeight = 512;
			}
		} else {
			if (LanguageConfig.isJapanese()) {
				smallFontWidth = smallFontHeight = 512;
				mediumFontWidth = 1024;
				mediumFontHeight = 512;
			} else if (LanguageConfig.isKorean()) {
				smallFontWidth = smallFontHeight = 512;
				mediumFontWidth = 1024;
				mediumFontHeight = 512;
			} else if (LanguageConfig.isChinese()) {
				smallFontWidth = smallFontHeight = 512;
				mediumFontWidth = 1024;
				mediumFontHeight = 512;
			} else {
				smallFontWidth = smallFontHeight = 256;
				mediumFontWidth = 512;
				mediumFontHeight = 256;
			}
		}
		resources.loadFont(SettingStore.smallFontName,
				SettingStore.smallFontName, smallFontWidth, smallFontHeight);
		resources.loadFont(SettingStore.mediumFontName,
				SettingStore.mediumFontName, mediumFontWidth, mediumFontHeight);
		// The large and title fonts use fixed sizes whatever the language or tier.
		resources.loadFont(SettingStore.largeFontName,
				SettingStore.largeFontName, 512, 512);
		resources.loadFont(SettingStore.titleFontName,
				SettingStore.titleFontName, 512, 256);
	}

	public a_2 getEngine() {
		return activity.g();
	}

	/**
	 * Showing is deferred: the scene is pushed only when the posted ShowSceneTask runs on the
	 * handler's thread.
	 */
	public void setScene(final BaseScene scene) {
		postRunnable(new ShowSceneTask(this, scene));
	}

	public void switchScene(final BaseScene scene, final boolean animation) {
		if (animation) {
			if (null != currentScene) {
				// The listener posts the pop of this scene and the show of the new one once the
				// effect finishes.
				currentScene.a(new org.andengine.c.a.b(
						0.5f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f,
						new TransitionListener(this, scene)));
			}
		} else {
			// The pop is posted before the show and a Handler runs posts in order, so the old
			// scene leaves the stack before the new one is pushed.
			if (currentScene != null) popSceneLater();
			setScene(scene);
		}
	}

	public void registerTouchArea(final org.andengine.c.c.d area) {
		a(area);
	}

	public void unregisterTouchArea(final org.andengine.c.c.d area) {
		b(area);
	}

	public void postRunnable(final Runnable runnable) {
		handler.post(runnable);
	}

	public RootGameActivity getActivity() {
		return activity;
	}

	public Handler getHandler() {
		return handler;
	}

	public ResourceManager getResourceManager() {
		return resources;
	}

	public void popSceneLater() {
		postRunnable(new PopSceneTask(this));
	}

	public void popScene() {
		// Does nothing when no scene is current; otherwise it runs the exit and hide hooks,
		// detaches the scene, removes it and resumes the scene below, if any.
		if (currentScene != null) {
			currentScene.onExitScene();
			currentScene.onHideScene();

			currentScene.g(true);
			currentScene.f(true);
			currentScene.e(false);
			// After this, the scene's getEngine and getActivity return null.
			currentScene.setSceneManager(null);

			d(currentScene);

			// currentScene is always the stack top, so this removes exactly the scene just exited.
			sceneStack.pop();
			if (sceneStack.size() > 0) {
				currentScene = (BaseScene) sceneStack.peek();
				currentScene.onResumeScene();
			} else {
				currentScene = null;
			}
		}
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void unloadResources() {
		resources.unloadResources();
		Log.w("RootGameScene", "unLoadResource()");
	}

	// Lets ShowSceneTask reach the private showScene
	static void doShowScene(final SceneManager sceneManager, final BaseScene scene) {
		sceneManager.showScene(scene);
	}

	private void showScene(final BaseScene scene) {
		// The covered scene is only suspended; it stays on the stack until popped.
		if (currentScene != null) {
			currentScene.onSuspendScene();
		}

		// Scenes built without resources share this manager's ResourceManager.
		if (null == scene.getResources()) {
			scene.setResources(resources);
		}

		sceneStack.add(scene);
		currentScene = scene;

		// The manager is attached before the hooks run because getEngine and getActivity depend on
		// it.
		currentScene.setSceneManager(this);

		currentScene.onShowScene();

		// Loading comes before the scene is attached and before onCreateScene builds it.
		currentScene.onLoadScene();
		c(currentScene);

		currentScene.onCreateScene();

		an();
	}
}
