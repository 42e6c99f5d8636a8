/*
 * Routes ad requests to one of four networks, chosen at random by the static percent weights. Each
 * public show or hide call only posts a message to a main-looper Handler, so the real* work runs
 * later on the main thread in call order; INIT is the exception and goes to the front. The network
 * objects are made by realInit, reached through init after a successful switch request or through
 * realShowSplash. Before that, video reports an error, while interstitial and banner calls do
 * nothing. showBannerTypeTag records which network showed the banner, so hideBanner reaches the
 * same one.
 */
package com.ads.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.ads.ad.base.Ad;
import com.ads.ad.base.BaseAd;
import com.ads.ad.chuanshanjia.CSJAd;
import com.ads.ad.gdt.GDTAd;
import com.ads.ad.lenovo.LenovoAd;
import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.listener.MultiSplashListener;
import com.ads.ad.mi.MiAd;
import com.ads.ad.utils.LLog;
import com.ads.ad.utils.SwitchInfoTask;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多平台统一调用广告类，仅仅在基础控制上进行调度。非广告行为。
 */
public class MultiAd extends BaseAd {
    private static final int INIT = 0;
    private static final int SHOW_SPLASH = 1;
    private static final int SHOW_VIDEO = 2;
    private static final int SHOW_INTERSTITIAL = 3;
    private static final int SHOW_BANNER = 4;
    private static final int HIDE_BANNER = 5;

    /**
     * Set to false when init's switch request falls back to defaultDo.
     */
    public static boolean bSwitch = false;

    /**
     * Percent weights for gdtAd, csjAd, miAd and lenovoAd, in that order. Each real* method rolls
     * 0..99 and walks the running sums. With weights 30, 30, 20 and 20, rolls 0–29 pick gdtAd,
     * 30–59 csjAd, 60–79 miAd and 80–99 lenovoAd. A roll at or above the total picks nothing, so
     * with all four weights at 0 no network is picked.
     */
    public static int proportion1 = 0;
    public static int proportion2 = 0;
    public static int proportion3 = 0;
    public static int proportion4 = 0;

    public static Map<String, Map<String, String>> parmvalue = new ConcurrentHashMap<>();

    private Ad gdtAd;
    private Ad csjAd;
    private Ad miAd;
    private Ad lenovoAd;

    /**
     * Bound to the main looper, so every real* method runs on the UI thread one message at a time;
     * a what value outside the six constants is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage( Message msg) {
            LLog.e(MultiAd.class, "handler msg: " + msg);
            super.dispatchMessage(msg);
            switch (msg.what) {
                case INIT:
                    realInit();
                    break;
                case SHOW_SPLASH:
                    realShowSplash();
                    break;
                case SHOW_VIDEO:
                    realShowVideo();
                    break;
                case SHOW_INTERSTITIAL:
                    realShowInterstitial();
                    break;
                case SHOW_BANNER:
                    realShowBanner();
                    break;
                case HIDE_BANNER:
                    realHideBanner();
                    break;
            }
        }
    };

    /**
     * Stored by showVedio and read when SHOW_VIDEO is handled, so a request uses whichever
     * listener was stored most recently at that moment.
     */
    private MultiRewardListener mMultiRewardListener;

    /**
     * 0 until a banner is shown, then 1 to 4 for gdtAd, csjAd, miAd or lenovoAd; a roll that picks
     * no network leaves the earlier value. The tag is set only after the null check in
     * realShowBanner, so a non-zero tag means the networks exist.
     */
    private int showBannerTypeTag = 0;

    public MultiAd(Activity context) {
        super(context);
    }

    /**
     * banner 初始化
     */
    @Override
    public void initBanner() {

    }

    /**
     * 接口：初始化所有广告商<br>
     * <pre>
     *     调用示例：
     *     Ad ad = new MultiAd(context);
     *     ad.init(context);
     *
     *     注意：后台开关先于所有广告商调用就可以，这里调用后台
     * </pre>
     *
     * @param context
     */
    @Override
    public void init(Activity context) {
        LLog.e(getClass(), "init");
        mContext = context;

        //访问开关
        SwitchInfoTask task = new SwitchInfoTask(context, new SwitchInfoTask.SwitchCallback() {
            @Override
            public void successDo() {
                final Message msg = Message.obtain();
                msg.what = INIT;
                // Sent from the main thread: the answer can come before the constructor has set
                // handler, and the constructor runs there. At the front, so a SHOW_SPLASH sent
                // while this waited still finds the networks made.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendMessageAtFrontOfQueue(msg);
                    }
                });
            }

