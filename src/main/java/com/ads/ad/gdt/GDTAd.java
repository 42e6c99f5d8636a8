/*
 * Adapts the com.qq.e ad SDK to BaseAd, offering banner, rewarded video, interstitial and splash
 * ads. init stores the Activity in mContext, calls initParam with AD_PARM_TAG and, on Android M
 * and above, asks for any missing phone state, storage or fine location permission. The other
 * methods then build SDK objects from mContext, appID and the slot IDs held by BaseAd. Rewarded
 * and splash results go back to the caller through MultiRewardListener and MultiSplashListener,
 * tagged GDTAD, while banner and interstitial events are only logged. destory releases the banner
 * and the interstitial.
 */
package com.ads.ad.gdt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.ViewGroup;

import com.ads.ad.base.BaseAd;
import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.listener.MultiSplashListener;
import com.ads.ad.utils.LLog;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GDTAd extends BaseAd {

    private BannerView bannerView;
    private static final String AD_PARM_TAG = "1";
    /**
     * Created by initRewardVedio on the first showVedio and reused by later calls;
     * rewardVideoADListener also reads it.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Replaced on each showInterstitial after the previous one is closed and destroyed; destory
     * releases the current one.
     */
    private InterstitialAD iad;
    /**
     * Set by showVedio; rewardVideoADListener forwards reward and error events to it and skips
     * them while it is null.
     */
    private MultiRewardListener multiRewardListener;

    public GDTAd(Activity activity) {
        super(activity);
    }

    @Override
    public void initBanner() {
        // Built from mContext and the appID and bannerID values held by BaseAd.
        bannerView = new BannerView(mContext, ADSize.BANNER, appID, bannerID);

        // Refresh interval of 30 is passed to the SDK, and setShowClose lets the user close the
        // banner.
        bannerView.setRefresh(30);
        bannerView.setShowClose(true);

        // The view fills bannerAdLayout in both directions and is attached before loadAD is called
        // at the end.
        bannerAdLayout.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every callback only logs, so banner failures never reach the caller.
        bannerView.setADListener(new BannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                LLog.e(getClass(), "onNoAD : " + error.getErrorMsg());
            }

            @Override
            public void onADReceiv() {
                LLog.e(getClass(), "onADReceiv");
            }

            @Override
            public void onADExposure() {
                LLog.e(getClass(), "onADExposure");
            }

            @Override
            public void onADClosed() {
                LLog.e(getClass(), "onADClosed");
            }

            @Override
            public void onADClicked() {
                LLog.e(getClass(), "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                LLog.e(getClass(), "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                LLog.e(getClass(), "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                LLog.e(getClass(), "onADCloseOverlay");
            }
        });
        bannerView.loadAD();
    }

    @Override
    public void init(Activity activity) {
        mContext = activity;
        // initParam receives AD_PARM_TAG; the IDs logged next are read after it returns.
        initParam(AD_PARM_TAG);
        LLog.e(getClass(), "gdt appid : " + appID);
        LLog.e(getClass(), "gdt InterstitialID : " + InterstitialID);
        LLog.e(getClass(), "gdt screenID : " + screenID);
        // checkSelfPermission and requestPermissions exist only from API 23, hence this guard and
        // the @RequiresApi on requestPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
    }

    @Override
    public void initApp(Context context) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {
        // Collects only the permissions not yet granted, so no dialog appears when all three are
        // already granted.
        List<String> lackedPermission = new ArrayList<>();
        if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // When something is missing, the answer arrives in the Activity's
        // onRequestPermissionsResult with request code 1024.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            mContext.requestPermissions(requestPermissions, 1024);
        }

    }

    private void initRewardVedio() {
        // rewardVideoADListener is a field initialiser, so it already exists when this runs from
        // showVedio.
        rewardVideoAD = new RewardVideoAD(mContext, appID, videoID, rewardVideoADListener);
    }

    private RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

        @Override
        public void onADLoad() {
            LLog.e(getClass(), "onADLoad");
            // A loadAD from showVedio lands here: an ad that has not been shown is played at once,
            // while one that has already played is loaded again instead of shown.
            if (!rewardVideoAD.hasShown()) {
                rewardVideoAD.showAD();
            } else {
                rewardVideoAD.loadAD();
            }
        }

        @Override
        public void onVideoCached() {
            LLog.e(getClass(), "onVideoCached");
        }

        @Override
        public void onADShow() {
            LLog.e(getClass(), "onADShow");
        }

        @Override
        public void onADExpose() {
            LLog.e(getClass(), "onADExpose");
        }

        @Override
        public void onReward() {
            // The reward is reported on onReward, not on onVideoComplete or onADClose.
            LLog.e(getClass(), "onReward");
            if (multiRewardListener != null) {
                multiRewardListener.onComplete(MultiRewardListener.GDTAD);
            }
        }

        @Override
        public void onADClick() {
            LLog.e(getClass(), "onADClick");
        }

        @Override
        public void onVideoComplete() {
            LLog.e(getClass(), "onVideoComplete");
        }

        @Override
        public void onADClose() {
            LLog.e(getClass(), "onADClose");
        }

        @Override
        public void onError(AdError adError) {
            // init runs again first, re-reading the parameters and possibly asking for permissions
            // again, before the error is forwarded with the SDK's code and message.
            init(mContext);
            LLog.e(getClass(), "onError : " + adError.getErrorMsg());
            if (multiRewardListener  != null) {
                multiRewardListener.onError(MultiRewardListener.GDTAD, adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };

    @Override
    public void showVedio(MultiRewardListener multiRewardListener) {
        // Replaces any earlier listener, so events from an earlier request go to the latest
        // caller.
        this.multiRewardListener = multiRewardListener;
        // The rewarded video object is created only once and reused for later requests.
        if (rewardVideoAD == null) {
           initRewardVedio();
        }
        rewardVideoAD.loadAD();
    }

    @Override
    public void showInterstitial() {
        // Closes and destroys the previous interstitial so that only one is held.
        if (null != iad) {
            iad.closePopupWindow();
            iad.destroy();
            iad = null;
        }
        // iad is always null at this point, so each call builds a new InterstitialAD.
        if(null == iad){
            iad = new InterstitialAD(this.mContext, appID, InterstitialID);
        }
        // The listener shows the ad as soon as it is received; a failed load is only logged.
        iad.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO", String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                Log.i("AD_DEMO", "onADReceive");
                iad.show();
            }
        });
        iad.loadAD();
    }

    @Override
    public void showSplash(Activity activity, ViewGroup viewGroup, MultiSplashListener splashListener) {
        // Dismissal maps to onSkip, a failed fetch to onError with the SDK's code and message, and
        // a click to onClick; present, tick and exposure events are ignored.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                  splashListener.onSkip(MultiSplashListener.GDTAD);
            }

            @Override
            public void onNoAD(AdError adError) {
                splashListener.onError(MultiSplashListener.GDTAD, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                splashListener.onClick(MultiSplashListener.GDTAD);
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }
        };

        // No reference to the SplashAD is kept, so its listener is the only path back to
        // splashListener.
        new SplashAD(activity, viewGroup, appID, screenID, splashADListener, 0);
    }

    @Override
    public void destory() {
        // The null checks cover a call made before initBanner or showInterstitial has run.
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (iad != null) {
            iad.destroy();
        }
    }
}
