// Stand-in for Lenovo's analytics tracker: a singleton that logs each call while showLog(true) is on.
package com.lenovo.lps.reaper.sdk;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    private boolean showLog;

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void showLog(boolean show) {
        showLog = show;
        log("showLog " + show);
    }

    public void initialize(Context context) {
        log("initialize");
    }

    public void setAppToken(String token) {
        log("setAppToken " + token);
    }

    private void log(String message) {
        if (showLog) {
            Log.i("AnalyticsTracker", message);
        }
    }
}
