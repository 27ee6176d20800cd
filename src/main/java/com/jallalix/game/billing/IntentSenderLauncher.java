/*
 * Base for billing classes that keeps the activity and handler. When a handler is given, it looks
 * up the activity's startIntentSender method by reflection.
 */
package com.jallalix.game.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

import java.lang.reflect.Method;

public abstract class IntentSenderLauncher {

	protected final Activity activity;
	protected final Handler handler;
	private static final Class INTENT_SENDER_PARAM_TYPES[] = {
			IntentSender.class, Intent.class, Integer.TYPE, Integer.TYPE,
			Integer.TYPE };
	private Method startIntentSenderMethod;
	private Object intentSenderArgs[];
	{
		// Five slots, one for each entry in INTENT_SENDER_PARAM_TYPES.
		intentSenderArgs = new Object[5];
	}

	public IntentSenderLauncher(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// With no handler, startIntentSenderMethod stays null.
		if (handler != null)
			bindStartIntentSender();
	}

	private void bindStartIntentSender() {
		try {
			startIntentSenderMethod = activity.getClass().getMethod(
					"startIntentSender",
					INTENT_SENDER_PARAM_TYPES);
		} catch (SecurityException | NoSuchMethodException e) {
			// A failed lookup also leaves the method null.
			startIntentSenderMethod = null;
		}
	}

	public Activity getActivity() {
		return activity;
	}
}
