// Stand-in for the CSJ ad SDK's TTInteractionAd: showInteractionAd opens a plain dialog with an
// "Interstitial ad" placeholder and reports onAdShow; a click on the placeholder reports
// onAdClicked; dismissing the dialog (its "×", back) reports onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.function.Consumer;
import standin.Views;

public class TTInteractionAd {
    private AdInteractionListener listener;

    TTInteractionAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        View ad = Views.placeholder(activity, "Interstitial ad", StandIn.COLOUR);
        ad.setOnClickListener(v -> report(AdInteractionListener::onAdClicked));
        Views.dialog(activity, ad, d -> report(AdInteractionListener::onAdDismiss));
        report(AdInteractionListener::onAdShow);
    }

    private void report(Consumer<AdInteractionListener> call) {
        Views.handler().post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
