/*
 * Static wrappers over android.util.Log, where String.valueOf turns a null message into "null".
 * log, debug and logInfo use the fixed tag, logInfo at info level and the other two at debug
 * level. logWithTag and logDebug take the caller's tag.
 */
package com.wellelia.shoppingguide.util.log;

import android.util.Log;

/**
 * App log helper over android.util.Log.
 */
public class AppLogger {

    private static final String TAG = "ShoppingGuide";

    private AppLogger() {
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
