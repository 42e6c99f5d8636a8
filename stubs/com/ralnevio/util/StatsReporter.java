// Stand-in for the ad engine's statistics reporter: a singleton that logs one line per report
// instead of sending it.
package com.ralnevio.util;

import android.content.Context;
import android.util.Log;

import com.ralnevio.v4.c.AdSource;

public class StatsReporter {
    private static final String TAG = "StatsReporter";
    private static final StatsReporter instance = new StatsReporter();

    public static StatsReporter getInstance(Context context) {
        return instance;
    }

    public void reportInit(String appId, String publisherId, String placeId) {
        Log.i(TAG, "init appId=" + appId + " publisherId=" + publisherId + " placeId=" + placeId);
    }

    public void reportEvent(AdSource source, int adType, String posId, long value) {
        Log.i(TAG, "event " + source + " adType=" + adType + " posId=" + posId + " value=" + value);
    }

    public void reportResult(AdSource source, int adType, String posId, long value) {
        Log.i(TAG, "result " + source + " adType=" + adType + " posId=" + posId + " value=" + value);
    }
}
