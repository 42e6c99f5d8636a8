// Stand-in for the ad engine's core manager: a singleton whose calls only log.
package com.ralnevio.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ralnevio.v4.cache.CacheManager;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance(Context context, Handler handler) {
        return instance;
    }

    public void start() {
        Log.d("AdManager", "start");
    }

    public void stop() {
        Log.d("AdManager", "stop");
    }

    public void setCacheManager(CacheManager cacheManager) {
        Log.d("AdManager", "setCacheManager");
    }
}
