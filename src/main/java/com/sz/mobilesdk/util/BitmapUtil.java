/*
 * Converts a Bitmap to full-quality JPEG bytes and reads eight bytes as a big-endian long.
 */
package com.sz.mobilesdk.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		// Recycling happens only after compress has written every byte to the stream, so the
		// caller must not draw or reuse the bitmap afterwards.
		if (recycle) {
			bitmap.recycle();
		}
		byte[] data = outStream.toByteArray();
		try {
			outStream.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	public static long bytesToLong(byte[] bytes) {
		int byteArrayLength = 8;
		long value = 0;
		for (int i = 0; i < byteArrayLength; i++) {
			// Each pass shifts in the next byte as an unsigned value. Input shorter than eight
			// bytes throws ArrayIndexOutOfBoundsException.
			value = (value << byteArrayLength) | (bytes[i] & 0xff);
		}
		return value;
	}
}
