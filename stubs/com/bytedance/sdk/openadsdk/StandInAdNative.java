// Stand-in for the CSJ ad SDK's TTAdNative implementation. Each load answers on the next
// main-looper turn: onError(400, ...) for an empty or null codeId, else the loaded ad. If the
// context it was created with is an Activity that is finishing or destroyed at that moment, the
// answer is dropped, as the real SDK drops callbacks for a dead activity. The stand-in answers
// at once, so loadSplashAd never reports onTimeout.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import java.util.function.BiConsumer;
import standin.Views;

final class StandInAdNative implements TTAdNative {
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        deliver(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    @Override
    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        deliver(slot, listener::onError, () -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    @Override
    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        deliver(slot, listener::onError, () -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }

    @Override
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        deliver(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    private void deliver(AdSlot slot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        Views.handler().post(() -> {
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            if (slot.codeId == null || slot.codeId.isEmpty()) {
                onError.accept(StandIn.EMPTY_CODE_ID, "codeId is empty");
            } else {
                onLoad.run();
            }
        });
    }
}
