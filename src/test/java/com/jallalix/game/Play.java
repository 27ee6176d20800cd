package com.jallalix.game;

import static com.jallalix.game.GameDriver.text;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalix.game.common.BaseScene;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.dialog.GameHud;
import com.jallalix.game.gamescene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start command (mvn -q test -Dtest=Play; not part of the default test run): starts the game
 * as the launcher does, runs its clock through the loading scene and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        final ActivityController<RootGameActivity> controller =
                Robolectric.buildActivity(RootGameActivity.class).setup();
        final SceneManager sm = (SceneManager) controller.get().g().getScene();
        System.out.println("scene: " + name(sm.getCurrentScene()));
        // The texture packs load on a background thread, in real time: wait for it first.
        for (final Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith(".ResourceLoadThread")) {
                // join throws InterruptedException, which play() declares rather than catches.
                t.join(20000);
            }
        }
        int ms = 0;
        // 10 s in 100 ms steps. The loop ends early once the game scene is current.
        while (ms < 10000 && !(sm.getCurrentScene() instanceof GameScene)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ms += 100;
        }
        // ms is looper time spent, not wall time, and stops at 10 s.
        System.out.println("after " + ms / 1000.0 + " s: scene: " + name(sm.getCurrentScene()));
        if (sm.getCurrentScene() instanceof GameScene) {
            final GameHud hud = ((GameScene) sm.getCurrentScene()).getHud();
            System.out.println("coins: " + text(hud, "totalCoinText"));
            System.out.println("hooks: " + text(hud, "hookCountText") + text(hud, "hookLimitText"));
            System.out.println("hook clock: " + text(hud, "hookClockText"));
            System.out.println("best score: " + text(hud, "bestScoreText"));
        }
        // Destroyed at the end so a later test in the same JVM does not find this game's billing
        // manager.
        controller.pause().stop().destroy();
    }

    private static String name(final BaseScene scene) {
        return scene == null ? "none" : scene.getClass().getSimpleName();
    }
}
