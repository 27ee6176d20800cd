/*
 * Builds the pause overlay (a background, trophies, resume and setting buttons in a row, and two
 * side panels) and tracks which panel is open. The button classes call switchPanel, which detaches
 * and unregisters the old panel before attaching and registering the new one. registerButtons and
 * unregisterButtons pass the buttons to a SceneManager's a and b methods. setPaused and close both
 * reset to state 1 and set the active flag, and setPaused also clears the flag that markFinished
 * sets.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.e.a_2;

public class PauseMenu extends SceneLayer {
	GameScene gameScene;
	private a_2 resumeButton, trophiesButton, settingButton;

	private boolean showButtons = false;
	private boolean active = false;
	private boolean finished = false;

	/**
	 * 1 shows no side panel, 2 the setting panel and 3 the info panel; set only through switchPanel.
	 */
	int state;

	private SettingPanel settingPanel;

	private FishPreviewPanel infoPanel;

	public PauseMenu(ResourceManager rm, GameScene scene) {
		gameScene = scene;
		// No case in switchPanel matches state 0, so the first switchPanel call removes no panel.
		state = 0;
		settingPanel = new SettingPanel(rm, scene, this);
		settingPanel.a_(ScreenSettings
				.scaled(158),
				ScreenSettings.scaled(140));

		infoPanel = new FishPreviewPanel(rm, scene);
		infoPanel.a_(
				ScreenSettings
						.scaled(-173),
				ScreenSettings.scaled(-155));

		final a_2 back = new a_2(0,
				0, rm.getTexturePack("gamescene-common.xml").b("pause-bg.png"),
				rm.getActivity().g().g());

		back.a_(0, 0);
		c(back);

		trophiesButton = new GalleryToggleButton(this, 0, 0, rm
				.getTexturePack("gamescene-common.xml").b("trophies-btn.png"),
				RootGameActivity.instance.t());
		trophiesButton.a_(
				ScreenSettings
						.scaled(-110),
				ScreenSettings.scaled(0));
		c(trophiesButton);

		resumeButton = new ResumeButton(this, 0, 0,
				rm.getTexturePack("gamescene-common.xml").b("resume-btn.png"),
				RootGameActivity.instance.t());
		// Each button's x is 106 scaled units plus d_() of the button before it, so resume sits
		// right of trophies and setting right of resume.
		resumeButton.a_(
				ScreenSettings.scaled(106)
						+ trophiesButton.d_(),
				ScreenSettings.scaled(0));
		c(resumeButton);

		settingButton = new SettingButton(this, 0, 0,
				rm.getTexturePack("gamescene-common.xml").b("setting-btn.png"),
				RootGameActivity.instance.t());
		settingButton.a_(
				ScreenSettings.scaled(106)
						+ resumeButton.d_(),
				ScreenSettings.scaled(0));
		c(settingButton);
	}

	void switchPanel(int newState) {
		// Only states 2 and 3 own a panel, so leaving state 0 or 1 removes nothing; passing the
		// current state removes the panel and then adds it again.
		switch (state) {
		case 2:
			d(settingPanel);
			settingPanel.unregisterButtons(gameScene.getSceneManager());
			break;
		case 3:
			d(infoPanel);
			infoPanel.unregisterButtons(gameScene.getSceneManager());
			break;
		}

		switch (newState) {
		case 2:
			c(settingPanel);
			settingPanel.registerButtons(gameScene.getSceneManager());
			break;
		case 3:
			c(infoPanel);
			infoPanel.registerButtons(gameScene.getSceneManager());
			// resetLevel runs on every opening of the info panel, not only the first.
			infoPanel.resetLevel();
			break;
		}

		state = newState;
	}

	public void registerButtons(SceneManager sm) {
		// Unregistering first prevents duplicate registration when this is called again.
		unregisterButtons(sm);
		sm.a(resumeButton);
		// showButtons is read here, so setPaused must run before registerButtons for trophies and
		// setting to be registered; with false, only resume is registered.
		if (showButtons) {
			sm.a(trophiesButton);
			sm.a(settingButton);
		}
	}

	public void setPaused(boolean showPauseMenu) {
		// Any open side panel is closed first, so a pause always starts in state 1.
		switchPanel(1);
		showButtons = showPauseMenu;
		if (showButtons) {
			trophiesButton.i(1f);
			settingButton.i(1f);
		} else {
			trophiesButton.i(0.3f);
			settingButton.i(0.3f);
		}
		active = true;
		finished = false;
	}

	public void unregisterButtons(SceneManager sm) {
		sm.b(resumeButton);
		sm.b(trophiesButton);
		sm.b(settingButton);
	}

	public void close() {
		switchPanel(1);
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public void onBackPressed() {
		// While the confirm dialog is open it is closed and the scene stays in the pause menu.
		if (settingPanel.closeConfirmDialog()) {
			return;
		}

		gameScene.exitPauseMenu();
	}

	public boolean isFinished() {
		return finished;
	}

	public void markFinished() {
		finished = true;
	}

}
