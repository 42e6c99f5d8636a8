// Stand-in for the ad engine's interstitial: loadAd reports onReceiveAd; showFloatView shows a
// plain dialog with a "Chance interstitial" placeholder and reports onPresentScreen; dismissing
// the dialog reports onDismissScreen. Every callback arrives later on the main looper.
package com.ralnevio.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;

import java.util.function.Consumer;
import standin.Views;

public class InterstitialAd {
    /** showFloatView was called before a load completed (or after the loaded ad was shown). */
    public static final int ERROR_NOT_LOADED = 1003;

    private final Handler handler = Views.handler();
    private final Activity activity;
    private String placementId = ""; // empty or null: the SDK's default placement
    private AdListener listener;
    private boolean loaded;
    private boolean reloadAfterClose = true; // kept; the stand-in never reloads by itself
    private int countDownTime;               // kept; the dialog closes only when dismissed
    private int closeMode;
    private Dialog dialog;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setPlacementID(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void donotReloadAfterClose() {
        reloadAfterClose = false;
    }

    public void setCountDownTime(int seconds) {
        countDownTime = seconds;
    }

    public void setCloseMode(int mode) {
        closeMode = mode;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onReceiveAd();
            }
        });
    }

    /** Shows the loaded ad once; a second show needs a new load. */
    public void showFloatView(Activity activity) throws PBException {
        if (!loaded) {
            throw new PBException(ERROR_NOT_LOADED, "interstitial ad is not loaded");
        }
        loaded = false;
        TextView content = Views.placeholder(activity, "Chance interstitial", 0xFF2E7D32);
        content.setOnClickListener(v -> report(AdListener::onClickAd));
        dialog = Views.plainDialog(activity, content, false);
        dialog.setOnDismissListener(d -> report(AdListener::onDismissScreen));
        dialog.show();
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
