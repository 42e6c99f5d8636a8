// Stand-in for the CSJ ad SDK's TTSplashAd: its view is a plain "Splash ad" placeholder with a
// "Skip" button. Setting the interaction listener reports onAdShow and starts the countdown: at
// COUNTDOWN_MS the view leaves its container and onAdTimeOver is reported; a click on "Skip"
// ends it early with onAdSkip instead. A click on the placeholder reports onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;
import standin.Views;

public class TTSplashAd {
    static final long COUNTDOWN_MS = 3000;
    private final Handler handler = Views.handler();
    private final Runnable timeOver = () -> end(AdInteractionListener::onAdTimeOver);
    private View view;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        View ad = Views.placeholder(context, "Splash ad", StandIn.COLOUR);
        ad.setOnClickListener(v -> handler.post(() -> {
            if (listener != null) {
                listener.onAdClicked(view, StandIn.INTERACTION_TYPE);
            }
        }));
        View skip = Views.corner(context, "Skip");
        skip.setOnClickListener(v -> handler.post(() -> end(AdInteractionListener::onAdSkip)));
        view = Views.frame(ad, skip);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        handler.post(() -> listener.onAdShow(view, StandIn.INTERACTION_TYPE));
        handler.postDelayed(timeOver, COUNTDOWN_MS);
    }

    private void end(Consumer<AdInteractionListener> call) {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(timeOver);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (listener != null) {
            call.accept(listener);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
