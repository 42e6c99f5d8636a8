// Stand-in for the Mimo ad SDK's rewarded video worker. load() answers on the next main-looper
// turn with onAdLoaded(1), or onAdFailed when the SDK is not ready or the id is empty. show()
// plays the loaded ad once: onAdPresent and onVideoStart, then after the "video" (VIDEO_MS)
// onVideoComplete and onAdDismissed; with nothing loaded it reports onAdFailed.
package com.miui.zeus.mimo.sdk.ad;

import android.os.Handler;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import standin.Views;

final class RewardVideoAdWorker implements IRewardVideoAdWorker {
    static final long VIDEO_MS = 1000;
    private final Handler handler = Views.handler();
    private final String adId;
    private MimoRewardVideoListener listener;
    private boolean loaded;

    RewardVideoAdWorker(String adId) {
        this.adId = adId;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        handler.post(() -> {
            MimoRewardVideoListener l = listener;
            if (l == null) {
                return;
            }
            String error = StandIn.check(adId);
            if (error != null) {
                l.onAdFailed(error);
                return;
            }
            loaded = true;
            l.onAdLoaded(1);
        });
    }

    @Override
    public void show() {
        handler.post(() -> {
            MimoRewardVideoListener l = listener;
            if (l == null) {
                return;
            }
            if (!loaded) {
                l.onAdFailed(StandIn.NOT_LOADED);
                return;
            }
            loaded = false;
            l.onAdPresent();
            l.onVideoStart();
            handler.postDelayed(() -> {
                l.onVideoComplete();
                l.onAdDismissed();
            }, VIDEO_MS);
        });
    }
}
