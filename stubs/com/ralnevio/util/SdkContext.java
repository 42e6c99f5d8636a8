// Stand-in for the ad engine's global SDK context: init only logs.
package com.ralnevio.util;

import android.content.Context;
import android.util.Log;

public final class SdkContext {
    public static void init(Context context, String key) {
        Log.d("SdkContext", "init key=" + key);
    }
}
