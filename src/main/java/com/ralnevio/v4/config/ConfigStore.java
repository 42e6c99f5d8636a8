/*
 * Each store name maps to its own private preferences file prefixed with the app key, e.g. key abc
 * and name engine give abc_engine; values are kept as strings.
 */
package com.ralnevio.v4.config;

import android.content.Context;
import android.content.SharedPreferences;

/** Named key-value stores, one SharedPreferences file per name. */
public class ConfigStore {
    private static Context context;
    private static String appKey;

    public static void init(Context ctx, String key) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    private static SharedPreferences store(String name) {
        return context.getSharedPreferences(appKey + "_" + name, Context.MODE_PRIVATE);
    }

    public static void put(String name, String key, String value) {
        store(name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        String value = store(name).getString(key, null);
        // A missing key gives defValue; stored text other than true, ignoring case, reads as
        // false.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    /**
     * After release, every store call fails until init runs again, since context is null.
     */
    public static void release() {
        context = null;
    }
}
