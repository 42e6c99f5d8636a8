// Stand-in for the ad engine's report uploader: a singleton whose calls only log.
package com.ralnevio.report;

import android.content.Context;
import android.util.Log;

public class ReportManager {
    private static final ReportManager instance = new ReportManager();

    public static ReportManager getInstance(Context context) {
        return instance;
    }

    public void stop() {
        Log.d("ReportManager", "stop");
    }
}
