package com.jallalix.game.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Basic functionality for showing notifications using
 * AlarmManager/BroadcastReceiver.
 */
public abstract class NotificationReceiverBase extends BroadcastReceiver {
	/**
	 * Shows a status bar notification (to prompt the user to return to the game
	 * and do something).
	 */
	protected void showNotification(Context context, int icon, String title, String message, int notificationId) {
		android.support.v4.app.x builder = new android.support.v4.app.x(context);
		builder.a(icon);
		builder.a(title);
		builder.b(message);

		Intent intent = new Intent(context, RootGameActivity.class);
		// If the activity is already on top, it is reused rather than stacked again.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// A fixed request code with FLAG_CANCEL_CURRENT cancels the tap intent of any earlier
		// notification built here.
		PendingIntent pi = PendingIntent.getActivity(context, 123, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		builder.a(pi);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(notificationId, builder.a());

		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on as the notification is posted. This requires
		// the WAKE_LOCK permission.
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP,
				"abc123");
		// Held briefly; released automatically when the timeout expires.
		wakeLock.acquire(2000);
	}

}
