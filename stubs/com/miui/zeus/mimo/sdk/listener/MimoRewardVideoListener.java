// Stand-in for the Mimo ad SDK's MimoRewardVideoListener: an ad listener with video callbacks.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
