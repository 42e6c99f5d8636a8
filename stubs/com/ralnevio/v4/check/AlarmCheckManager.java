// Stand-in for the ad engine's alarm-driven checks: a singleton that keeps the context and logs
// each checker it is asked to stop.
package com.ralnevio.v4.check;

import android.content.Context;
import android.util.Log;

public class AlarmCheckManager {
    private static final String TAG = "AlarmCheckManager";
    private static AlarmCheckManager instance;

    private final Context context;

    private AlarmCheckManager(Context context) {
        this.context = context;
    }

    public static synchronized AlarmCheckManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmCheckManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void stopCheck(Checker checker) {
        Log.d(TAG, "stopCheck " + (checker == null ? "null" : checker.getClass().getSimpleName()));
    }
}
