/*
 * Callbacks for a video ad's request result, its display and its dismissal.
 */
package com.melvelix.ad.sdk.listener;

public interface VideoAdvertListener {
    void onVideoRequestSuccess();

    void onVideoRequestFailed(String error);

    void onVideoShowSuccess();

    void onVideoDismiss();
}
