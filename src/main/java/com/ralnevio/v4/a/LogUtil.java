/*
 * Formats its arguments with String.format and logs the text at debug level.
 */
package com.ralnevio.v4.a;

import android.util.Log;

public class LogUtil {
    public static void d(String format, Object... args) {
        Log.d("RalnevioRequest", String.format(format, args));
    }
}
