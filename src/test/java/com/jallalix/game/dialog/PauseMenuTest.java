/*
 * Drives the pause menu through GameDriver in a Robolectric run. Each test starts a game and reads
 * the menu, its settings panel and its fish gallery out of private fields by name. It then taps
 * buttons and checks ag(), touch-area membership, static settings and saved preferences. The
 * helpers share the driver and the objects fetched by start, so start must run before any other
 * helper in a test. A button counts as active only while its object is in the scene manager's
 * touch-area list, so the assertions expect hidden buttons to be removed from that list, not just
 * faded.
 */
package com.jallalix.game.dialog;

import static com.jallalix.game.GameDriver.field;
import static com.jallalix.game.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jallalix.game.GameDriver;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.SoundManager;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.PetState;
import com.jallalix.game.gamescene.PetStateManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;
import com.jallalix.game.shop.hook.BonusSize;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pause menu opened by the HUD's pause button, its panels and their buttons. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
    /**
     * Set by start and replaced when a test starts the game again; the four fields below are
     * refreshed in the same call, so they never point into an older run.
     */
    private GameDriver d;
    private GameScene game;
    private PauseMenu menu;
    private SettingPanel settings;
    private FishPreviewPanel gallery;

    private void start() throws Exception {
        // Fields are read by their private names, so renaming pauseMenu, settingPanel or infoPanel
        // on the game or menu breaks every test here; the one-second advance runs before the first
        // tap.
        d = GameDriver.start();
        game = d.game();
        menu = (PauseMenu) field(game, "pauseMenu");
        settings = (SettingPanel) field(menu, "settingPanel");
        gallery = (FishPreviewPanel) field(menu, "infoPanel");
        d.advance(1);
    }

    private void tap(Object owner, String button) throws Exception {
        // Taps the button found by field name whether or not it is a registered touch area; the
        // dimmed-button test relies on this to show that a tap forced onto a refused button
        // changes nothing.
        d.tap((a_2) field(owner, button));
    }

    private boolean touchable(Object owner, String button) throws Exception {
        // True only when that exact object is registered with the scene manager as a touch area,
        // which is how the tests tell an active button from one that is merely drawn.
        return d.sceneManager().getTouchAreas().contains(field(owner, button));
    }

    /** The name of the frame an AnimatedSprite shows. */
    private static String frame(Object sprite) throws Exception {
        // Returns b() of the sprite's private currentFrame; the assertions compare the result with
        // image file names such as sound-on-btn.png or 1-1.png.
        return ((org.andengine.d.b.a.a.a.a.i) field(sprite, "currentFrame")).b();
    }

    private boolean paused() {
        // Pause is observed through the content layer ignoring its children's updates, not through
        // the menu, so the check is independent of whether the menu is attached.
        return game.content.isChildrenIgnoreUpdate();
    }

    private void back() {
        // Sends a real BACK key-down to the activity, then advances half a second so the key's
        // effect is in place before the caller asserts.
        d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.advance(0.5);
    }

    private void openSettings() throws Exception {
        // The settings button is tapped only after pausing and a half-second advance; while a
        // round is running that button stays out of the touch areas.
        tap(game.getHud(), "pauseButton");
        d.advance(0.5);
        tap(menu, "settingButton");
    }

    private QuestionBox dialog() throws Exception {
        // The settings panel keeps its question box in confirmDialog, and the reset and stop tests
        // reuse that one instance across several taps.
        return (QuestionBox) field(settings, "confirmDialog");
    }

    @Test
    public void pauseButtonOpensTheFullMenuWhosePanelsSwitchAndResumeCloses() throws Exception {
        start();
        tap(game.getHud(), "pauseButton");
        d.advance(0.5);
        // After the pause tap the menu's ag() is the game scene, and the HUD pause button leaves
        // the touch areas so it cannot reopen the menu.
        assertSame(game, menu.ag());
        assertTrue(paused());
        assertFalse(touchable(game.getHud(), "pauseButton"));
        // Full alpha marks the trophies button as usable; compare the 0.3 alpha seen when a round
        // is under way.
        assertEquals(1f, ((a_2) field(menu, "trophiesButton")).getAlpha(), 0);
        assertTrue(touchable(menu, "trophiesButton") && touchable(menu, "settingButton"));

        tap(menu, "settingButton");
        assertSame(menu, settings.ag());
        assertTrue(touchable(settings, "soundButton") && touchable(settings, "resetButton"));
        // The stop button is Vietnamese only.
        assertNull(((a_2) field(settings, "stopButton")).ag());
        assertFalse(touchable(settings, "stopButton"));

        // Trophies replaces settings: the settings panel is detached and its buttons leave the
        // touch areas, and a second trophies tap closes the gallery, so the button toggles.
        tap(menu, "trophiesButton");
        assertNull(settings.ag());
        assertFalse(touchable(settings, "soundButton"));
        assertSame(menu, gallery.ag());
        assertTrue(touchable(gallery, "nextButton"));
        tap(menu, "trophiesButton");
        assertNull(gallery.ag());

        // Resume undoes each step of the pause: menu detached, updates running again, menu buttons
        // unregistered and the HUD pause button registered once more.
        tap(menu, "resumeButton");
        assertNull(menu.ag());
        assertFalse(paused());
        assertFalse(touchable(menu, "resumeButton"));
        assertTrue(touchable(game.getHud(), "pauseButton"));
    }

    @Test
    public void duringARoundTheMenuIsDimmedAndItsDimmedButtonsRefuse() throws Exception {
        start();
        // A tap in the middle of the screen starts a round; the hook count of 5 is checked right
        // after to pin the state that the tap leaves.
        d.tap(ScreenSettings.designWidth * 0.6f, ScreenSettings.designHeight * 0.5f);
        assertEquals(5, HookCounter.getInstance().getHooks());
        tap(game.getHud(), "pauseButton");
        d.advance(0.5);
        assertTrue(paused());
        // With a round under way, trophies and settings are drawn at 0.3 alpha and kept out of the
        // touch areas.
        assertEquals(0.3f, ((a_2) field(menu, "trophiesButton")).getAlpha(), 0);
        assertEquals(0.3f, ((a_2) field(menu, "settingButton")).getAlpha(), 0);
        assertFalse(touchable(menu, "trophiesButton") || touchable(menu, "settingButton"));
        // Taps forced onto the dimmed buttons open neither panel, and menu.state stays 1.
        tap(menu, "trophiesButton");
        tap(menu, "settingButton");
        assertEquals(1, menu.state);
        assertNull(settings.ag());
        assertNull(gallery.ag());
        // Back leaves the pause when no question is open.
        back();
        assertNull(menu.ag());
        assertFalse(paused());
    }

    @Test
    public void effectsButtonFlipsFlagAndIconKeptOverARestartMusicButtonOnlyClicks() throws Exception {
        start();
        openSettings();
        assertTrue(SoundManager.isEffectOn());
        assertEquals("sound-on-btn.png", frame(field(settings, "soundButton")));
        // The tap sound is fetched by file name, and its play count is read before the taps so the
        // sound from each tap can be counted.
        final org.andengine.a.c.a_2 click = SoundManager.loadEffect("ButtonTapping.mp3");
        final int clicks = click.getPlayCount();
        // The music button plays exactly one click and leaves both its icon and the musicOn field,
        // read from a fresh SoundManager, in the on state.
        tap(settings, "musicButton");
        assertEquals(clicks + 1, click.getPlayCount());
        assertEquals("music-on-btn.png", frame(field(settings, "musicButton")));
        assertEquals(true, field(new SoundManager(), "musicOn"));

        // The effects button turns effects off and swaps the icon; the play count stays at clicks
        // + 1, so this tap plays no click.
        tap(settings, "soundButton");
        assertFalse(SoundManager.isEffectOn());
        assertEquals("sound-off-btn.png", frame(field(settings, "soundButton")));
        assertEquals(clicks + 1, click.getPlayCount());

        // Leaving saves the flag; the next start reads it and the icon shows it.
        d.controller.pause().stop().destroy();
        start();
        assertFalse(SoundManager.isEffectOn());
        openSettings();
        assertEquals("sound-off-btn.png", frame(field(settings, "soundButton")));
        // On the fresh activity the same button turns effects back on, and the icon follows the
        // flag again.
        tap(settings, "soundButton");
        assertTrue(SoundManager.isEffectOn());
        assertEquals("sound-on-btn.png", frame(field(settings, "soundButton")));
    }

    @Test
    public void resetAsksAndOnlyYesResetsAndRestartsTheSavedGame() throws Exception {
        start();
        final Activity act = d.activity;
        // Coins, depth, best score and a GAME-INSTRUCTION value of 10 are set directly, so the
        // reset has values to clear and No has values to keep.
        SettingStore.totalCoin = 500;
        SettingStore.depthLevel = 3;
        SettingStore.bestScore = 42;
        SettingStore.setPrefInt(act, "GAME-INSTRUCTION", 10);
        // After VERY_SAD.eatLimit meals the pet reports SAD; Yes is later expected to bring it
        // back to VERY_SAD.
        for (int i = 0; i < PetState.VERY_SAD.eatLimit; i++) {
            PetStateManager.getInstance().eat();
        }
        assertEquals(PetState.SAD, PetStateManager.getInstance().getState());
        // The child count of the content layer is recorded so that the check after Yes can show it
        // is unchanged.
        final int contentChildren = game.content.al();
        openSettings();

        tap(settings, "resetButton");
        final QuestionBox q = dialog();
        // The question is attached to the game rather than to the settings panel, and while it is
        // open the menu and settings buttons leave the touch areas, so only Yes and No respond.
        assertSame(game, q.ag());
        // Both labels are compared with string resources looked up by numeric id on the activity.
        assertEquals(act.getString(2131034143), text(q, "questionLabel"));
        assertEquals(act.getString(2131034151), text(q, "answerLabel"));
        assertFalse(touchable(menu, "resumeButton") || touchable(settings, "resetButton"));
        assertTrue(touchable(q, "yesButton") && touchable(q, "noButton"));

        // Back closes the question and the menu stays, as No does.
        back();
        assertNull(q.ag());
        assertFalse(touchable(q, "yesButton"));
        assertSame(game, menu.ag());
        assertTrue(touchable(menu, "resumeButton") && touchable(settings, "resetButton"));
        tap(settings, "resetButton");
        // Between reopening the question and tapping an answer, the driver advances 0.6 s, as in
        // the stop-button test.
        d.advance(0.6);
        // No leaves coins, depth, pet state and the GAME-INSTRUCTION value as they were, and the
        // game stays paused.
        tap(q, "noButton");
        assertNull(q.ag());
        assertEquals(500, SettingStore.totalCoin);
        assertEquals(3, SettingStore.depthLevel);
        assertEquals(PetState.SAD, PetStateManager.getInstance().getState());
        assertEquals(10, SettingStore.getPrefInt(act, "GAME-INSTRUCTION"));
        assertTrue(paused());

        tap(settings, "resetButton");
        d.advance(0.6);
        // Yes zeroes coins and depth, returns the pet to VERY_SAD and sets GAME-INSTRUCTION to 0,
        // and the resume button stays touchable, so the pause survives the reset.
        tap(q, "yesButton");
        assertNull(q.ag());
        assertEquals(0, SettingStore.totalCoin);
        assertEquals(0, SettingStore.depthLevel);
        assertEquals(PetState.VERY_SAD, PetStateManager.getInstance().getState());
        assertEquals(0, SettingStore.getPrefInt(act, "GAME-INSTRUCTION"));
        assertEquals(contentChildren, game.content.al());
        assertTrue(touchable(menu, "resumeButton"));
        // Reloading the store from the activity shows that the zeroes were saved, including
        // bestScore, which the test had set to 42.
        SettingStore.load(act);
        assertEquals(0, SettingStore.totalCoin);
        assertEquals(0, SettingStore.bestScore);
        // Back once the question is answered leaves the pause; the first-run hints start again.
        back();
        assertFalse(paused());
        // The counter was 0 right after Yes and reads 1 once play resumes.
        assertEquals(1, SettingStore.getPrefInt(act, "GAME-INSTRUCTION"));
    }

    @Test
    public void vietnameseStopButtonAsksThenPutsTheSmallHookPackBack() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The language is fixed at build time: set it as the activity is created, after detection.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                GameDriver.setStatic(LanguageConfig.class, "languageCode", "vi");
            }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        start();
        final HookCounter counter = HookCounter.getInstance();
        // The big pack is set before settings open, so the effect of the stop button shows as a
        // change from BIG.
        counter.setHookPack(BonusSize.BIG);
        openSettings();
        assertSame(settings, ((a_2) field(settings, "stopButton")).ag());
        assertTrue(touchable(settings, "stopButton"));

        // Stop uses the same confirmDialog as reset, with its own answer string; after No the pack
        // is still BIG.
        tap(settings, "stopButton");
        final QuestionBox q = dialog();
        assertEquals(d.activity.getString(2131034122), text(q, "answerLabel"));
        d.advance(0.6);
        tap(q, "noButton");
        assertEquals(BonusSize.BIG, counter.getHookPack());

        tap(settings, "stopButton");
        d.advance(0.6);
        // Yes sets the pack to SMALL and copies SMALL's limit and duration into the counter's hook
        // limit and interval.
        tap(q, "yesButton");
        assertEquals(BonusSize.SMALL, counter.getHookPack());
        assertEquals(BonusSize.SMALL.limit, counter.getHookLimit());
        assertEquals(BonusSize.SMALL.duration, counter.getHookInterval(), 0);
        // Initialising the counter again from the activity still yields SMALL, so the choice was
        // saved.
        HookCounter.init(d.activity);
        assertEquals(BonusSize.SMALL, HookCounter.getInstance().getHookPack());
    }

    @Test
    public void galleryStepsThroughTheFishWithFramePriceAndSilhouette() throws Exception {
        start();
        // Only index 1 of newFishData is marked '1'; level 2 then shows in full colour, while
        // levels 1 and 29 are drawn with red 0.
        SettingStore.newFishData[1] = '1';
        tap(game.getHud(), "pauseButton");
        d.advance(0.5);
        tap(menu, "trophiesButton");
        final AnimatedSprite fish = (AnimatedSprite) field(gallery, "fishSprite");
        final FishLabel price = (FishLabel) field(gallery, "priceText");

        // After prev the gallery is on level 1, showing frame 1-1.png with the price 2.
        tap(gallery, "prevButton");
        assertEquals(1, gallery.level);
        assertEquals("1-1.png", frame(fish));
        assertEquals("2", price.getText().toString());
        assertEquals(0f, fish.getRed(), 0);

        tap(gallery, "nextButton");
        assertEquals("2-1.png", frame(fish));
        assertEquals("1", price.getText().toString());
        assertEquals(1f, fish.getRed() * fish.getGreen() * fish.getBlue(), 0);
        // Starting from level 2, the 26 taps for levels 3 to 28 land on fish 28.
        for (int level = 3; level <= 28; level++) {
            tap(gallery, "nextButton");
        }
        assertEquals("28-1.png", frame(fish));
        // d_() of fish 28 is compared with scaled(5), against the scaled(30) checked for fish 29.
        assertEquals(ScreenSettings.scaled(5), fish.d_(), 1e-3);
        tap(gallery, "nextButton");
        // Two more nexts from 28 stop at 29, so next does not go past the last fish.
        tap(gallery, "nextButton");
        assertEquals(29, gallery.level);
        assertEquals("29-1.png", frame(fish));
        assertEquals("250", price.getText().toString());
        assertEquals(0f, fish.getRed(), 0);
        // The last fish sits further right.
        assertEquals(ScreenSettings.scaled(30), fish.d_(), 1e-3);

        // Closing and reopening the gallery starts again at level 1 with frame 1-1.png.
        tap(menu, "trophiesButton");
        tap(menu, "trophiesButton");
        assertEquals(1, gallery.level);
        assertEquals("1-1.png", frame(fish));
    }
}
