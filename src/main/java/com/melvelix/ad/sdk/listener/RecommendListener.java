/*
 * Callbacks following a recommendation ad from its request result through display to dismissal.
 */
package com.melvelix.ad.sdk.listener;

public interface RecommendListener {
    void onRecommendRequestSuccess();

    void onRecommendRequestFailed(String error);

    void onRecommendShowSuccess();

    void onRecommendDismiss();
}
