package com.ralnevio.util;

import android.content.Context;

import com.ralnevio.v4.c.AdFactory;

/** Hands the open app id on to the ad factory. */
public class l {
    private static final l instance = new l();

    public static l a(Context context) {
        return instance;
    }

    public void a(String openAppId) {
        AdFactory.setAppId(openAppId);
    }
}
