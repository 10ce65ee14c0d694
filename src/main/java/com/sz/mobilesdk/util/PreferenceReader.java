/*
 * Reads and writes one private SharedPreferences file through the application context. The runtime
 * type of the value or default picks which typed getter or putter is used, and several public
 * methods only forward to put and get. Writes use apply, so they show in memory at once and reach
 * disk asynchronously.
 */
package com.sz.mobilesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sz.mobilesdk.common.SZApplication;

/**
 * The SDK's key/value store (file "sz_preferences"); {@link SPUtil} reads the same file.
 */
public class PreferenceReader {

    private static SharedPreferences prefs() {
        // Needs SZApplication.onCreate to have run, since the context comes from its static
        // instance.
        return SZApplication.getContext().getSharedPreferences("sz_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value of the default's type, or the default. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        // A missing key returns the default object itself, even when it is null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        // The default's type must match the stored type. For example, reading a key stored as a
        // String with an Integer default makes getInt throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, including null, is read as a string. A non-null default of another
        // type, such as Double, throws ClassCastException on this cast.
        return sp.getString(key, (String) defaultValue);
    }

    public static Object getValue(String key, Object defaultValue) {
        return get(key, defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored through toString, so a Double 1.5 becomes "1.5" and must be
            // read back with a String default. A null value passed to putString removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void save(String key, String value) {
        put(key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
