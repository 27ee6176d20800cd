package com.jallalix.game.common;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Base class for notifications with AlarmManager (provides helper methods to
 * cancel / schedule notifications).
 */
public class AlarmHelper {
	/** Dismisses the notification with the given id. */
	protected static void cancelNotificationById(Context context, int id) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.cancel(id);
	}

	/**
	 * Schedules a repeating alarm using the given action, parameters and
	 * delivery method.
	 * 
	 * @param startTime
	 *            First trigger time in seconds since the epoch.
	 * @param repeatInSeconds
	 *            Interval between alarms in seconds.
	 */
	protected static void scheduleRepeating(Context context, long startTime, long repeatInSeconds, String action,
			Class receiver) {
		PendingIntent intent = buildPendingIntent(context, action, receiver);

		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC alarms do not wake a sleeping device; they are delivered at the next wake. Seconds
		// are converted to ms here.
		mgr.setRepeating(AlarmManager.RTC, startTime * 1000, repeatInSeconds * 1000, intent);
	}

	/**
	 * Schedules a one-shot alarm using the given action, parameters and
	 * delivery method.
	 * 
	 * @param delayInSeconds
	 *            Time delay in seconds from now.
	 */
	protected static void scheduleOneShot(Context context, long delayInSeconds, String action, Class receiver) {
		// The delay is based on wall-clock time, so changing the system clock moves the trigger.
		long triggeredAtTime = System.currentTimeMillis() + delayInSeconds * 1000;

		PendingIntent intent = buildPendingIntent(context, action, receiver);

		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, triggeredAtTime, intent);
	}

	/** Remove the alarm scheduled using the given action and delivery method. */
	protected static void cancelAlarm(Context context, String action, Class receiver) {
		PendingIntent intent = buildPendingIntent(context, action, receiver);
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// AlarmManager matches by Intent equality, so a freshly built intent with the same action
		// and receiver removes the earlier alarm.
		mgr.cancel(intent);
	}

	/** Creates the PendingIntent object used by Android to deliver alarms. */
	private static PendingIntent buildPendingIntent(Context context, String action, Class receiver) {
		Intent i = new Intent(context, receiver);
		i.setAction(action);
		// This lets the broadcast reach the receiver even while the app is in the stopped state.
		i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		// Every alarm shares request code 1234, so the action is what tells them apart. With
		// FLAG_CANCEL_CURRENT, scheduling the same action again replaces the earlier alarm.
		return PendingIntent.getBroadcast(context, 1234, i, PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
