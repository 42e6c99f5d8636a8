/*
 * Drives a recommend ad that the caller builds and passes in. The constructor registers this
 * object as that ad's listener, and showRecommend loads and shows the ad once MelvelixAD is
 * initialized. Library callbacks become RecommendListener events through helpListener, which
 * forwards them to the caller's listener. Without init, showRecommend returns and no callback is
 * produced.
 */
package com.melvelix.ad.sdk;

import android.app.Activity;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.melvelix.ad.sdk.listener.RecommendListener;

public class Recommend implements AdListener {

    private String ID = "recommend";
    private RecommendAd ad;
    private Activity activity;
    RecommendListener listener;
    private HelpListener helpListener;
    private String placeID;

    /**
     * ad must not be null, because setlistener calls setAdListener on it straight away. placeID
     * stays null with this constructor.
     */
    public Recommend(Activity activity, RecommendAd ad, RecommendListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.ad = ad;
        this.setlistener();
        this.helpListener = new HelpListener(this);
    }

    /**
     * Runs the three-argument constructor first, so listener registration happens before placeID
     * is set.
     */
    public Recommend(Activity activity, RecommendAd ad, String placeId, RecommendListener listener) {
        this(activity, ad, listener);
        this.placeID = placeId;
    }

    private void setlistener() {
        ad.setAdListener(this);
    }

    private void startRecommend(Activity act, String recommendId, String placeID, RecommendAd ad) {
        if (ad != null) {
            // The float view is requested right after loadAd, without waiting for onReceiveAd. A
            // show failure reaches the listener as a failed request.
            ad.loadAd(new AdRequest());
            try {
                // placeID is null here unless the four-argument constructor was used.
                ad.showFloatView(act, 1.0, placeID);
            } catch (PBException e) {
                e.printStackTrace();
                helpListener.onRecommendRequestFailed(e.toString());
            }
        }
    }

    /**
     * 显示推荐
     */
    public void showRecommend() {
        if (!MelvelixAD.sInit) {
            return;
        }

        startRecommend(activity, ID, placeID, ad);
    }

    /**
     * Clicks are dropped, as are download failures below. The other four callbacks each map to one
     * RecommendListener method.
     */
    @Override
    public void onClickAd() {

    }

    @Override
    public void onDismissScreen() {
        helpListener.onRecommendDismiss();
    }

    @Override
    public void onFailedToDownloadAd(PBException error) {

    }

    @Override
    public void onFailedToReceiveAd(PBException error) {
        // The error string is the exception's toString text, the same form startRecommend uses for
        // show failures.
        helpListener.onRecommendRequestFailed(error.toString());
    }

    @Override
    public void onPresentScreen() {
        helpListener.onRecommendShowSuccess();
    }

    @Override
    public void onReceiveAd() {
        helpListener.onRecommendRequestSuccess();
    }

    /** Passes every recommend callback on to the owner's listener. */
    static class HelpListener implements RecommendListener {
        private final Recommend owner;

        HelpListener(Recommend owner) {
            this.owner = owner;
        }

        @Override
        public void onRecommendRequestSuccess() {
            owner.listener.onRecommendRequestSuccess();
        }

        @Override
        public void onRecommendRequestFailed(String error) {
            owner.listener.onRecommendRequestFailed(error);
        }

        @Override
        public void onRecommendShowSuccess() {
            owner.listener.onRecommendShowSuccess();
        }

        @Override
        public void onRecommendDismiss() {
            owner.listener.onRecommendDismiss();
        }
    }
}
