/*
 * Implements BaseAd on the com.melvelix ad SDK. init stores the Activity in mContext and
 * initialises the SDK. Banners, interstitials and splashes are built directly here, while rewarded
 * video is handed to VedioActivity, which receives the caller's listener through a static field
 * set before it starts. Splash events are forwarded to MultiSplashListener with LENOVOAD; banner
 * and interstitial callbacks are empty or only log.
 */
package com.ads.ad.lenovo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.ads.ad.base.BaseAd;
import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.listener.MultiSplashListener;
import com.ads.ad.utils.LLog;
import com.melvelix.ad.sdk.Banner;
import com.melvelix.ad.sdk.Interstitial;
import com.melvelix.ad.sdk.MelvelixAD;
import com.melvelix.ad.sdk.Splash;
import com.melvelix.ad.sdk.listener.BannerListener;
import com.melvelix.ad.sdk.listener.InterstitialListener;
import com.melvelix.ad.sdk.listener.SplashListener;

/**
 * Adapter for the Melvelix ad SDK. Callbacks report channel code 4.
 */
public class LenovoAd extends BaseAd {

    /**
     * Held so that initBanner can destroy the previous banner before it builds a new one.
     */
    private Banner bannerAd;

    public LenovoAd(Activity activity) {
        super(activity);
    }

    @Override
    public void initBanner() {
        // Repeated initBanner calls destroy the old banner first, so only one Banner is held at a
        // time.
        if (bannerAd != null) {
            bannerAd.DestroyBanner();
            bannerAd = null;
        }
        // Renders into bannerAdLayout from BaseAd; all three callbacks are empty.
        bannerAd = new Banner(mContext, bannerAdLayout, "", new BannerListener() {
            @Override
            public void onBannerShowSuccess(String s) {

            }

            @Override
            public void onBannerRequestFailed(String s) {

            }

            @Override
            public void onBannerRequestSuccess() {

            }
        });
        // Display interval of 30 is handed to the SDK.
        bannerAd.setDisplayNextTime(30);
    }

    @Override
    public void init(Activity activity) {
        mContext = activity;
        LLog.e(getClass(), "lenovo appid " + appID);
        // showVedio and showInterstitial use the mContext set here.
        MelvelixAD.init(activity);
    }

    @Override
    public void initApp(Context context) {

    }

    @Override
    public void showVedio(final MultiRewardListener multiRewardListener) {
        final Intent intentVedio = new Intent(mContext, VedioActivity.class);
        intentVedio.putExtra("data", 1);
        // Handed over as is, not as an extra, so VedioActivity calls this instance and a listener
        // that holds its Activity need not be serialized.
        VedioActivity.rewardListener = multiRewardListener;
        // startActivity is posted to the UI thread, so showVedio can be called from any thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.startActivity(intentVedio);
            }
        });
    }

    @Override
    public void showInterstitial() {
        // The Interstitial is not kept after construction, and its callbacks only log.
        Interstitial interstitial = new Interstitial(mContext, new InterstitialListener() {
            @Override
            public void onInterstitialShowSuccess(String s) {
                LLog.e(LenovoAd.class, "onInterstitialShowSuccess ： " +  s);
            }

            @Override
            public void onInterstitialRequestFailed(String s) {
                LLog.e(LenovoAd.class, "onInterstitialRequestFailed ： " +  s);
            }

            @Override
            public void onInterstitialDismiss() {
                 LLog.e(LenovoAd.class, "onInterstitialDismiss");
            }
        });
    }

    @Override
    public void showSplash(Activity activity, ViewGroup viewGroup, MultiSplashListener splashListener) {
        // Initialises the SDK with the splash Activity, which may differ from the one passed to
        // init.
        MelvelixAD.init(activity);
        Splash splash = new Splash(activity, viewGroup, "", new SplashListener() {
            @Override
            public void onSplashShowSuccess() {
                LLog.e(LenovoAd.class, "onSplashShowSuccess");
            }

            @Override
            public void onSplashRequestFailed(String s) {
                LLog.e(LenovoAd.class, "onSplashRequestFailed : " + s);
                // The SDK supplies only a message, so the error code passed on is 0.
                splashListener.onError(MultiSplashListener.LENOVOAD, 0, s);
            }

            @Override
            public void onSplashDismiss() {
                LLog.e(LenovoAd.class, "onSplashDismiss");
                // Dismissal is reported to the caller as a skip.
                splashListener.onSkip(MultiSplashListener.LENOVOAD);
            }

            @Override
            public void onSplashClick() {
                LLog.e(LenovoAd.class, "onSplashClick");
                splashListener.onClick(MultiSplashListener.LENOVOAD);
            }
        });
    }

    @Override
    public void destory() {

    }
}
