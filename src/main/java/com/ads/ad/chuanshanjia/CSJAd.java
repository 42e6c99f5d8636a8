/*
 * Drives the bytedance open ad SDK for reward video, interstitial, banner and splash ads under the
 * shared Ad contract. init reads this provider's IDs under tag "2", initializes the SDK through
 * TTAdManagerHolder and creates the TTAdNative that every load method uses; showSplash replaces
 * that TTAdNative with one bound to its own activity. Each load method builds an AdSlot from one
 * stored ID, requests the ad and shows it as soon as it arrives, reporting reward and splash
 * outcomes to the caller's listener tagged CSJAD. Banner ads go into the overlay BaseAd builds.
 */
package com.ads.ad.chuanshanjia;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ads.ad.base.BaseAd;
import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.listener.MultiSplashListener;
import com.ads.ad.utils.LLog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲广告
 */
public class CSJAd extends BaseAd {

    /**
     * Key into MultiAd.parmvalue passed to initParam.
     */
    private static final String AD_PARM_TAG = "2";
    /**
     * Request client; set in init and replaced by each showSplash.
     */
    private TTAdNative mTTAdNative;

    private boolean mHasShowDownloadActive = false;
    /**
     * Set by the first splash report, from the SDK or the fallback timer; later reports are
     * dropped. Each showSplash clears it.
     */
    private boolean mHasLoaded;
    /**
     * The fallback's handler. WeakHandler holds it only weakly, so this field keeps it alive.
     */
    private WeakHandler.IHandler splashTimeout;

    /**
     * Milliseconds, used both as the SDK's splash timeout and as the fallback timer delay.
     */
    private final int AD_TIME_OUT = 3000;
    /**
     * Message code the fallback timer posts.
     */
    private final int MSG_GO_MAIN = 1;

    /**
     * BaseAd's constructor calls init, so IDs and the SDK are ready once construction returns.
     */
    public  CSJAd(Activity context) {
        super(context);
    }

    @Override
    public void initApp(Context application) {

    }

    @Override
    public void init(Activity context) {

        // Assigned here rather than in BaseAd because BaseAd's constructor goes straight to init.
        mContext = context;

        initParam(AD_PARM_TAG);
        LLog.e(this.getClass(), "csj appid : " + appID);
        LLog.e(this.getClass(), "csj InterstitialID : " + InterstitialID);
        LLog.e(this.getClass(), "csj screenID : " + screenID);
        // Uses the application context; if the SDK was already initialized, this call changes
        // nothing.
        TTAdManagerHolder.init(context.getApplicationContext(), appID);
        TTAdManager ttAdManager = TTAdManagerHolder.get();

        // 获取权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);

        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(mContext);
    }


