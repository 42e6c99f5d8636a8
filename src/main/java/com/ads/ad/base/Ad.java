/*
 * Contract every ad provider implements: activity setup, then on-demand reward video,
 * interstitial, splash and banner display, with video and splash outcomes returned through the
 * passed listeners.
 */
package com.ads.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.listener.MultiSplashListener;

/**
 * 广告基础类接口
 */
public interface Ad {


    void initApp(Context application);

    void init(Activity context);

    /**
     * 加载视频广告
     */
    void showVedio(MultiRewardListener rewardListener);

    /**
     * 加载插屏广告
     */
    void showInterstitial();

    /**
     * 加载开屏广告
     */
    void showSplash(Activity mActivity, ViewGroup container, MultiSplashListener listener);

    void destory();

    void showBanner();

    void hideBanner();
}
