// Stand-in for the ad engine's core manager: a singleton that keeps the context, the service's
// handler, the cache manager and a started/stopped state, and logs each change.
package com.ralnevio.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ralnevio.v4.cache.CacheManager;

public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager instance;

    private final Context context;
    private final Handler handler;
    private CacheManager cacheManager;
    private boolean started;

    private AdManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The first call's context and handler are kept. */
    public static synchronized AdManager getInstance(Context context, Handler handler) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext() != null ? context.getApplicationContext() : context, handler);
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

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }
}
