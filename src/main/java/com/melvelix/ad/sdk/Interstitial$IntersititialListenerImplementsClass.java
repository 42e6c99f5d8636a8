package com.melvelix.ad.sdk;

import com.melvelix.ad.sdk.listener.InterstitialListener;

/** Passes every interstitial callback on to the owner's listener. */
public class Interstitial$IntersititialListenerImplementsClass implements InterstitialListener {
    private final Interstitial owner;

    public Interstitial$IntersititialListenerImplementsClass(Interstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialShowSuccess(String message) {
        owner.listener.onInterstitialShowSuccess(message);
    }

    @Override
    public void onInterstitialRequestFailed(String error) {
        owner.listener.onInterstitialRequestFailed(error);
    }

    @Override
    public void onInterstitialDismiss() {
        owner.listener.onInterstitialDismiss();
    }
}
