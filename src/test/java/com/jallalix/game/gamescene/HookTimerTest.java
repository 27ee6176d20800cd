/*
 * Follows the hook counter through a running game and through direct calls. The first test reads
 * the HUD texts from a started GameDriver, spends a hook with a round-starting tap, and lets the
 * clock run. It then stands for 15 minutes away by rewriting the last check time between pause and
 * resume, and reads the saved file. The second test calls consumeHooks and grantHooks on the
 * singleton and watches the stored time_ellapsed to see when the 900 s timer restarts and when it
 * keeps running.
 */
package com.jallalix.game.gamescene;

import static com.jallalix.game.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jallalix.game.GameDriver;
import com.jallalix.game.level.ScreenSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The hook counter in the game: the HUD's hook count and clock, spending a hook, the refill. */
@RunWith(RobolectricTestRunner.class)
public class HookTimerTest {
    /** The HUD clock "mm:ss" in seconds. */
    private static int clock(Object hud) throws Exception {
        // Splits "mm:ss" on the colon. The idle "--:--" would not parse, so this is only called
        // while a refill is pending.
        final String[] mmss = text(hud, "hookClockText").split(":");
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    @Test
    public void hudCountsTheClockDownAfterARoundStartsAndShowsTheRefill() throws Exception {
        final GameDriver d = GameDriver.start();
        final GameScene game = d.game();
        final Object hud = game.getHud();
        d.advance(1.5);
        assertEquals("6", text(hud, "hookCountText"));
        assertEquals("/6", text(hud, "hookLimitText"));
        assertEquals("--:--", text(hud, "hookClockText"));

        // A round costs a hook, which starts the 15 minutes of the next one.
        d.tap(ScreenSettings.designWidth * 0.6f, ScreenSettings.designHeight * 0.5f);
        d.advance(1.5);
        assertEquals("5", text(hud, "hookCountText"));
        final int shown = clock(hud);
        // The 1.5 s advance after the tap may already have taken up to 2 s off the 900 s, hence
        // the window of 898 to 900.
        assertTrue(shown + " s", shown >= 898 && shown <= 900);
        d.advance(10);
        // Ten seconds later the clock reads 10 less, within 1 s for rounding.
        assertEquals(shown - 10, clock(hud), 1);

        // Back after 15 minutes away: the hook is back and the HUD shows it at once.
        final HookCounter counter = HookCounter.getInstance();
        // The time is rewritten while paused, so resume sees a full 900 s absence. The HUD must
        // read 6 straight after resume, before any frame is advanced.
        d.controller.pause();
        counter.values.put("last_check_time", String.valueOf(System.currentTimeMillis() / 1000.0 - 900));
        d.controller.resume();
        assertEquals("6", text(hud, "hookCountText"));
        d.advance(1.1);
        assertEquals(6, counter.getHooks());
        assertEquals("--:--", text(hud, "hookClockText"));
        // The save file is read as ISO-8859-1 bytes and must not contain a plain "hooks=" entry.
        final byte[] file = Files.readAllBytes(new File(d.activity.getFilesDir(), "hook_counter.txt").toPath());
        assertFalse(new String(file, StandardCharsets.ISO_8859_1).contains("hooks="));
    }

    @Test
    public void addHooksRestartsTheTimerOnlyWhenTheCountCrossesTheLimit() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageConfig.detectLanguage(activity);
        HookCounter.init(activity);
        final HookCounter counter = HookCounter.getInstance();
        counter.consumeHooks(1);
        assertEquals(900.0, counter.getRemainingTime(), 0);
        // With 500 s already counted, spending more hooks while below the limit keeps the running
        // timer: 900 - 500 = 400 s remain.
        counter.values.put("time_ellapsed", "500.0");
        counter.consumeHooks(2);
        assertEquals(400.0, counter.getRemainingTime(), 0);
        // 3 hooks plus 4 makes 7, above the limit of 6, so the elapsed time is zeroed.
        counter.grantHooks(4);
        assertEquals(7, counter.getHooks());
        assertEquals("0.0", counter.values.get("time_ellapsed"));
        counter.values.put("time_ellapsed", "500.0");
        // Back at 6, no refill is pending, so the remaining time is -1 and the stored 500 is left
        // untouched.
        counter.consumeHooks(1);
        assertEquals(-1.0, counter.getRemainingTime(), 0);
        assertEquals("500.0", counter.values.get("time_ellapsed"));
        // Dropping from the limit to 5 restarts a full 900 s, even though 500 was still stored.
        counter.consumeHooks(1);
        assertEquals(900.0, counter.getRemainingTime(), 0);
    }
}
