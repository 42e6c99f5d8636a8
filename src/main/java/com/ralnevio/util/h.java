package com.ralnevio.util;

import android.content.Context;
import android.content.Intent;

import com.ralnevio.engine.ChanceAdService;

/** Keeps the SDK's context and user agent, and starts the ad service. */
public class h {
    private static h instance;

    private final Context context;
    private final String userAgent;

    private h(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public static void a(Context context, String userAgent) {
        instance = new h(context, userAgent);
    }

    /** Null until a(Context, String) has run. */
    public static h a() {
        return instance;
    }

    public void a(Context context) {
        context.startService(new Intent(context, ChanceAdService.class));
    }
}
