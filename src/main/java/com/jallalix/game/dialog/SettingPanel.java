/*
 * Builds the options layer: a background, music and sound toggles, a reset button and, for
 * Vietnamese only, a stop button, laid out in one row, plus a QuestionBox reused for
 * confirmations. A press on reset or stop calls handleAction, which unregisters both this panel's
 * and the pause menu's buttons, shows the dialog and attaches a PauseMenuCallback. Whatever the
 * answer, refreshMenu hides the dialog and registers both sets of buttons again.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.common.SoundManager;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.PetStateManager;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

/**
 *
 * Options menu dialog
 *
 */
public class SettingPanel extends SceneLayer
{
    private AnimatedSprite musicButton;

    private AnimatedSprite soundButton;

    private org.andengine.c.e.a_2 resetButton;
    private org.andengine.c.e.a_2 stopButton;
    private PauseMenu pauseMenu;
    private GameScene gameScene;

    private QuestionBox confirmDialog;

    public SettingPanel(ResourceManager resources, final GameScene gameScene, PauseMenu parentMenu)
    {
        this.gameScene = gameScene;

        this.pauseMenu = parentMenu;

        org.andengine.c.e.a_2 background = new org.andengine.c.e.a_2(0, 0, resources
                .getTexturePack("gamescene-common.xml").b("setting-bg.png"), resources.getActivity().g()
                .g());

        background.a_(0, 0);
        attachChild(background);

        // musicX is an absolute offset, while soundX is added to the previous button's d_() each
        // time, so sound, reset and stop each sit scaled(soundX) past the one before, e.g.
        // scaled(90) apart outside Vietnamese.
        float musicX, soundX;

        if (LanguageConfig.isVietnamese())
        {
            musicX = -120;
            soundX = 81;
        }
        else
        {
            musicX = -90;
            soundX = 90;
        }

        musicButton = new MusicButton(this, resources.getTexturePack("gamescene-common.xml"), "music-on-btn.png");
        musicButton.a_(ScreenSettings.scaled(musicX), ScreenSettings.scaled(0));
        attachChild(musicButton);

        soundButton = new SoundButton(this, resources.getTexturePack("gamescene-common.xml"), "sound-on-btn.png");
        // Runs before placement so the sprite starts on the animation matching the current effect
        // flag instead of always the on image.
        updateSoundButton();
        soundButton.a_(ScreenSettings.scaled(soundX) + musicButton.d_(), ScreenSettings.scaled(0));
        attachChild(soundButton);

        resetButton = new ResetButton(this, 0, 0,
                resources.getTexturePack("gamescene-common.xml").b("reset-btn.png"), RootGameActivity.instance.t());
        resetButton.a_(ScreenSettings.scaled(soundX) + soundButton.d_(), ScreenSettings.scaled(0));
        attachChild(resetButton);

        stopButton = new StopButton(this, 0, 0,
                resources.getTexturePack("gamescene-common.xml").b("stop-subscipt-btn.png"), RootGameActivity.instance.t());
        stopButton.a_(ScreenSettings.scaled(soundX) + resetButton.d_(), ScreenSettings.scaled(0));

        // The stop button is created for every language but attached only for Vietnamese;
        // registerButtons and unregisterButtons repeat this check.
        if (LanguageConfig.isVietnamese())
            attachChild(stopButton);


        // Created once and reused for both actions; only the answer text and the listener change
        // per call.
        confirmDialog = new QuestionBox(gameScene, 2);
        confirmDialog.a_(ScreenSettings.designWidth / 2f, ScreenSettings.designHeight / 2f);
    }

    /**
     * Action 2 resets all data, action 1 stops the hook pack; both go through the confirm dialog
     * first.
     */
    void handleAction(int action)
    {
        showConfirmDialog(action);

    }

    private void showConfirmDialog(int action)
    {
        // Both menus' buttons are unregistered before the dialog opens and are registered again
        // only in refreshMenu, which every callback answer reaches.
        pauseMenu.unregisterButtons(gameScene.getSceneManager());
        unregisterButtons(gameScene.getSceneManager());

        gameScene.showDialog(confirmDialog);
        confirmDialog.d(true);
        // The question string is the same for both actions; the answer text tells them apart, and
        // an action other than 1 or 2 keeps whatever answer the previous call set.
        confirmDialog.setQuestion(gameScene.getActivity().getString(2131034143));

        if (action == 2)
            confirmDialog.setAnswer(gameScene.getActivity().getString(2131034151));
        else if (action == 1)
            confirmDialog.setAnswer(gameScene.getActivity().getString(2131034122));
        confirmDialog.show();

        // Each call replaces the previous listener with one bound to the new action, so an answer
        // always acts on the latest button pressed.
        confirmDialog.setListener(new PauseMenuCallback(this, action));
    }

    /**
     * Reinitialises and saves SettingStore, then clears level, panels, layer content and pet state
     * before restarting; the save comes after initialize, so the reset state is what is stored.
     */
    final void resetAllData()
    {
        SettingStore.initialize(gameScene.getActivity());
        SettingStore.save(gameScene.getActivity());
        gameScene.resetLevel();
        gameScene.clearPanels();
        // Calls content.d(content.o(0)) while content.al() stays above 0, before pet state is
        // reset and the game restarts.
        SceneLayer content = gameScene.getGameLayer().content;
        while (content.al() > 0)
            content.d(content.o(0));
        PetStateManager.getInstance().reset();
        gameScene.restartGame();
        // markFinished on the pause menu comes last, after the restart.
        pauseMenu.markFinished();
    }

    /**
     * Reached only when the user confirms action 1.
     */
    final void stopHookPack()
    {
        HookCounter.getInstance().refreshPack();
    }

    /**
     * Closes the dialog and re-registers both menus' buttons; unregistering first keeps the later
     * registering from adding buttons twice.
     */
    final void refreshMenu()
    {
        confirmDialog.hide();
        gameScene.removeDialog(confirmDialog);

        pauseMenu.unregisterButtons(gameScene.getSceneManager());
        unregisterButtons(gameScene.getSceneManager());
        {
            pauseMenu.registerButtons(gameScene.getSceneManager());
            registerButtons(gameScene.getSceneManager());
        }
    }

    public boolean closeConfirmDialog()
    {
        // Returns true while the dialog is open, after closing it and restoring the menus.
        if (confirmDialog.isShowing())
        {
            refreshMenu();
            return true;
        }
        else
            return false;
    }

    /**
     * Unregisters first so calling this twice leaves one copy of each button in the scene.
     */
    public void registerButtons(SceneManager scene)
    {
        unregisterButtons(scene);

        scene.registerTouchArea(musicButton);
        scene.registerTouchArea(soundButton);
        scene.registerTouchArea(resetButton);

        if (LanguageConfig.isVietnamese())
            scene.registerTouchArea(stopButton);
    }

    public void unregisterButtons(SceneManager scene)
    {
        scene.unregisterTouchArea(musicButton);
        scene.unregisterTouchArea(soundButton);
        scene.unregisterTouchArea(resetButton);

        if (LanguageConfig.isVietnamese())
            scene.unregisterTouchArea(stopButton);
    }

    /**
     * Reads SoundManager.isEffectOn at call time; SoundButton flips the flag before calling this,
     * so the sprite shows the new state.
     */
    final void updateSoundButton()
    {
        if (SoundManager.isEffectOn())
            soundButton.setAnimation("sound-on-btn.png");
        else
            soundButton.setAnimation("sound-off-btn.png");
    }

}
