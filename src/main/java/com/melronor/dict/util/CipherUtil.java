/*
 * Decrypts a hex-encoded AES ciphertext. The 128-bit key is derived by seeding a SHA1PRNG
 * SecureRandom from the Crypto provider with the seed string's bytes and letting an AES
 * KeyGenerator draw from it.
 */
package com.melronor.dict.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

	public static String decrypt(String seed, String encrypted)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// getBytes and new String below both use the platform default charset.
		byte[] keyb = seed.getBytes();
		byte[] rawKey = deriveKey(keyb);
		byte[] encryptedBytes = hexToBytes(encrypted);

		byte[] result = aesDecrypt(rawKey, encryptedBytes);

		return new String(result);
	}

	public static byte[] hexToBytes(String str) {
		// Two hex characters per byte; "0aff" gives {10, -1}, a trailing odd character is ignored,
		// and a non-hex pair throws NumberFormatException.
		int len = str.length() / 2;
		byte[] buffer = new byte[len];
		for (int i = 0; i < len; i++) {
			buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return buffer;
	}

	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {

		KeyGenerator kg = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(seed);
		// The key is taken from the seeded generator, so it is fixed by the seed bytes as that
		// generator expands them.
		kg.init(128, sr);
		SecretKey sk = kg.generateKey();
		return sk.getEncoded();
	}

	private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// The bare "AES" transformation uses the provider's default mode and padding, which must
		// match how the ciphertext was produced.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(encrypted);
	}

	private static byte[] permutation = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
}
