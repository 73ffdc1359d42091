package com.cylalix.smartpos.tysmartposapi.utils;

import android.util.Log;

/**
 * The SDK's log: android.util.Log, gated by the level set with setLogLevel (android.util.Log's
 * levels, VERBOSE by default).
 */
public class TYLog {
    /**
     * Messages below the level are dropped, and a level above ERROR, such as Log.ASSERT, silences
     * all four calls.
     */
    private static int sLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static void d(String tag, String msg) {
        // String.valueOf hands Log the text "null" in place of a null message.
        if (sLevel <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (sLevel <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (sLevel <= Log.WARN) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR) Log.e(tag, String.valueOf(msg));
    }
}
