// Stand-in for the Mimo ad SDK's banner, splash and interstitial worker. load(id) answers on the
// next main-looper turn with onAdLoaded(1), or onAdFailed when the SDK is not ready or the id is
// empty; show() then presents the ad once per load (onAdFailed if nothing is loaded);
// loadAndShow does both. Presenting reports onAdPresent: a banner or splash puts a plain
// placeholder into the container (a splash leaves it and reports onAdDismissed at SPLASH_MS), an
// interstitial opens a plain dialog whose dismissal reports onAdDismissed. A click on the
// placeholder reports onAdClick. recycle() removes the ad and silences the worker.
package com.miui.zeus.mimo.sdk.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.function.Consumer;
import standin.Views;

final class AdWorker implements IAdWorker {
    static final long SPLASH_MS = 3000;
    private final Handler handler = Views.handler();
    private final Context context;
    private final ViewGroup container;
    private final AdType type;
    private MimoAdListener listener;
    private boolean loaded;
    private View shown;
    private Dialog dialog;

    AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void loadAndShow(String adId) {
        load(adId, true);
    }

    @Override
    public void load(String adId) {
        load(adId, false);
    }

    @Override
    public void show() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (loaded) {
                present();
            } else {
                listener.onAdFailed(StandIn.NOT_LOADED);
            }
        });
    }

    @Override
    public void recycle() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        removeShown();
    }

    private void load(String adId, boolean thenShow) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            String error = StandIn.check(adId);
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            loaded = true;
            listener.onAdLoaded(1);
            if (thenShow) {
                present();
            }
        });
    }

    private void present() {
        loaded = false;
        boolean splash = type == AdType.AD_SPLASH;
        View ad = Views.placeholder(context, type == AdType.AD_INTERSTITIAL ? "Interstitial ad"
                : splash ? "Splash ad" : "AD", StandIn.COLOUR);
        ad.setOnClickListener(v -> report(MimoAdListener::onAdClick));
        if (type == AdType.AD_INTERSTITIAL) {
            dialog = Views.dialog(context, ad, d -> report(MimoAdListener::onAdDismissed));
        } else {
            removeShown();
            shown = ad;
            container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
            if (splash) {
                handler.postDelayed(() -> {
                    removeShown();
                    report(MimoAdListener::onAdDismissed);
                }, SPLASH_MS);
            }
        }
        listener.onAdPresent();
    }

    private void removeShown() {
        if (shown != null) {
            container.removeView(shown);
            shown = null;
        }
    }

    private void report(Consumer<MimoAdListener> call) {
        handler.post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
