// Stand-in for the GDT ad SDK's BannerView: a FrameLayout the app adds to its layout. loadAD puts
// a plain "AD" placeholder inside it (with a "×" when setShowClose(true)) and reports to the
// listener: onADReceiv and onADExposure, or onNoAD for an empty posId. destroy() empties it and
// drops the listener.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.function.Consumer;
import standin.Views;

public class BannerView extends FrameLayout {
    private final String posId;
    private BannerADListener listener;
    private boolean showClose;
    /** Kept only; this stand-in loads when loadAD is called and never refreshes by itself. */
    private int refreshSeconds;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        Views.handler().post(() -> {
            removeAllViews();
            AdError error = StandIn.checkPosId(posId);
            if (error != null) {
                report(l -> l.onNoAD(error));
                return;
            }
            View ad = Views.placeholder(getContext(), "AD", StandIn.COLOUR);
            ad.setOnClickListener(v -> report(BannerADListener::onADClicked));
            if (showClose) {
                View close = Views.corner(getContext(), "×");
                close.setOnClickListener(v -> {
                    removeAllViews();
                    report(BannerADListener::onADClosed);
                });
                ad = Views.frame(ad, close);
            }
            Views.fill(this, ad);
            report(BannerADListener::onADReceiv);
            report(BannerADListener::onADExposure);
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    private void report(Consumer<BannerADListener> call) {
        Views.handler().post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
