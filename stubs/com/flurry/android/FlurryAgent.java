// Stand-in for Flurry analytics' com.flurry.android.FlurryAgent: sessions are counted in memory and
// nothing is sent anywhere.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
	/** API key of the last session started. */
	public static String apiKey;
	/** Sessions started and not yet ended. */
	public static int openSessions;

	public static synchronized void onStartSession(Context context, String key) {
		apiKey = key;
		openSessions++;
	}

	public static synchronized void onEndSession(Context context) {
		if (openSessions > 0)
			openSessions--;
	}
}
