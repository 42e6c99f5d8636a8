/*
 * A second splash callback set, with the same four events as SplashListener.
 */
package com.melvelix.ad.sdk.listener;

public interface SplashListener2 {
    void onSplashShowSuccess();

    void onSplashRequestFailed(String error);

    void onSplashDismiss();

    void onSplashClick();
}
