/*
 * Static bridge a Unity game calls by method name to drive ads. initView must run first, because
 * it stores the Activity used by the Umeng page-tracking calls and builds the single MultiAd that
 * every show and hide call goes through. For rewarded video, the int passed to showVedio picks a
 * reward routine that runs only when the ad reports completion. Routines 1 to 7 and the default
 * send a fixed message to a named Unity GameObject through UnityPlayer.UnitySendMessage, while
 * routine 8 only logs.
 */
package com.ads.ad;

import android.app.Activity;
import android.util.Log;

import com.ads.ad.base.Ad;
import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.utils.LLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

public class ADCode {
    public static boolean bSwitch = false;
    public static int proportion1 = 0;
    public static int proportion2 = 0;
    public static int proportion3 = 0;
    public static int proportion4 = 0;

    /**
     * Set by initView and read by onResume and onPause; it is null until initView runs.
     */
    private static Activity mContext = null;
    /**
     * Built by initView, and every ad method calls through it, so calling one before initView
     * throws a NullPointerException.
     */
    private static Ad ad;

    public static void initView(Activity context) {
        mContext = context;
        //初始化SDK配置
        UMConfigure.init(context.getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
        // MultiAd creates its networks only when its switch request succeeds or a splash is
        // handled; until then video calls report an error and the other calls do nothing.
        ad = new MultiAd(context);
    }

    public static void showInterstitial(){
        ad.showInterstitial();
    }

    /**
     * 播放广告
     *
     * @param i 回调选择
     */
    public static void showVedio(final int i) {
        // A new listener is made for each call and captures i; onError only logs, so a failed or
        // unavailable ad runs no reward routine.
        ad.showVedio(new MultiRewardListener() {

            @Override
            public void onError(int adType, int errorCode, String errorMsg) {
                LLog.e(getClass(), "onError adType : " + adType);
                LLog.e(getClass(), "onError errorCode : " + errorCode);
                LLog.e(getClass(), "onError errorMsg : " + errorMsg);
            }

            @Override
            public void onComplete(int adType) {
                Log.e("tag", "onComplete adType : " + adType);
                // Example: showVedio3 passes 3, so success3 tells the ResultUI object to run test;
                // any value outside 1 to 8, such as the 11 from showVedio(), reaches
                // successDefault.
                switch (i) {
                    case 1:
                        success1();
                        break;
                    case 2:
                        success2();
                        break;
                    case 3:
                        success3();
                        break;
                    case 4:
                        success4();
                        break;
                    case 5:
                        success5();
                        break;
                    case 6:
                        success6();
                        break;
                    case 7:
                        success7();
                        break;
                    case 8:
                        success8();
                        break;
                    default:
                        successDefault();
                        break;
                }
            }
        });
    }

    public static void onResume() {
        // Forwards page lifecycle to Umeng analytics with the Activity stored by initView.
        MobclickAgent.onResume(mContext);
    }

    public static void onPause() {
        MobclickAgent.onPause(mContext);
    }

    /**
     * 广告展示
     */
    public static void showBanner() {
        ad.showBanner();
    }

    /**
     * 广告隐藏
     */
    public static void hideBanner() {
        ad.hideBanner();
    }

    /**
     * 1                            Title
     */
    private static void success1() {
        Log.e("Tag", "success1");
        UnityPlayer.UnitySendMessage("TitleUI", "test", "value1");
    }

    /**
     * 2                            Roulette
     */
    private static void success2() {
        Log.e("Tag", "success2");
        UnityPlayer.UnitySendMessage("RouletteUI", "StartSpinRoulette", "value2");
    }

    /**
     * 3                            Result
     */
    private static void success3() {
        Log.e("Tag", "success3");
        UnityPlayer.UnitySendMessage("ResultUI", "test", "value3");
    }

    /**
     * 4                            Tournament
     */
    private static void success4() {
        Log.e("Tag", "success4");
        UnityPlayer.UnitySendMessage("TournamentUI", "test", "value4");
    }

    private static void success5() {
        Log.e("Tag", "success5");
        UnityPlayer.UnitySendMessage("name5", "method5", "value5");
    }

    private static void success6() {
        Log.e("Tag", "success6");
        UnityPlayer.UnitySendMessage("name6", "method6", "value6");
    }

    private static void success7() {
        Log.e("Tag", "success7");
        UnityPlayer.UnitySendMessage("name7", "method7", "value7");
    }

    private static void success8() {
        // Logs the name of the thread the completion callback arrived on; unlike the other
        // routines it sends nothing to Unity.
        Log.e("tag", "Thread.currentThread().getName() : " + Thread.currentThread().getName());
        Log.e("Tag", "success8");
        Log.e("Tag", "i am 8");
    }

    private static void successDefault() {
        // Sends the same object, method and value as success6.
        UnityPlayer.UnitySendMessage("name6", "method6", "value6");
    }


    /**************************************************************************/
    // 直接调用的interface

    public static void showVedio1() {
        // Argument-free entry points, one per reward routine, for callers that can only name a
        // method.
        showVedio(1);
    }

    public static void showVedio2() {
        showVedio(2);
    }

    public static void showVedio3() {
        showVedio(3);
    }

    public static void showVedio4() {
        showVedio(4);
    }

    public static void showVedio5() {
        showVedio(5);
    }

    public static void showVedio6() {
        showVedio(6);
    }

    public static void showVedio7() {
        showVedio(7);
    }

    public static void showVedio8() {
        showVedio(8);
    }

    public static void showVedio() {
        // 11 matches no case in the completion switch, so completion runs successDefault.
        showVedio(11);
    }

}
