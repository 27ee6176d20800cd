/*
 * Encrypts and decrypts byte arrays with AES under a raw key supplied by the caller; each call
 * builds its own Cipher, so the two methods share no state.
 */
package com.jallalix.game.billing;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	public static byte[] encrypt(byte[] clearText, byte[] key) {
		byte[] encrypted = null;
		try {
			SecretKeySpec secretKeySpec1 = new SecretKeySpec(key, "AES");
			Cipher cipher1 = Cipher.getInstance("AES");
			// Mode 1 is Cipher.ENCRYPT_MODE; on any exception the stack trace is printed and null
			// is returned.
			cipher1.init(1, secretKeySpec1);
			encrypted = cipher1.doFinal(clearText);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return encrypted;
	}

	public static byte[] decrypt(byte[] encrypted, byte[] key) {
		byte[] original = null;

		try {
			SecretKeySpec secretKeySpec1 = new SecretKeySpec(key, "AES");
			Cipher cipher1 = Cipher.getInstance("AES");
			// Mode 2 is Cipher.DECRYPT_MODE; a wrong key or bad input returns null.
			cipher1.init(2, secretKeySpec1);
			original = cipher1.doFinal(encrypted);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return original;
	}
}
