package com.melvelix.ad.sdk;

import com.melvelix.ad.sdk.listener.RecommendListener;

/** Passes every recommend callback on to the owner's listener. */
public class Recommend$HelpListener implements RecommendListener {
    private final Recommend owner;

    public Recommend$HelpListener(Recommend owner) {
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
