/*
 * Parses numbers from strings without throwing. Null, empty or unparsable input returns a default,
 * which is zero for the Safe variants.
 */
package com.sz.mobilesdk.util;

import android.text.TextUtils;

public class SafeParser {

    public static double parseDoubleSafe(String value) {
        // 0L widens to 0.0.
        return parseDoubleOrDefault(value, 0L);
    }

    public static double parseDoubleOrDefault(String value, double defaultVal) {
        if (TextUtils.isEmpty(value)) {
            return defaultVal;
        }
        try {
            // Double.parseDouble trims surrounding whitespace, so " 2.5 " gives 2.5.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    public static int parseIntSafe(String value) {
        return parseIntOrDefault(value, 0);
    }

    public static int parseIntOrDefault(String value, int defaultVal) {
        if (TextUtils.isEmpty(value)) {
            return defaultVal;
        }
        try {
            // Whitespace is not trimmed here, so " 7" and "3.5" both return defaultVal.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }
}
