// Stand-in for the ad engine's banner view: loadAd puts a plain "Chance banner" placeholder inside
// this view and reports onReceiveAd then onPresentScreen; a click reports onClickAd. Every
// callback arrives later on the main looper.
package com.ralnevio.ads;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnevio.listener.AdListener;

import java.util.function.Consumer;
import standin.Views;

public class AdView extends FrameLayout {
    private final Handler handler = Views.handler();
    private final String placementId; // empty or null: the SDK's default placement
    private AdListener listener;
    private TextView placeholder;
    private int requestInterval; // kept; the placeholder does not rotate
    private int displayTime;
    private boolean destroyed;

    public AdView(Activity activity, String placementId) {
        super(activity);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setRequestInterval(int seconds) {
        requestInterval = seconds;
    }

    public void setDisplayTime(int seconds) {
        displayTime = seconds;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            placeholder = Views.placeholder(getContext(), "Chance banner", 0xFF1565C0);
            placeholder.setOnClickListener(v -> report(AdListener::onClickAd));
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.onReceiveAd();
            }
            report(AdListener::onPresentScreen);
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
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
