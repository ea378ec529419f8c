/*
 * String helpers: MD5 hex digests, random UUIDs, one-line Base64, and the build's channel name,
 * which is read from manifest meta-data through PushUtils.
 */
package com.brarilia.mobile.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class StringUtils {

	/**
	 * 32 lower-case hex digits of the MD5 of the text's UTF-8 bytes.
	 */
	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so every byte yields
				// exactly two digits; for example -1 gives "ff" and 10 gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The Java platform requires MessageDigest to support MD5, so this path is not
			// expected to run; it is wrapped as unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static String createUUID(Context context) {
		return UUID.randomUUID().toString();
	}

	/**
	 * Base64 of the UTF-8 bytes, on one line.
	 */
	public static String encryptBASE64(String text) {
		// NO_WRAP drops the line breaks that Android's Base64 would otherwise insert every 76
		// characters.
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/**
	 * 渠道名: the manifest's UMENG_CHANNEL meta-data, or "" when there is none.
	 */
	public static String getChannelName(Context context) {
		String channel = PushUtils.getMetaValue(context, "UMENG_CHANNEL");
		// A missing key gives an empty string rather than null, so callers can concatenate the
		// result directly.
		return channel == null ? "" : channel;
	}
}
