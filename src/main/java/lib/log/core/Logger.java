/*
 * Static wrappers over android.util.Log: log and debug go to Log.d, info to Log.i, and error and e
 * to Log.e, with a default tag when none is given.
 */
package lib.log.core;

import android.util.Log;

/**
 * The app's one logger, over android.util.Log.
 */
public final class Logger {

    private static final String TAG = "PBB";

    private Logger() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }
}
