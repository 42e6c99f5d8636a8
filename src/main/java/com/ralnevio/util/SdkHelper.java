package com.ralnevio.util;

import android.content.Context;
import android.content.Intent;

import com.ralnevio.engine.ChanceAdService;

/** Keeps the SDK's context and user agent, and starts the ad service. */
public class SdkHelper {
    private static SdkHelper instance;

    private final Context context;
    private final String userAgent;

    private SdkHelper(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public static void init(Context context, String userAgent) {
        instance = new SdkHelper(context, userAgent);
    }

    /** Null until init(Context, String) has run. */
    public static SdkHelper getInstance() {
        return instance;
    }

    public void startService(Context context) {
        context.startService(new Intent(context, ChanceAdService.class));
    }
}
