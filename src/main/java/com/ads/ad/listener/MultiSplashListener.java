/*
 * Splash ad callbacks; each receives the ad network id, for example MIAD.
 */
package com.ads.ad.listener;

public interface MultiSplashListener extends MultiListener {
    void onSuccess(int adpid);

    void onClick(int adpid);

    void onSkip(int adpid);
}
