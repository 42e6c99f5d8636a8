package com.ralnevio.v4.config;

import android.content.Context;

/** Named key-value stores, one SharedPreferences file per name. */
public class ConfigStore {
    private static Context context;
    private static String appKey;

    public static void init(Context ctx, String key) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static void put(String name, String key, String value) {
        context.getSharedPreferences(appKey + "_" + name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        String value = context.getSharedPreferences(appKey + "_" + name, Context.MODE_PRIVATE).getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public static void release() {
        context = null;
    }
}
