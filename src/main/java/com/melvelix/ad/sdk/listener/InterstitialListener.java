/*
 * Callbacks for an interstitial's failed request, its display and its dismissal.
 */
package com.melvelix.ad.sdk.listener;

public interface InterstitialListener {
    void onInterstitialShowSuccess(String message);

    void onInterstitialRequestFailed(String error);

    void onInterstitialDismiss();
}
