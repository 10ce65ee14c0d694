/*
 * Forwards to PreferenceReader.get and follows the same type-matching rules for the default.
 */
package com.sz.mobilesdk.util;

/**
 * Reads the store {@link PreferenceReader} writes.
 */
public class SPUtil {

    public static Object get(String key, Object defaultValue) {
        return PreferenceReader.get(key, defaultValue);
    }
}
