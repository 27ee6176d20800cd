/*
 * Checks the reminder path end to end. Pausing a game that is two hooks short schedules a one-shot
 * hook alarm and a repeating hunger alarm. Firing either alarm makes the receiver post
 * notification 1122 while it holds a wake lock for about two seconds. Resuming cancels both alarms
 * and removes the notification. A second test, on a plain activity, shows that full hooks schedule
 * no hook alarm and that an unknown broadcast action posts nothing and takes no wake lock.
 */
package com.jallalix.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.jallalix.game.GameDriver;
import com.jallalix.game.R;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.LanguageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** Leaving with missing hooks sets the reminders, their broadcast posts the notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private static final String FULL_HOOK = "com.pttsolutioninc.game.DoraemonFishing2.FULL_HOOK_NOTIFICATION";
    private static final String HUNGRY = "HUNGRY_NOTIFICATION_ACTION_STR";

    private static Map<String, ScheduledAlarm> alarms(Context ctx) {
        // Alarms are keyed by action, so a second alarm with the same action would replace the
        // first.
        final Map<String, ScheduledAlarm> byAction = new HashMap<>();
        for (ScheduledAlarm a : shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            byAction.put(shadowOf(a.operation).getSavedIntent().getAction(), a);
        }
        return byAction;
    }

    private static NotificationManager notifications(Context ctx) {
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void leavingWithMissingHooksSchedulesRemindersWhoseAlarmsPostTheNotification() {
        final GameDriver d = GameDriver.start();
        final RootGameActivity act = d.activity;
        // Two hooks short gives one hook alarm and one hunger alarm, and nothing else.
        HookCounter.getInstance().consumeHooks(2);
        final long before = System.currentTimeMillis();
        d.controller.pause();
        final Map<String, ScheduledAlarm> alarms = alarms(act);
        assertEquals(2, alarms.size());

        // Full in one interval for the next hook plus one for the other missing hook.
        final ScheduledAlarm full = alarms.get(FULL_HOOK);
        assertEquals(AlarmManager.RTC, full.getType());
        // An interval of 0 makes this a one-shot alarm.
        assertEquals(0, full.getIntervalMs());
        // The window runs from before + 1,798,000 ms to now + 1,800,000 ms. This allows the 2 s of
        // slack the test accepts plus whatever time the pause itself takes.
        assertTrue(full.getTriggerAtMs() >= before + 1_798_000);
        assertTrue(full.getTriggerAtMs() <= System.currentTimeMillis() + 1_800_000);
        final Intent fullIntent = shadowOf(full.operation).getSavedIntent();
        assertEquals(DoraemonNotificationReceiver.class.getName(), fullIntent.getComponent().getClassName());
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiver even after the app
        // has been stopped.
        assertTrue((fullIntent.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES) != 0);

        final ScheduledAlarm hungry = alarms.get(HUNGRY);
        // The expected hunger trigger is 19:00:00.000 local time two days after today's date,
        // repeating every 48 hours.
        final Calendar night = Calendar.getInstance();
        night.set(Calendar.HOUR_OF_DAY, 19);
        night.set(Calendar.MINUTE, 0);
        night.set(Calendar.SECOND, 0);
        night.set(Calendar.MILLISECOND, 0);
        night.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(AlarmManager.RTC, hungry.getType());
        assertEquals(night.getTimeInMillis(), hungry.getTriggerAtMs());
        assertEquals(48 * 3600 * 1000L, hungry.getIntervalMs());

        final AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
        shadowOf(am).fireAlarm(full);
        // The advance lets the broadcast reach the receiver and the notification be posted.
        d.advance(0.1);
        Notification n = shadowOf(notifications(act)).getNotification(1122);
        assertEquals(act.getString(R.string.notify_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(String.format(act.getString(R.string.full_hook_one_day), 6),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.logo_noti, n.getSmallIcon().getResId());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        final Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(RootGameActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the notification opens the game activity with only FLAG_ACTIVITY_SINGLE_TOP set.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
        final PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The receiver holds a wake lock that is released within about two seconds, which 2.1 s of
        // clock covers.
        assertTrue(lock.isHeld());
        d.advance(2.1);
        assertFalse(lock.isHeld());

        shadowOf(am).fireAlarm(hungry);
        d.advance(0.1);
        n = shadowOf(notifications(act)).getNotification(1122);
        assertEquals(act.getString(R.string.full_hunger_one_day), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Both reminders use id 1122, so the hunger notice replaced the hook notice and only one
        // is posted.
        assertEquals(1, shadowOf(notifications(act)).size());

        // Coming back cancels both alarms and takes the notification down.
        d.controller.resume();
        // Resuming cancels both alarms and clears the notification.
        assertTrue(alarms(act).isEmpty());
        assertNull(shadowOf(notifications(act)).getNotification(1122));
    }

    @Test
    public void fullHooksSetNoHookAlarmAndAnotherActionPostsNothing() {
        // A plain Activity is used, not the game, so only the static helpers under test run. The
        // language and the hook counter are set up first because scheduling reads them.
        final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageConfig.detectLanguage(act);
        HookCounter.init(act);
        NotificationScheduler.scheduleFullHook(act);
        // A freshly started hook counter is full, so scheduleFullHook sets no alarm.
        assertFalse(alarms(act).containsKey(FULL_HOOK));

        // An unknown action is ignored: no notification is posted and no wake lock is taken.
        new DoraemonNotificationReceiver().onReceive(act, new Intent("another.ACTION"));
        assertEquals(0, shadowOf(notifications(act)).size());
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }
}
