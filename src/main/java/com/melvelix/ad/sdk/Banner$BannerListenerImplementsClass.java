package com.melvelix.ad.sdk;

import com.melvelix.ad.sdk.listener.BannerListener;

/** Passes every banner callback on to the owner's listener. */
public class Banner$BannerListenerImplementsClass implements BannerListener {
    private final Banner owner;

    public Banner$BannerListenerImplementsClass(Banner owner) {
        this.owner = owner;
    }

    @Override
    public void onBannerShowSuccess(String message) {
        owner.listener.onBannerShowSuccess(message);
    }

    @Override
    public void onBannerRequestFailed(String error) {
        owner.listener.onBannerRequestFailed(error);
    }

    @Override
    public void onBannerRequestSuccess() {
        owner.listener.onBannerRequestSuccess();
    }
}
