// Stand-in for the ad engine's alarm-driven checks: a singleton whose calls only log.
package com.ralnevio.v4.check;

import android.content.Context;
import android.util.Log;

public class AlarmCheckManager {
    private static final AlarmCheckManager instance = new AlarmCheckManager();

    public static AlarmCheckManager getInstance(Context context) {
        return instance;
    }

    public void stopCheck(Checker checker) {
        Log.d("AlarmCheckManager", "stopCheck");
    }
}
