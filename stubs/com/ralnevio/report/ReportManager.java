// Stand-in for the ad engine's report uploader: a singleton that keeps the context and a
// running/stopped state, and logs when it stops.
package com.ralnevio.report;

import android.content.Context;
import android.util.Log;

public class ReportManager {
    private static final String TAG = "ReportManager";
    private static ReportManager instance;

    private final Context context;
    private boolean stopped;

    private ReportManager(Context context) {
        this.context = context;
    }

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void stop() {
        stopped = true;
        Log.d(TAG, "stop");
    }
}
