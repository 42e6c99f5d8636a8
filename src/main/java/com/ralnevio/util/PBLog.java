/*
 * Thin wrapper over android.util.Log: debug takes the caller's tag, while info and error use the
 * fixed PBLog tag.
 */
package com.ralnevio.util;

import android.util.Log;

public class PBLog {
    private static final String TAG = "PBLog";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
