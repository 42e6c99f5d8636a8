// Stand-in for the CSJ ad SDK's TTRewardVideoAd: showRewardVideoAd reports onAdShow, then after
// the "video" (VIDEO_MS) onVideoComplete, onRewardVerify(true, amount, name from the AdSlot) and
// onAdClose. A second show of the same ad reports onVideoError.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import standin.Views;

public class TTRewardVideoAd {
    static final long VIDEO_MS = 1000;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Kept for the caller's sake; nothing is downloaded, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        Handler handler = Views.handler();
        if (shown) {
            handler.post(l::onVideoError);
            return;
        }
        shown = true;
        handler.post(l::onAdShow);
        handler.postDelayed(() -> {
            l.onVideoComplete();
            l.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
            l.onAdClose();
        }, VIDEO_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
