package com.ralnevio.util;

import android.content.Context;

import com.ralnevio.v4.c.AdFactory;

/** Hands the open app id on to the ad factory. */
public class AppIdSetter {
    private static final AppIdSetter instance = new AppIdSetter();

    public static AppIdSetter getInstance(Context context) {
        return instance;
    }

    public void setAppId(String openAppId) {
        AdFactory.setAppId(openAppId);
    }
}
