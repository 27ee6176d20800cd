/*
 * Splash screen that checks the stored settings version, loads texture packs off the main thread
 * and opens the game scene. onShowScene() builds two texture atlases and their sprites, and
 * onLoadScene() starts ResourceLoadThread, which calls loadResources(). handleStart() either
 * starts the game, asks before resetting data, or reinitialises settings first. startGame() builds
 * and prepares a GameScene before switching to it.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.R;
import com.jallalix.game.common.BaseScene;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.dialog.QuestionBox;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import org.andengine.f.e.a;
import org.andengine.opengl.c.d.c;

public class LoadingScene extends BaseScene {
    private org.andengine.opengl.c.a.a.a_2 splashAtlas;
    private c splashRegion;

    private org.andengine.opengl.c.a.a.a_2 doraAtlas;
    private c doraRegion;

    /**
     * Three cases: the current version starts at once; version 155 shows a dialog whose
     * RetryDialogListener resets settings but keeps coins; any other version reinitialises and
     * stamps the settings before starting.
     */
    final void handleStart() {
        if (SettingStore.isCurrentVersion()) {
            startGame();
        } else if (SettingStore.getVersion() == 155) {
            final QuestionBox dialog = new QuestionBox(sceneManager, 1);
            dialog.setQuestion(sceneManager.getActivity()
                    .getResources()
                    .getString(R.string.message_reset_all_data));
            dialog.setAnswer(sceneManager.getActivity().getResources()
                    .getString(R.string.action_retry));
            dialog.setListener(new RetryDialogListener(this, dialog));
            c(dialog);
            dialog.show();
            // Called with the centre point of the design screen.
            dialog.a_(ScreenSettings.designWidth / 2.0f,
                    ScreenSettings.designHeight / 2.0f);
        } else {
            SettingStore.initialize(sceneManager.getActivity());
            SettingStore.saveAsCurrentVersion(sceneManager.getActivity());
            startGame();
        }
    }

     /**
      * Resets the current character to 0, then prepares the new scene before switchScene is
      * called.
      */
     final void startGame() {
        SettingStore.currentCharacter = 0;
        final GameScene scene = new GameScene(getResources());
        scene.setSceneManager(sceneManager);
        scene.prepareScene();
        sceneManager.switchScene(scene, true);
    }

    /**
     * Runs on ResourceLoadThread's background thread. The first pack path depends on the language
     * code, so detectLanguage() must already have run.
     */
    public void loadResources(final ResourceManager resources) {
        resources.getTexturePack(LanguageConfig.getLanguageCode()
                + "/gamescene-lang.xml");
        resources.getTexturePack("character.xml");
        resources.getTexturePack("fish.xml");
        resources.getTexturePack("8888-texture.xml");
        resources.getTexturePack("gamescene-common.xml");
        System.gc();
    }

    @Override
    public void onCreateScene() {
        getActivity().setLifecycleCallback(null);
    }

    @Override
    public void onShowScene() {
        // Both regions must exist before createSprites(). The text image comes from a per-language
        // folder, and Japanese or Chinese pass a scaled 444 by 319 size to the region. Any
        // exception goes to a.a.
        try {
            splashAtlas = new org.andengine.opengl.c.a.a.a_2(getActivity().g().h(), 1024, 512,
                    org.andengine.opengl.c.b.b.RGBA_8888, org.andengine.opengl.c.f.b);
            splashRegion = org.andengine.opengl.c.a.a.b.a(splashAtlas, getActivity(),
                    "splashBG.png", 0, 0);
            getEngine().h().a(splashAtlas);

            doraAtlas = new org.andengine.opengl.c.a.a.a_2(getActivity().g().h(), 512, 512,
                    org.andengine.opengl.c.b.b.RGBA_8888, org.andengine.opengl.c.f.f);
            doraRegion = org.andengine.opengl.c.a.a.b.a(
                    doraAtlas,
                    getActivity(),
                    LanguageConfig.getLanguageCode() + "/dora-txt.png", 0,
                    0);
            if (LanguageConfig.isJapanese() || LanguageConfig.isChinese()) {
                doraRegion.a(ScreenSettings.scaled(444.0f), ScreenSettings.scaled(319.0f));
            }
            getEngine().h().a(doraAtlas);
            createSprites();
        } catch (Exception e) {
            a.a(e);
        }
    }

    @Override
    public void onLoadScene() {
        new ResourceLoadThread(this).start();
    }

    /**
     * Hands both atlases to getActivity().u().b before the base class exit runs.
     */
    @Override
    public void onExitScene() {
        getActivity().u().b(splashAtlas);
        getActivity().u().b(doraAtlas);
        super.onExitScene();
    }

    /**
     * Uses the regions built in onShowScene(); the text sprite is placed at scaled (380, 250).
     */
    void createSprites() {
        org.andengine.c.e.a_2 sprite = new org.andengine.c.e.a_2(0.0f, 0.0f,
                splashRegion, RootGameActivity.instance.t());
        sprite.a_(sprite.t() / 2.0f, sprite.u() / 2.0f);
        c(sprite);

        sprite = new org.andengine.c.e.a_2(0.0f,
                0.0f, doraRegion,
                RootGameActivity.instance.t());
        sprite.a_(ScreenSettings.scaled(380.0f), ScreenSettings.scaled(250.0f));
        c(sprite);
    }
}
