/*
 * Logs at error level under "tag " plus the class's full name.
 */
package com.ads.ad.utils;

import android.util.Log;

public class LLog {
    public static void e(Class clazz, String message) {
        Log.e("tag " + clazz.getName(), message);
    }
}
