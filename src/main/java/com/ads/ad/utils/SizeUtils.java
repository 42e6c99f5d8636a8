/*
 * Converts dp to pixels by display density, rounding; 60dp at density 1.5 gives 90.
 */
package com.ads.ad.utils;

import android.content.Context;

public class SizeUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
