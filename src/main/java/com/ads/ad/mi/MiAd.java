/*
 * Connects BaseAd's ad calls to the Mimo SDK for banner, rewarded video, interstitial and splash
 * ads. init stores the activity, calls initParam with the tag "3", and starts the SDK with appID;
 * showSplash also uses appID if the SDK is not ready yet. Each show method gets a worker from
 * AdWorkerFactory, attaches a listener and loads it. Video and interstitial workers are shown from
 * their onAdLoaded callbacks, while banner and splash use loadAndShow. Caller listeners receive
 * failures tagged MIAD: code 0 for a failure the SDK reports, 1 for a thrown exception, and 2 for
 * a failed SDK start.
 */
package com.ads.ad.mi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.ads.ad.base.BaseAd;
import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.listener.MultiSplashListener;
import com.ads.ad.utils.LLog;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class MiAd extends BaseAd {
    /**
     * Tag handed to initParam in init.
     */
    private static final String AD_PARM_TAG = "3";
    /**
     * Replaced on every showVedio call; onAdLoaded reads this field, so it shows whichever worker
     * was created last.
     */
    private IRewardVideoAdWorker adWorker;
    private IAdWorker myAdWorker;
    /**
     * Static, so one banner worker is shared by every MiAd instance; destory recycles it and sets
     * it to null.
     */
    private static IAdWorker bannerAd;
    private static Handler bannerHandler = new Handler();
    private IAdWorker splashWorker;

    public MiAd(Activity context) {
        super(context);
    }

    @Override
    public void initBanner() {
        LLog.e(getClass(), "initBanner");
        try {
            bannerAd = AdWorkerFactory.getAdWorker(mContext, bannerAdLayout, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    LLog.e(getClass(), "banner onAdPresent");
                    showBanner();
                }

                @Override
                public void onAdClick() {
                    LLog.e(getClass(), "banner onAdClick");

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdFailed(final String s) {
                    LLog.e(getClass(), "banner onAdFailed : " + s);
                    hideBanner();
                }

                @Override
                public void onAdLoaded(final int i) {
                    LLog.e(getClass(), "banner onAdLoaded : " + i);
                }

                @Override
                public void onStimulateSuccess() {

                }
            }, AdType.AD_BANNER);
            // Loads and displays in one call, so no onAdLoaded handling is needed here.
            bannerAd.loadAndShow(bannerID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Activity context) {
        mContext = context;
        initParam(AD_PARM_TAG);

        LLog.e(getClass(), "mi appid : " + appID);
        // The outcome is only logged, so callers are not told when the SDK fails to start;
        // showSplash checks isSdkReady and starts the SDK again itself.
        MimoSdk.init(context.getApplicationContext(), appID, "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                LLog.e(getClass(), "onSdkInitSuccess");
            }

            @Override
            public void onSdkInitFailed() {
                LLog.e(getClass(), "onSdkInitFailed");
            }
        });
    }

    @Override
    public void initApp(Context context) {

    }

    @Override
    public void showVedio(final MultiRewardListener rewardListener) {
        try {
            adWorker = AdWorkerFactory.getRewardVideoAdWorker(mContext.getApplicationContext(), videoID, AdType.AD_REWARDED_VIDEO);
        } catch (Exception e) {
            e.printStackTrace();
            rewardListener.onError(MultiRewardListener.MIAD, 1, e.getLocalizedMessage());
            return;
        }
        adWorker.setListener(new MimoRewardVideoListener() {
            @Override
            public void onVideoStart() {
                LLog.e(getClass(), "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                LLog.e(getClass(), "onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                LLog.e(getClass(), "onVideoComplete");
                // The reward is signalled only on video completion; onAdDismissed only logs, so a
                // video closed early sends nothing to rewardListener.
                rewardListener.onComplete(MultiRewardListener.MIAD);
            }

            @Override
            public void onAdPresent() {
                LLog.e(getClass(), "onAdPresent");
            }

            @Override
            public void onAdClick() {
                LLog.e(getClass(), "onAdClick");
            }

            @Override
            public void onAdDismissed() {
                LLog.e(getClass(), "onAdDismissed");
            }

            @Override
            public void onAdFailed(String s) {
                LLog.e(getClass(), "onAdFailed : " + s);
                // Code 0 marks a failure reported by the SDK, as opposed to code 1 for an
                // exception thrown while creating the worker.
                rewardListener.onError(MultiRewardListener.MIAD, 0, s);
            }

            @Override
            public void onAdLoaded(int i) {
                LLog.e(getClass(), "onAdLoaded : " + i);
                try {
                    // An exception here is only printed, so the caller gets neither onComplete nor
                    // onError.
                    adWorker.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStimulateSuccess() {
                LLog.e(getClass(), "onStimulateSuccess");
            }
        });
        try {
            // A failure thrown by load is printed and not passed to rewardListener.
            adWorker.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInterstitial() {
        try {
            // Attached to the activity's decor view; the method takes no listener, so every result
            // is only logged.
            myAdWorker = AdWorkerFactory.getAdWorker(mContext, (ViewGroup) mContext.getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    LLog.e(getClass(), "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    LLog.e(getClass(), "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    LLog.e(getClass(), "onAdDismissed");
                    try {
                        // Releases the worker once the user closes the interstitial.
                        myAdWorker.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    LLog.e(getClass(), "onAdFailed : " + s);
                }

                @Override
                public void onAdLoaded(int i) {
                    LLog.e(getClass(), "onAdLoaded : " + i);
                    try {
                        myAdWorker.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LLog.e(getClass(), "onStimulateSuccess");

                }
            }, AdType.AD_INTERSTITIAL);
            // Display happens later in onAdLoaded, not here.
            myAdWorker.load(InterstitialID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destory() {
        try {
            if (bannerAd != null) {
                bannerAd.recycle();
                bannerAd = null;
            }
            if (myAdWorker != null) {
                myAdWorker.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the SDK to be ready. Click maps to onClick, dismissal to onSkip and failure to
     * onError code 0; presenting and loading are only logged. A thrown exception maps to onError
     * code 1.
     */
    private void loadSplash(final Activity activity, ViewGroup container, final MultiSplashListener listener) {
        try {
            splashWorker = AdWorkerFactory.getAdWorker(activity, container, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    LLog.e(getClass(), "开屏onAdPresent");
                }

                @Override
                public void onAdClick() {
                    LLog.e(getClass(), "开屏onAdClick");
                    listener.onClick(MultiSplashListener.MIAD);
                }

                @Override
                public void onAdDismissed() {
                    LLog.e(getClass(), "开屏onAdDismissed");
                    // Every dismissal is reported as onSkip.
                    listener.onSkip(MultiSplashListener.MIAD);
                }

                @Override
                public void onAdFailed(String message) {
                    LLog.e(getClass(), "开屏 onAdFailed: " + message);
                    listener.onError(MultiSplashListener.MIAD, 0, message);
                }

                @Override
                public void onAdLoaded(int adcount) {
                    Log.d("tag", "开屏 onAdLoaded " + adcount);
                }


                @Override
                public void onStimulateSuccess() {
                }
            }, AdType.AD_SPLASH);
            // Loads screenID and shows it directly in the given container.
            splashWorker.loadAndShow(screenID);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(MultiSplashListener.MIAD, 1, e.getLocalizedMessage());
        }
    }

    @Override
    public void showSplash(final Activity activity, final ViewGroup container, final MultiSplashListener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener不能为空");
        }
        LLog.e(getClass(), "misplash");
        if (MimoSdk.isSdkReady()) {
            loadSplash(activity, container, listener);
            return;
        }
        MimoSdk.init(activity.getApplicationContext(), appID, "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                LLog.e(getClass(), "misplash onSdkInitSuccess");
                loadSplash(activity, container, listener);
            }

            @Override
            public void onSdkInitFailed() {
                LLog.e(getClass(), "onSdkInitFailed");
                listener.onError(MultiSplashListener.MIAD, 2, "MISDK初始化失败");
            }
        });
    }
}
