/*
 * Application subclass that adds nothing beyond the default onCreate.
 */
package com.jallalix.game.common;

import android.app.Application;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
