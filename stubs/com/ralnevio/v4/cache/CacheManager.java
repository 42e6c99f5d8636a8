// Stand-in for the ad engine's creative cache: a singleton whose calls only log.
package com.ralnevio.v4.cache;

import android.content.Context;
import android.util.Log;

public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance(Context context) {
        return instance;
    }

    public void start() {
        Log.d("CacheManager", "start");
    }

    public void stop() {
        Log.d("CacheManager", "stop");
    }
}
