// Stand-in for the ad engine's full-screen Chance splash: startChanceSpalsh adds a "Chance splash"
// placeholder over the activity's content, reports onSplashShowSuccess and, after the countdown
// (setCountDown seconds, default 3), removes it and reports onSplashDismiss; a click reports
// onSplashClick. Every callback arrives later on the main looper.
package com.melvelix.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelix.ad.sdk.listener.SplashListener2;

import java.util.function.Consumer;
import standin.Views;

public class SplashInternal {
    private static final String TAG = "SplashInternal";
    private static int countDownSeconds = 3;

    private final Handler handler = Views.handler();
    private final Activity activity;
    private final String placeId; // empty or null: the SDK's default placement
    private final SplashListener2 listener;
    private TextView placeholder;
    private boolean destroyed;

    public SplashInternal(Activity activity, String placeId, SplashListener2 listener) {
        this.activity = activity;
        this.placeId = placeId;
        this.listener = listener;
    }

    /** Seconds the splash stays up; applies to splashes shown afterwards. Values below 1 are ignored. */
    public static void setCountDown(int seconds) {
        if (seconds < 1) {
            Log.w(TAG, "countdown ignored: " + seconds);
            return;
        }
        countDownSeconds = seconds;
    }

    public void startChanceSpalsh() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            Views.remove(placeholder);
            placeholder = Views.placeholder(activity, "Chance splash", 0xFFEF6C00);
            placeholder.setOnClickListener(v -> report(SplashListener2::onSplashClick));
            activity.addContentView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onSplashShowSuccess();
            }
            handler.postDelayed(() -> {
                Views.remove(placeholder);
                placeholder = null;
                if (listener != null) {
                    listener.onSplashDismiss();
                }
            }, countDownSeconds * 1000L);
        });
    }

    public void Destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        Views.remove(placeholder);
        placeholder = null;
    }

    private void report(Consumer<SplashListener2> call) {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                call.accept(listener);
            }
        });
    }
}
