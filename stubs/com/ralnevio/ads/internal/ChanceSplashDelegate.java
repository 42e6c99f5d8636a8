// Stand-in for the ad engine's Chance splash: load puts a "Chance splash" placeholder in the
// container and reports onReceiveAd, onPresentScreen and, after COUNTDOWN_MS, removes it and
// reports onDismissScreen; a click reports onClickAd. An empty or null app id, or no container,
// is reported through onFailedToReceiveAd. Every callback arrives later on the main looper.
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevio.ads.AdParams;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;

import java.util.function.Consumer;
import standin.Views;

public class ChanceSplashDelegate {
    public static final int ERROR_NO_APP_ID = 1001;
    public static final int ERROR_NO_CONTAINER = 1002;
    public static final long COUNTDOWN_MS = 3000;

    private final Handler handler = Views.handler();
    private final AdParams params;
    private final Activity activity;
    private final ViewGroup container;
    private final String publisherId; // empty or null: the SDK's default placement
    private final AdListener listener;
    private String appId;
    private TextView placeholder;
    private boolean destroyed;

    public ChanceSplashDelegate(AdParams params, Activity activity, ViewGroup container,
            String publisherId, AdListener listener) {
        this.params = params;
        this.activity = activity;
        this.container = container;
        this.publisherId = publisherId;
        this.listener = listener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void load() {
        if (TextUtils.isEmpty(appId)) {
            PBException error = new PBException(ERROR_NO_APP_ID, "splash: app id is empty");
            report(l -> l.onFailedToReceiveAd(error));
            return;
        }
        if (container == null) {
            PBException error = new PBException(ERROR_NO_CONTAINER, "splash: no container");
            report(l -> l.onFailedToReceiveAd(error));
            return;
        }
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            Views.remove(placeholder);
            placeholder = Views.placeholder(activity, "Chance splash", 0xFFEF6C00);
            placeholder.setOnClickListener(v -> report(AdListener::onClickAd));
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onReceiveAd();
            }
            report(AdListener::onPresentScreen);
            handler.postDelayed(() -> {
                Views.remove(placeholder);
                placeholder = null;
                report(AdListener::onDismissScreen);
            }, COUNTDOWN_MS);
        });
    }

    /** The placeholder shows itself when loaded; nothing more to do. */
    public void show() {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        Views.remove(placeholder);
        placeholder = null;
    }

    private void report(Consumer<AdListener> call) {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                call.accept(listener);
            }
        });
    }
}
