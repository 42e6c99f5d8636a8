/*
 * Callbacks reporting a banner's request outcome and its successful display.
 */
package com.melvelix.ad.sdk.listener;

public interface BannerListener {
    void onBannerShowSuccess(String message);

    void onBannerRequestFailed(String error);

    void onBannerRequestSuccess();
}
