/*
 * Checks the hook counter's refill arithmetic on a plain Robolectric activity. setUp detects the
 * language, clears the singleton with reset and builds it again with init, so each test starts
 * from the counter's first-run state. Each test then rewinds the stored last check time and calls
 * refreshHooks to stand for time spent away.
 */
package com.jallalix.game.gamescene;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hook counter on its real raw resource refills one hook per full interval. */
@RunWith(RobolectricTestRunner.class)
public class HookCounterTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageConfig.detectLanguage(activity);
        // reset comes before init so that a counter left by an earlier test is not reused.
        HookCounter.reset();
        HookCounter.init(activity);
    }

    /**
     * Writes the last check time as epoch seconds minus the gap, in the string form kept in
     * values, so the next refreshHooks sees that many seconds as elapsed.
     */
    private static void lastCheckSecondsAgo(HookCounter counter, double seconds) {
        counter.values.put("last_check_time", String.valueOf(System.currentTimeMillis() / 1000.0 - seconds));
    }

    @Test
    public void firstRunStartsFullAndRefillsByInterval() {
        HookCounter counter = HookCounter.getInstance();
        assertEquals(6, counter.getHooks());
        assertEquals(6, counter.getHookLimit());
        assertEquals(900.0, counter.getHookInterval(), 0);

        // Worked case: 6 - 4 leaves 2 hooks; 2000 s at a 900 s interval holds two whole intervals
        // (1800 s), giving 4 hooks, and the spare 200 s leaves 900 - 200 = 700 s until the next
        // one.
        counter.consumeHooks(4);
        lastCheckSecondsAgo(counter, 2000);
        counter.refreshHooks();
        assertEquals(4, counter.getHooks());
        assertEquals(700.0, counter.getRemainingTime(), 1.0);

        // Rebuilding the singleton from storage must give back the refilled count, not the
        // first-run 6.
        HookCounter.reset();
        HookCounter.init(activity);
        assertEquals(4, HookCounter.getInstance().getHooks());
    }

    @Test
    public void refillNeverPassesTheLimit() {
        HookCounter counter = HookCounter.getInstance();
        counter.consumeHooks(1);
        // 5 hooks plus two intervals would make 7, so the count stops at the limit of 6 and the
        // remaining time reads -1, meaning no refill is pending.
        lastCheckSecondsAgo(counter, 2000);
        counter.refreshHooks();
        assertEquals(6, counter.getHooks());
        assertEquals(-1.0, counter.getRemainingTime(), 0);
    }
}
