/*
 * Wraps an interstitial ad from the ad library. The constructor requests an ad once MelvelixAD has
 * been initialized, and onReceiveAd shows it at once over the activity. Library callbacks arrive
 * here as an AdListener and pass through listenerImpl to the caller's InterstitialListener. Show,
 * failure and dismiss events reach the caller, while click and download-failure events are
 * dropped. When init has not run, ad stays null and the setters do nothing.
 */
package com.melvelix.ad.sdk;

import android.app.Activity;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.InterstitialAd;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.melvelix.ad.sdk.listener.InterstitialListener;

public class Interstitial implements AdListener {
    String Manufactory;
    /**
     * 插屏广告关闭模式：
     */
    public static final int CLOSE_MODE_CLOSE = 1;
    public static final int CLOSE_MODE_COUNTDOWN = 2;
    public static final int CLOSE_MODE_COUNTDOWN_WITH_CLOSE = 3;

    InterstitialAd ad;
    Activity activity;
    IntersititialListenerImplementsClass listenerImpl;
    InterstitialListener listener;

    /**
     * Uses an empty placement ID and otherwise behaves like the three-argument constructor.
     */
    public Interstitial(Activity activity, InterstitialListener listener) {
        this(activity, "", listener);
    }

    public Interstitial(Activity activity, String placementID, InterstitialListener listener) {
        this.activity = activity;
        this.listener = listener;
        // listener and listenerImpl are set before the init check, so they exist even when no ad
        // is requested.
        listenerImpl = new IntersititialListenerImplementsClass(this);

        // 配置初始化广告相关信息
        if (!MelvelixAD.sInit) {
            return;
        }

        startShowInsititial(placementID);

    }

    boolean doInit;

    public void startShowInsititial(String placementID) {
        ad = new InterstitialAd(activity);
        ad.setPlacementID(placementID);
        ad.setAdListener(this);
        ad.loadAd(new AdRequest());
        // Runs after loadAd on the same object. A new InterstitialAd is built on every call to
        // this method, and each one gets its own loadAd.
        ad.donotReloadAfterClose();
    }

    public void setDisplayTime(int closeTime) {
        // ad is null when the SDK was not initialized, so the time is then ignored.
        if (ad != null) {
            ad.setCountDownTime(closeTime);
        }
    }

    /**
     * Passes mode unchanged to setCloseMode and, like setDisplayTime, does nothing while ad is
     * null.
     */
    public void setInterstitialMode(int mode) {
        if (ad != null) {
            ad.setCloseMode(mode);
        }
    }

    public void destroyIntersititial() {
    }

    @Override
    public void onClickAd() {

    }

    @Override
    public void onDismissScreen() {
        listenerImpl.onInterstitialDismiss();
    }

    @Override
    public void onFailedToDownloadAd(PBException error) {

    }

    @Override
    public void onFailedToReceiveAd(PBException error) {
        // The listener receives the library exception's toString text as the error string.
        listenerImpl.onInterstitialRequestFailed(error.toString());
    }

    @Override
    public void onPresentScreen() {
        // Every show reports an empty message.
        listenerImpl.onInterstitialShowSuccess("");
    }

    @Override
    public void onReceiveAd() {
        try {
            // The ad is shown the moment it arrives. A PBException here reaches the listener as a
            // failed request.
            ad.showFloatView(activity);
        } catch (PBException e) {
            e.printStackTrace();
            listenerImpl.onInterstitialRequestFailed(e.toString());
        }
    }

    /** Passes every interstitial callback on to the owner's listener. */
    static class IntersititialListenerImplementsClass implements InterstitialListener {
        private final Interstitial owner;

        IntersititialListenerImplementsClass(Interstitial owner) {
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
}
