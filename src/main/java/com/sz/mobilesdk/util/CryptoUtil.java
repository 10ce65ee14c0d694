/*
 * Hashes strings with MD5 into lowercase hex, converts between bytes and hex, reads big-endian
 * longs and Base64-encodes UTF-8 text. The salted helpers build their input as value{salt} and
 * pass it through md5, which formats the digest with toHexString and byteToHex.
 */
package com.sz.mobilesdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class CryptoUtil {

	/**
	 * Index i holds the lowercase hex digit for the value i.
	 */
	private final static String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static String toHexString(byte[] b) {
		StringBuilder resultSb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHex(b[i]));
		}
		return resultSb.toString();
	}

	private static String byteToHex(byte b) {
		int n = b;
		// Bytes are signed, so -1 becomes 255, which gives d1 = 15 and d2 = 15, producing "ff".
		if (n < 0) {
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	public static byte[] hexToBytes(String hexStr) {
		// An odd-length string drops its last character, so "abc" yields the single byte 0xab.
		// Each pair parses as 0 to 255 and wraps to a signed byte, so "ff" becomes -1.
		byte[] b = new byte[hexStr.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int j = i * 2;
			b[i] = Integer.valueOf(hexStr.substring(j, j + 2), 16).byteValue();
		}
		return b;
	}

	public static long bytesToLong(byte[] bytes) {
		int byteArrayLength = 8;
		long value = 0;
		for (int i = 0; i < byteArrayLength; i++) {
			// The read is big-endian: {0,0,0,0,0,0,1,0} gives 256.
			value = (value << byteArrayLength) | (bytes[i] & 0xff);
		}
		return value;
	}

	public static String md5(String src) {
		if (src == null) {
			return null;
		} else {
			String s = null;
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				// getBytes without a charset uses the platform default. The result is 32 hex
				// characters, or null if digesting throws.
				byte[] bTmp = src.getBytes();
				byte[] md5Bytes = digest.digest(bTmp);
				s = CryptoUtil.toHexString(md5Bytes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return s;
		}
	}

	@SuppressWarnings("static-access")
	public static String base64Encode(String src) {
		if (src == null || src.length() == 0) {
			return "";
		}
		try {
			byte[] bytes = src.getBytes("UTF-8");
			// NO_WRAP keeps the output on one line with no trailing newline.
			byte[] encoded = Base64.encode(bytes, 0, bytes.length,
					Base64.NO_WRAP);
			return new String(encoded, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 *
	 * @param mdPass
	 *            预设密码
	 * @param inPass
	 *            输入密码
	 */
	public static String doubleMd5Salted(String mdPass, String inPass) {
		// A null argument concatenates as the text "null". The second md5 hashes the 32-character
		// hex string of the first hash, not its raw bytes.
		String a = CryptoUtil.md5(inPass + "{" + mdPass + "}");
		String b = CryptoUtil.md5(a);
		return b;
	}

	/**
	 * 盐值加密 md5(stringToMd5 + "{" + salt + "}")
	 */
	public static String md5Salted(String stringToMd5, String salt) {
		String a = CryptoUtil.md5(stringToMd5 + "{" + salt + "}");
		return a;
	}

}
