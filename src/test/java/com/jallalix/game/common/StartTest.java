/*
 * Robolectric tests of start-up. The activity registers itself as the static instance and shows a
 * loading scene, which hands over to the game scene with a fresh HUD. It asks the launcher for a
 * home-screen shortcut only on its first resume. It picks its language code from the device
 * locale. Tests that build the game activity keep its controller in the shared field so tearDown
 * can close it.
 */
package com.jallalix.game.common;

import static com.jallalix.game.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jallalix.game.GameDriver;
import com.jallalix.game.R;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LanguageConfig;
import com.jallalix.game.gamescene.LoadingScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Start, shortcut, language. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Stays null in tests that never build the game activity, which is why tearDown checks it
     * before closing.
     */
    private ActivityController<RootGameActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Waits for the loading scene's texture-pack thread, which runs in real time, so that the
     * clock is not run past the loading scene before its 2.93 s delay is even set.
     */
    static void joinLoadingThread() throws InterruptedException {
        // Matches threads by class-name suffix. join waits up to 20 s for each one and returns
        // without failing if it is still running.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith(".ResourceLoadThread")) {
                t.join(20000);
            }
        }
    }


    /**
     * Keeps only launcher install-shortcut broadcasts out of everything the application has sent,
     * so other broadcasts do not change the count.
     */
    private List<Intent> shortcutBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                found.add(i);
            }
        }
        return found;
    }

    @Test
    public void startShowsTheLoadingSceneThenTheGameWithItsHud() throws Exception {
        controller = Robolectric.buildActivity(RootGameActivity.class).setup();
        RootGameActivity activity = controller.get();
        assertSame(activity, RootGameActivity.instance);
        SceneManager sm = (SceneManager) activity.g().getScene();
        BaseScene loading = sm.getCurrentScene();
        assertTrue(loading instanceof LoadingScene);
        assertEquals(2, loading.al()); // splash and title
        joinLoadingThread();
        // 2.8 s of idle time stays below the 2.93 s loading delay, so the loading scene must still
        // be current. The next 1 s carries the clock to 3.8 s, past the delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2800));
        assertSame(loading, sm.getCurrentScene());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));

        GameScene game = (GameScene) sm.getCurrentScene();
        assertNull(loading.ag());
        assertSame(sm, game.ag());
        assertSame(game, game.getHud().ag());
        // A fresh save: no coins, six hooks out of a limit of six, a blank hook clock and no best
        // score.
        assertEquals("0", text(game.getHud(), "totalCoinText"));
        assertEquals("6", text(game.getHud(), "hookCountText"));
        assertEquals("/6", text(game.getHud(), "hookLimitText"));
        assertEquals("--:--", text(game.getHud(), "hookClockText"));
        assertEquals("0", text(game.getHud(), "bestScoreText"));
    }

    @Test
    public void shortcutIsRequestedOnTheFirstResumeOnly() {
        controller = Robolectric.buildActivity(RootGameActivity.class).setup();
        List<Intent> sent = shortcutBroadcasts();
        assertEquals(1, sent.size());
        Intent shortcut = sent.get(0);
        assertEquals(controller.get().getString(R.string.app_name),
                shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(controller.get().getResources().getResourceName(R.drawable.shortcut_icon), icon.resourceName);
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(RootGameActivity.class.getName(), launch.getComponent().getClassName());
        // A pause and resume passes through onResume again. The count staying at one shows the
        // request goes out on the first resume only.
        controller.pause().resume();
        assertEquals(1, shortcutBroadcasts().size());
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanLocaleStartsInKorean() throws Exception {
        // The ko qualifier from @Config sets the device locale before GameDriver.start runs the
        // game through to its game scene.
        controller = GameDriver.start().controller;
        assertEquals("ko", LanguageConfig.getLanguageCode());
        assertTrue(((SceneManager) controller.get().g().getScene()).getCurrentScene() instanceof GameScene);
    }

    @Test
    public void chineseAndOtherLocalesSelectZhAndEn() {
        // Each pair is a resource qualifier and the language code expected for it: Taiwan Chinese
        // maps to zh, and French falls back to en.
        String[][] cases = {{"zh-rTW", "zh"}, {"fr", "en"}};
        for (String[] c : cases) {
            // The new qualifiers apply to activities built afterwards, so a fresh bare Activity is
            // created for each case. The qualifier doubles as the assertion message, so a failure
            // names its case.
            RuntimeEnvironment.setQualifiers(c[0]);
            LanguageConfig.detectLanguage(Robolectric.buildActivity(Activity.class).create().get());
            assertEquals(c[0], c[1], LanguageConfig.getLanguageCode());
        }
    }
}
