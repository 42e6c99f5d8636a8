// Stand-in for the Mimo ad SDK's AdWorkerFactory: makes the ad workers. It throws for a request
// it cannot serve: a null listener, a null container for a banner or splash, or the wrong AdType.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public final class AdWorkerFactory {
    private AdWorkerFactory() {
    }

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
                                        AdType type) throws Exception {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        if (type == AdType.AD_REWARDED_VIDEO || type == null) {
            throw new IllegalArgumentException("not an ad for this worker: " + type);
        }
        if (container == null && type != AdType.AD_INTERSTITIAL) {
            throw new IllegalArgumentException("container is null");
        }
        return new AdWorker(context, container, listener, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType type)
            throws Exception {
        if (type != AdType.AD_REWARDED_VIDEO) {
            throw new IllegalArgumentException("not a rewarded video: " + type);
        }
        return new RewardVideoAdWorker(adId);
    }
}
