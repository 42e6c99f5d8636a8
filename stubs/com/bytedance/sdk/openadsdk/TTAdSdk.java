// Stand-in for the CSJ ad SDK's TTAdSdk: init keeps the config; getAdManager returns the manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new Manager();
    static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final class Manager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new StandInAdNative(context);
        }

        /** The app asks for its own permissions; the stand-in needs none. */
        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    }
}
