package com.jallalix.game.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

public class RalbetecPayment {

	/**
	 * Access token of the last successful Ralbetec login, or null.
	 */
	public static Serializable accessToken;

	/**
	 * Receives the login activity's result (request code 1024): the token comes as extra
	 * "ACCESS_TOKEN" with RESULT_OK.
	 */
	public static void onLoginResult(int resultCode, Intent data) {
		Serializable token = null;
		// A cancelled result or a missing intent leaves token null, and that case is only logged.
		if (resultCode == Activity.RESULT_OK && data != null)
			token = data.getSerializableExtra("ACCESS_TOKEN");
		if (token == null) {
			Log.w("RalbetecPayment", "Login failed, result code " + resultCode);
			return;
		}
		// A failed login never clears an earlier token, because accessToken is overwritten only by
		// a non-null value.
		accessToken = token;
	}
}
