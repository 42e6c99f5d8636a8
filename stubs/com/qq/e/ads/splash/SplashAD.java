// Stand-in for the GDT ad SDK's SplashAD: constructing it starts the splash. It adds a plain
// "Splash ad" placeholder to the container and reports onADPresent, onADExposure and
// onADTick(3000), then onADTick(2000) and onADTick(1000) a second apart, and at COUNTDOWN_MS
// removes the placeholder and reports onADDismissed. An empty posId reports onNoAD instead.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;
import standin.Views;

public class SplashAD {
    static final long COUNTDOWN_MS = 3000;
    private static final long TICK_MS = 1000;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    SplashADListener listener) {
        this(activity, container, appId, posId, listener, 0);
    }

    /** fetchDelay is accepted; the stand-in answers at once, so it never runs out. */
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        Handler handler = Views.handler();
        handler.post(() -> {
            AdError error = StandIn.checkPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            View ad = Views.placeholder(activity, "Splash ad", StandIn.COLOUR);
            ad.setOnClickListener(v -> handler.post(listener::onADClicked));
            Views.fill(container, ad);
            listener.onADPresent();
            listener.onADExposure();
            for (long t = 0; t < COUNTDOWN_MS; t += TICK_MS) {
                long left = COUNTDOWN_MS - t;
                handler.postDelayed(() -> listener.onADTick(left), t);
            }
            handler.postDelayed(() -> {
                container.removeView(ad);
                listener.onADDismissed();
            }, COUNTDOWN_MS);
        });
    }
}
