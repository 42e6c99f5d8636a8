// Stand-in for the ad engine's recommendation ad: loadAd reports onReceiveAd; showFloatView shows
// a plain dialog with a "Chance recommend" placeholder (width = ratio of the screen) and reports
// onPresentScreen, waiting for the load when it has not completed yet; dismissing the dialog
// reports onDismissScreen. Every callback arrives later on the main looper.
package com.melvelix.ad.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;

import java.util.function.Consumer;
import standin.Views;

public class RecommendAd {
    /** showFloatView without an activity, with a ratio outside (0, 1], or before any loadAd. */
    public static final int ERROR_BAD_SHOW = 1004;

    private final Handler handler = Views.handler();
    private final Activity activity;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;
    private Activity pendingActivity;
    private double pendingRatio;
    private String placeId; // empty or null: the SDK's default placement
    private Dialog dialog;

    public RecommendAd(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onReceiveAd();
            }
            if (pendingActivity != null) {
                Activity target = pendingActivity;
                pendingActivity = null;
                open(target, pendingRatio);
            }
        });
    }

    public void showFloatView(Activity activity, double ratio, String placeId) throws PBException {
        if (activity == null || !(ratio > 0 && ratio <= 1)) {
            throw new PBException(ERROR_BAD_SHOW, "recommend: no activity or ratio not in (0, 1]: " + ratio);
        }
        if (!loaded && !loading) {
            throw new PBException(ERROR_BAD_SHOW, "recommend: loadAd was not called");
        }
        this.placeId = placeId;
        if (loaded) {
            open(activity, ratio);
        } else {
            pendingActivity = activity;
            pendingRatio = ratio;
        }
    }

    /** Shows the loaded ad once; a second show needs a new load. */
    private void open(Activity target, double ratio) {
        loaded = false;
        TextView content = Views.placeholder(target, "Chance recommend", 0xFF6A1B9A);
        content.setOnClickListener(v -> report(AdListener::onClickAd));
        dialog = Views.plainDialog(target, content, false);
        dialog.setOnDismissListener(d -> report(AdListener::onDismissScreen));
        dialog.show();
        int width = (int) (target.getResources().getDisplayMetrics().widthPixels * ratio);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        report(AdListener::onPresentScreen);
    }

    private void report(Consumer<AdListener> call) {
        handler.post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
