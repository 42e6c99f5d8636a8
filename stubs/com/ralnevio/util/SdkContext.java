// Stand-in for the ad engine's global SDK context: keeps the context and key it was initialised
// with, and logs the call.
package com.ralnevio.util;

import android.content.Context;
import android.util.Log;

public final class SdkContext {
    private static final String TAG = "SdkContext";
    private static Context context;
    private static String key;

    private SdkContext() {
    }

    public static synchronized void init(Context context, String key) {
        SdkContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SdkContext.key = key;
        Log.d(TAG, "init key=" + key);
    }
}
