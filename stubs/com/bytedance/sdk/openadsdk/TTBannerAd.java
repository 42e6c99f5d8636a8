// Stand-in for the CSJ ad SDK's TTBannerAd: its view is a plain "AD" placeholder with a small
// "×" dislike button. Setting the interaction listener reports onAdShow; a click on the
// placeholder reports onAdClicked; a click on "×" reports onSelected(0, "dislike") to the
// callback given to setShowDislikeIcon.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import standin.Views;

public class TTBannerAd {
    private View view;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    /** Kept only; there is one placeholder, so nothing slides. */
    private int slideIntervalMs;

    TTBannerAd(Context context) {
        View ad = Views.placeholder(context, "AD", StandIn.COLOUR);
        ad.setOnClickListener(v -> Views.handler().post(() -> {
            if (listener != null) {
                listener.onAdClicked(view, StandIn.INTERACTION_TYPE);
            }
        }));
        View close = Views.corner(context, "×");
        close.setOnClickListener(v -> Views.handler().post(() -> {
            if (dislike != null) {
                dislike.onSelected(0, "dislike");
            }
        }));
        view = Views.frame(ad, close);
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int intervalMs) {
        slideIntervalMs = intervalMs;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        Views.handler().post(() -> listener.onAdShow(view, StandIn.INTERACTION_TYPE));
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
