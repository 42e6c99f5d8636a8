// Stand-in for the GDT ad SDK's RewardVideoAD: loadAD reports onADLoad then onVideoCached (or
// onError for an empty posId); showAD marks it shown and reports onADShow, onADExpose, then after
// the "video" (VIDEO_MS) onReward, onVideoComplete, onADClose. Showing an ad that is not loaded
// or already shown reports onError.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;
import standin.Views;

public class RewardVideoAD {
    static final long VIDEO_MS = 1000;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Views.handler().post(() -> {
            AdError error = StandIn.checkPosId(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            Views.handler().post(() -> listener.onError(
                    new AdError(StandIn.NOT_LOADED, "ad is not loaded or was already shown")));
            return;
        }
        shown = true;
        Views.handler().post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        Views.handler().postDelayed(() -> {
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        }, VIDEO_MS);
    }
}
