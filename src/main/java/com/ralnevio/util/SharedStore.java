/*
 * Static facade over one private preferences file named ralnevio_store, holding string values
 * only; prefs stays null until init.
 */
package com.ralnevio.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's persisted settings, over SharedPreferences. init must run before any other call. */
public class SharedStore {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ralnevio_store", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    public static String get(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
