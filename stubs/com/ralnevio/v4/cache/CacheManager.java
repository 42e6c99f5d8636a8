// Stand-in for the ad engine's creative cache: a singleton that keeps the context and a
// started/stopped state, and logs each change.
package com.ralnevio.v4.cache;

import android.content.Context;
import android.util.Log;

public class CacheManager {
    private static final String TAG = "CacheManager";
    private static CacheManager instance;

    private final Context context;
    private boolean started;

    private CacheManager(Context context) {
        this.context = context;
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void start() {
        started = true;
        Log.d(TAG, "start");
    }

    public void stop() {
        started = false;
        Log.d(TAG, "stop");
    }
}
