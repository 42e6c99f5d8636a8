// Stand-in for Lenovo's analytics tracker: a singleton that keeps the context and app token, and
// logs each call while showLog(true) is on.
package com.lenovo.lps.reaper.sdk;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static AnalyticsTracker instance;

    private Context context;
    private String appToken;
    private boolean showLog;

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void showLog(boolean show) {
        showLog = show;
        log("showLog " + show);
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        log("initialize");
    }

    public void setAppToken(String token) {
        appToken = token;
        log("setAppToken " + token);
    }

    private void log(String message) {
        if (showLog) {
            Log.i(TAG, message);
        }
    }
}
