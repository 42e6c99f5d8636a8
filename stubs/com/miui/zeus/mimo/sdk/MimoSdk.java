// Stand-in for the Mimo ad SDK's MimoSdk: init answers on the next main-looper turn with
// onSdkInitSuccess, or onSdkInitFailed for an empty or null appId. isSdkReady() follows the last
// init answered: true after a success, false after a failure (and before any init).
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

import standin.Views;

public final class MimoSdk {
    private static boolean ready;

    private MimoSdk() {
    }

    public static void init(Context context, String appId, String appKey, String appToken,
                            IMimoSdkListener listener) {
        boolean ok = appId != null && !appId.isEmpty();
        Views.handler().post(() -> {
            ready = ok;
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onSdkInitSuccess();
            } else {
                listener.onSdkInitFailed();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }
}
