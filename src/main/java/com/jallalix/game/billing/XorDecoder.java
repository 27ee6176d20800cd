/*
 * Decodes Base64 text, XORs each byte with the password bytes, cycling the password, and builds a
 * String.
 */
package com.jallalix.game.billing;

public class XorDecoder {

	public static String decode(String encoded, String passwd) {
		return new String(xorBytes(decodeBase64(encoded), passwd.getBytes()));
	}

	private static byte[] decodeBase64(String encoded) {
		try {
			return Base64.decode(encoded);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] xorBytes(byte[] src, byte[] mask) {
		byte[] dest = new byte[src.length];
		for (int i = 0; i < src.length; ++i) {
			// The mask wraps by index; a 3-byte mask applies bytes 0, 1, 2, 0, 1 to a 5-byte
			// source.
			dest[i] = (byte) (src[i] ^ mask[i % mask.length]);
		}
		return dest;
	}
}