    /**
     * 加载视频广告
     */
    public void loadAd(MultiRewardListener rewardListener) {

        // Requests one reward video per call with nothing cached, so each showVedio waits for a
        // fresh load before playing; reward name, amount, user ID and extra are fixed values sent
        // with every request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(videoID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load failures reach the caller with the SDK's own code and message.
            @Override
            public void onError(int code, String message) {
                LLog.e(getClass(), "onError:" + message);
                rewardListener.onError(MultiRewardListener.CSJAD, code, message);
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoCached() {
                LLog.e(getClass(), "onRewardVideoCached");
            }

            //视频广告加载到后立即展示
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // Listeners are attached before showRewardVideoAd below, which plays the ad as
                // soon as it loads.
                LLog.e(getClass(), "onRewardVideoAdLoad");
                //设置rewardVideoAd的互动监听回调
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LLog.e(getClass(), "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        LLog.e(getClass(), "rewardVideoAd bar onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing reports nothing to the caller; only completion or a playback
                        // error does.
                        LLog.e(getClass(), "rewardVideoAd onAdClose");
                    }

                    /**
                     * 视频播放完畢
                     */
                    @Override
                    public void onVideoComplete() {
                        LLog.e(getClass(), "rewardVideoAd onVideoComplete");
                        // Reaching the end of the video, not onRewardVerify, is what reports the
                        // reward. Every listener call from this class passes CSJAD as its
                        // first argument.
                        rewardListener.onComplete(MultiRewardListener.CSJAD);
                    }

                    @Override
                    public void onVideoError() {
                        LLog.e(getClass(), "rewardVideoAd onVideoError");
                        // Playback errors carry code 0 and a fixed message, since this callback
                        // supplies neither.
                        rewardListener.onError(MultiRewardListener.CSJAD, 0, "no message");
                    }

                    /**
                     * 奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LLog.e(getClass(), " onRewardVerify verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                });
                //设置下载监听
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });

                // Showing is posted to the stored activity's UI thread, whichever thread delivered
                // the load.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ad.showRewardVideoAd(mContext);
                    }
                });
            }
        });
    }


    /**
     * Interstitial load-and-show with no caller listener, so failures and dismissals are only
     * logged.
     */
    private void loadInteractionAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)                 //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(800, 800)  //期望的广告图片尺寸
                .build();
        //在获取到广告后回调
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {

                LLog.e(getClass(), "InteractionAd onError code: " + code + "  message: " + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                LLog.e(getClass(), "InteractionAd onInteractionAdLoad");
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    //广告被点击回调
                    @Override
                    public void onAdClicked() {
                        LLog.e(getClass(), "InteractionAd onAdClicked");
                    }

                    //广告展示回调
                    @Override
                    public void onAdShow() {
                        LLog.e(getClass(), "InteractionAd onAdShow");
                    }

                    //广告关闭回调
                    @Override
                    public void onAdDismiss() {
                        LLog.e(getClass(), "InteractionAd onAdDismiss");
                    }
                });

                // Shown at once on the stored activity, without a UI-thread post.
                ttInteractionAd.showInteractionAd(mContext);
            }
        });
    }


    @Override
    public void showVedio(MultiRewardListener rewardListener) {

        // Each call starts a new request through loadAd.
        loadAd(rewardListener);
    }

    @Override
    public void showInterstitial() {

        // Uses InterstitialID from initParam, which is null if the tag had no entry.
        loadInteractionAd(InterstitialID);
    }

    @Override
    public void initBanner() {
        // Called by BaseAd only after the overlay exists, so bannerAdLayout is non-null in the
        // callbacks below.
        loadBannerAd(bannerID);
    }

    private void loadBannerAd(String bannerID) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerID) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();
        //请求广告，调用Banner广告异步请求接口
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load empties the strip; the overlay itself keeps its visibility with
                // nothing in it.
                LLog.e(getClass(), "load error : " + code + ", " + message);
                bannerAdLayout.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                // A null ad or null view leaves whatever the strip already shows.
                if (ad == null) {
                    return;
                }

                //获取Banner广告的View
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置轮播间隔
                ad.setSlideIntervalTime(30 * 1000);
                // Replaces any previous banner view; the SDK rotates creatives every 30 × 1000 =
                // 30000 ms.
                bannerAdLayout.removeAllViews();
                bannerAdLayout.addView(bannerView);
                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LLog.e(getClass(), "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LLog.e(getClass(), "广告展示");
                    }
                });

                // Picking a dislike option removes the banner view but leaves the overlay and its
                // visibility as they were.
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        LLog.e(getClass(), "onSelected");
                        bannerAdLayout.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        LLog.e(getClass(), "onCancel");
                    }
                });

            }
        });
    }

    /**
     * 加载开屏广告
     */
    @Override
    public void showSplash(Activity mActivity, ViewGroup container, final MultiSplashListener listener) {

        // Two timeouts guard the splash: the SDK's own AD_TIME_OUT, and this handler firing after
        // the same delay. The handler reports an error only if no SDK callback has set mHasLoaded,
        // which covers a load that never calls back; an SDK callback after it is then dropped.
        WeakHandler mHandler = new WeakHandler(splashTimeout = new WeakHandler.IHandler() {
            @Override
            public void handleMsg(Message msg) {
                switch (msg.what) {
                    case MSG_GO_MAIN:
                        // 防止无广告加载回调
                        if (!mHasLoaded) {
                            mHasLoaded = true;
                            listener.onError(MultiSplashListener.CSJAD, 0, "穿山甲广告已超时");
                        }
                        break;
                }
            }
        });
        // Initializes with the splash activity only if init has not already done so, otherwise the
        // earlier app ID stays in use; the new TTAdNative, bound to mActivity, then also serves
        // later video, interstitial and banner loads.
        TTAdManagerHolder.init(mActivity, appID);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);

        // Cleared before the timer and the request start, so this splash's first report is the one
        // delivered.
        mHasLoaded = false;
        // 入栈，以便防止超时
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);

        // The splash slot uses screenID and asks for a 1080 × 1920 image.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(screenID)
                .setSupportDeepLink(true) //支持DeepLink
                .setImageAcceptedSize(1080, 1920)
                .build();

        //调用开屏广告异步请求接口
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {

                // Error codes the caller can receive: the SDK's own code here, 1 for the SDK
                // timeout, 2 for a null ad and 0 from the fallback timer.
                LLog.e(CSJAd.class, "onError : " + code + message);
                if (mHasLoaded) {
                    return;
                }
                mHasLoaded = true;
                listener.onError(MultiSplashListener.CSJAD, code, message);

            }

            @MainThread
            @Override
            public void onTimeout() {
                // Whichever of this and the fallback runs first reports; the other finds
                // mHasLoaded set and stays silent, so the caller gets one error, not two.
                if (mHasLoaded) {
                    return;
                }
                mHasLoaded = true;
                listener.onError(MultiSplashListener.CSJAD, 1, "穿山甲开屏广告加载超时");

            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                LLog.e(CSJAd.class, "开屏广告请求成功");
                if (mHasLoaded) {
                    return;
                }
                mHasLoaded = true;
                // Only a load cancels the pending fallback; error and timeout leave it queued,
                // where the flag turns it into a no-op.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    listener.onError(MultiSplashListener.CSJAD, 2, "穿山甲返回广告为空");
                    return;
                }

                View view = ad.getSplashView();

                // Clears the container so the splash view is its only child.
                container.removeAllViews();
                container.addView(view);



                //设置开屏广告请求事件回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("tag", "onAdClicked");
                        listener.onClick(MultiSplashListener.CSJAD);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Only logged; no show event reaches the caller.
                        Log.d("Tag", "onAdShow");
                    }

                    // Skipping and the countdown ending (onAdTimeOver below) both report onSkip,
                    // so the caller handles either end of the splash the same way.
                    @Override
                    public void onAdSkip() {
                        Log.d("Tag", "onAdSkip");
                        listener.onSkip(MultiSplashListener.CSJAD);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("tag", "onAdTimeOver");
                        listener.onSkip(MultiSplashListener.CSJAD);
                    }
                });

            }
        }, AD_TIME_OUT);

    }


    @Override
    public void destory() {

    }
}
