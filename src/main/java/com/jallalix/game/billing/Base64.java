/*
 * Decodes a Base64 string using Android's decoder with its DEFAULT flags.
 */
package com.jallalix.game.billing;

public class Base64 {

	public static byte[] decode(String encoded) {
		return android.util.Base64.decode(encoded, android.util.Base64.DEFAULT);
	}
}
