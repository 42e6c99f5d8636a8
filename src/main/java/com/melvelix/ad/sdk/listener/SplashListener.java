/*
 * Callbacks for a splash ad's display, failed request, dismissal and click.
 */
package com.melvelix.ad.sdk.listener;

public interface SplashListener {
    void onSplashShowSuccess();

    void onSplashRequestFailed(String error);

    void onSplashDismiss();

    void onSplashClick();
}
