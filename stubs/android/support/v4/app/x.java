// Stand-in for the support library's NotificationCompat.Builder (obfuscated as android.support.v4.app.x):
// hands icon, title, text and tap intent to the platform's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class x {
	private final Notification.Builder builder;

	public x(Context context) {
		builder = new Notification.Builder(context);
	}

	public x a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	public x a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	public x b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	public x a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	public Notification a() {
		return builder.build();
	}
}
