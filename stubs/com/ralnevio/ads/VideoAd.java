// Stand-in for the ad engine's video ad: loadAd reports onReceiveAd; show plays a full-screen
// "Chance video" placeholder dialog, reports onPresentScreen and, after PLAY_TIME_MS, closes it
// and reports onDismissScreen. A show before the load completes waits for it. Every callback
// arrives later on the main looper.
package com.ralnevio.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.ralnevio.listener.AdListener;

import java.util.function.Consumer;
import standin.Views;

public class VideoAd {
    public static final long PLAY_TIME_MS = 2000;

    private final Handler handler = Views.handler();
    private final Activity activity;
    private final String placementId; // empty or null: the SDK's default placement
    private AdListener listener;
    private boolean vertical; // kept; the placeholder fills the screen either way
    private boolean loaded;
    private boolean showPending;
    private boolean destroyed;
    private Dialog dialog;

    public VideoAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setIsVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onReceiveAd();
            }
            if (showPending) {
                play();
            }
        });
    }

    public void show() {
        if (destroyed || (dialog != null && dialog.isShowing())) {
            return;
        }
        if (loaded) {
            play();
        } else {
            showPending = true;
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void play() {
        loaded = false;
        showPending = false;
        TextView content = Views.placeholder(activity, "Chance video", 0xFF212121);
        content.setOnClickListener(v -> report(AdListener::onClickAd));
        dialog = Views.plainDialog(activity, content, true);
        dialog.setOnDismissListener(d -> report(AdListener::onDismissScreen));
        dialog.show();
        report(AdListener::onPresentScreen);
        Dialog playing = dialog;
        handler.postDelayed(playing::dismiss, PLAY_TIME_MS);
    }

    private void report(Consumer<AdListener> call) {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                call.accept(listener);
            }
        });
    }
}
