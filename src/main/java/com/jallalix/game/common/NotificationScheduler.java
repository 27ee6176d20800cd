/*
 * Schedules and cancels two reminder alarms, both delivered to DoraemonNotificationReceiver: a
 * one-shot alarm for the moment the hook count will be full, and a reminder repeating every 48
 * hours. Each alarm is found again by its action string, so a cancel call must use exactly the
 * action its schedule call used. RootGameActivity schedules both in onPause and cancels them in
 * onResume.
 */
package com.jallalix.game.common;

import android.content.Context;
import android.util.Log;

import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.level.SettingStore;

import java.util.Calendar;

public class NotificationScheduler extends AlarmHelper {

	public static void scheduleFullHook(Context context){
		int currentHooks = HookCounter.getInstance().getHooks();
		// At or above the limit nothing is scheduled, and no earlier alarm is cancelled.
		if (currentHooks < HookCounter.getInstance().getHookLimit()) {
			 // The delay is getRemainingTime() plus one getHookInterval() for each hook still
			 // missing after the next one; with limit 5, 2 hooks, 30 remaining and interval 600 it
			 // is 30 + 2 * 600 = 1230 seconds.
			 int delayInSeconds = (int) (HookCounter.getInstance().getRemainingTime() + (HookCounter.getInstance().getHookLimit() - currentHooks - 1)
			 * HookCounter.getInstance().getHookInterval());
			scheduleDelayed(context, delayInSeconds, "com.pttsolutioninc.game.DoraemonFishing2.FULL_HOOK_NOTIFICATION");
			Log.w("DoraemonNotification", "schedule full hook:" + delayInSeconds + ", curHooks:" + currentHooks);
		}
	}

	private static void scheduleDelayed(Context context, long delayInSeconds, String action) {
		scheduleOneShot(context, delayInSeconds, action, DoraemonNotificationReceiver.class);
	}

	private static void cancelByAction(Context context, String action) {
		cancelAlarm(context, action, DoraemonNotificationReceiver.class);
	}

	public static void cancelFullHook(Context context) {

		// The action matches the one in scheduleFullHook because the cancel rebuilds the same
		// PendingIntent.
		cancelAlarm(context, "com.pttsolutioninc.game.DoraemonFishing2.FULL_HOOK_NOTIFICATION",
				DoraemonNotificationReceiver.class);
		Log.w("DoraemonNotification", "unschedule hooks");
	}

	public static void cancelNotification(Context context) {
		cancelNotificationById(context, 1122);
	}

	public static void scheduleHungryReminder(Context context) {
		long startTime = getNextNightTime();
		scheduleRepeating(context, startTime, 48 * 60 * 60, "HUNGRY_NOTIFICATION_ACTION_STR",
				DoraemonNotificationReceiver.class);
		SettingStore.logWarning("schedule pisu hungry");

	}

	public static void cancelHungryReminder(Context context) {
		cancelByAction(context, "HUNGRY_NOTIFICATION_ACTION_STR");
	}

	private static long getNextNightTime() {
		Calendar calendar = Calendar.getInstance();
		// The first reminder is always 19:00 local time two days after today, whatever the current
		// hour; the result is in seconds because scheduleRepeating multiplies by 1000.
		calendar.set(Calendar.HOUR_OF_DAY, 19);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, 2);

		return calendar.getTime().getTime() / 1000;
	}
}