            @Override
            public void defaultDo() {
                bSwitch = false;
            }
        });
        task.execute();
    }


    @Override
    public void initApp(Context context) {
    }

    @Override
    public void showVedio(MultiRewardListener vedioListener) {
        mMultiRewardListener = vedioListener;
        // Only queues the request; the network is picked when the message is handled on the main
        // thread.
        Message msg = handler.obtainMessage(SHOW_VIDEO);
        handler.sendMessage(msg);
    }

    private void realShowVideo() {
        // The four network fields are assigned only in realInit: with no switch answer there is
        // no network to ask.
        if (gdtAd == null) {
            mMultiRewardListener.onError(MultiRewardListener.MULTIAD, 0, "获取广告开关信息失败");
            return;
        }
        // A fresh roll on each call, so consecutive videos can come from different networks.
        int random = new Random().nextInt(100);
        LLog.e(getClass(), "vedio random : " + random);
        if (random < proportion1) {
            gdtAd.showVedio(mMultiRewardListener);
        } else if (random < proportion1 + proportion2) {
            csjAd.showVedio(mMultiRewardListener);
        } else if (random < proportion1 + proportion2 + proportion3) {
            miAd.showVedio(mMultiRewardListener);
        } else if (random < proportion1 + proportion2 + proportion4 + proportion3) {
            lenovoAd.showVedio(mMultiRewardListener);
        }
    }

    @Override
    public void showInterstitial() {
        Message msg = handler.obtainMessage(SHOW_INTERSTITIAL);
        handler.sendMessage(msg);
    }

    private void realShowInterstitial() {
        // Without networks the request is dropped without notice, unlike video, which reports an
        // error.
        if (gdtAd == null) {
            return;
        }
        int random = new Random().nextInt(100);
        LLog.e(getClass(), "Interstitial random : " + random);
        if (random < proportion1) {
            gdtAd.showInterstitial();
        } else if (random < proportion1 + proportion2) {
            csjAd.showInterstitial();
        } else if (random < proportion1 + proportion2 + proportion3) {
            miAd.showInterstitial();
        } else if (random < proportion1 + proportion2 + proportion4 + proportion3) {
            lenovoAd.showInterstitial();
        }
    }

    @Override
    public void showBanner() {
        Message msg = handler.obtainMessage(SHOW_BANNER);
        handler.sendMessage(msg);
    }

    @Override
    public void hideBanner() {
        Message msg = handler.obtainMessage(HIDE_BANNER);
        handler.sendMessage(msg);
    }

    private void realShowBanner() {
        if (gdtAd == null) {
            return;
        }
        // Each roll is independent, so a second showBanner can pick another network, and the tag
        // then names only the newest one.
        int random = new Random().nextInt(100);
        LLog.e(getClass(), "Interstitial random : " + random);

        if (random < proportion1) {
            gdtAd.showBanner();
            showBannerTypeTag = 1;
        } else if (random < proportion1 + proportion2) {
            csjAd.showBanner();
            showBannerTypeTag = 2;
        } else if (random < proportion1 + proportion2 + proportion3) {
            miAd.showBanner();
            showBannerTypeTag = 3;
        } else if (random < proportion1 + proportion2 + proportion4 + proportion3) {
            lenovoAd.showBanner();
            showBannerTypeTag = 4;
        }
    }

    private void realHideBanner() {
        // Hides only the network named by the tag; the tag is not reset, so a later hide repeats
        // the same call.
        switch (showBannerTypeTag) {
            case 1:
                gdtAd.hideBanner();
                break;
            case 2:
                csjAd.hideBanner();
                break;
            case 3:
                miAd.hideBanner();
                break;
            case 4:
                lenovoAd.hideBanner();
                break;
            default:
                break;
        }
    }

    private Activity splashActivity;
    private MultiSplashListener splashListener;
    private ViewGroup splashViewGroup;

    /**
     * 打开闪屏
     *
     * @param activity【原生adactivity】
     */
    @Override
    public void showSplash(Activity activity, ViewGroup viewGroup, final MultiSplashListener listener) {
        LLog.e(getClass(), "showsplash");
        // Kept in fields because the SHOW_SPLASH message carries no data; a second showSplash
        // handled later overwrites them.
        splashActivity = activity;
        splashViewGroup = viewGroup;
        splashListener = listener;

        // Each splash makes its own switch request, separate from init's; on failure the listener
        // gets an error and no splash is shown.
        SwitchInfoTask task = new SwitchInfoTask(activity, new SwitchInfoTask.SwitchCallback() {
            @Override
            public void successDo() {
                Message msg = handler.obtainMessage();
                msg.what = SHOW_SPLASH;
                handler.sendMessage(msg);
            }

            @Override
            public void defaultDo() {
                listener.onError(MultiSplashListener.MULTIAD, 0, "获取广告开关信息失败");
            }
        });
        task.execute();
    }

    private void realShowSplash() {
        // This splash's own switch request succeeded, but init's may not have: make the networks.
        if (gdtAd == null) {
            realInit();
        }
        // Example with weights 40, 30, 30 and 0: a roll of 75 is not under 40 or 70 but is under
        // 100, so miAd shows the splash into splashViewGroup.
        int random = new Random().nextInt(100);
        LLog.e(getClass(), "Interstitial random : " + random);
        if (random < proportion1) {
            gdtAd.showSplash(splashActivity, splashViewGroup, splashListener);
        } else if (random < proportion1 + proportion2) {
            csjAd.showSplash(splashActivity, splashViewGroup, splashListener);
        } else if (random < proportion1 + proportion2 + proportion3) {
            miAd.showSplash(splashActivity, splashViewGroup, splashListener);
        } else if (random < proportion1 + proportion2 + proportion4 + proportion3) {
            lenovoAd.showSplash(splashActivity, splashViewGroup, splashListener);
        }
    }

    @Override
    public void destory() {
    }

    /**
     * Builds all four networks on the main thread with mContext; a second call replaces all four
     * with new objects.
     */
    private void realInit() {
        lenovoAd = new LenovoAd(mContext);
        miAd = new MiAd(mContext);
        gdtAd = new GDTAd(mContext);
        csjAd = new CSJAd(mContext);
    }
}
