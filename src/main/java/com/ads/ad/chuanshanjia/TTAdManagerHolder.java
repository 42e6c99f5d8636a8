/*
 * Initializes the bytedance open ad SDK once per process and hands out its TTAdManager; get throws
 * until init has run, so callers such as CSJAd call init first.
 */
package com.ads.ad.chuanshanjia;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

  /**
   * Only doInit sets this, and nothing clears it.
   */
  private static boolean sInit;

  public static TTAdManager get() {
    if (!sInit) {
      throw new RuntimeException("TTAdSdk is not init, please check.");
    }
    return TTAdSdk.getAdManager();
  }

  public static void init(Context context,String csjAppId) {
    doInit(context,csjAppId);
  }

  //穿山甲广告sdk的初始化操作，只执行一次
  private static void doInit(Context context,String csjAppId) {
    // Only the first call's context and app ID take effect; later calls with another ID are
    // ignored.
    if (!sInit) {
      TTAdSdk.init(context, buildConfig(context,csjAppId));
      sInit = true;
    }
  }

  /**
   * App name, title bar theme and download network settings are the same for every app ID.
   */
  private static TTAdConfig buildConfig(Context context,String csjAppId) {
    return new TTAdConfig.Builder()
            .appId(csjAppId)
            .useTextureView(true) //使用TextureView控件播放视频
            .appName("APP测试媒体")
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
            .build();
  }
}
