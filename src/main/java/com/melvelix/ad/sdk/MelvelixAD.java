/*
 * Holds the SDK-wide start-up state. init starts analytics, reads the app ID from the
 * application's manifest metadata and prepares the ad library with a WebView user agent. It sets
 * sInit only when an app ID was found. The ad classes in this package read sInit and openAppId, so
 * init must run before they are built or asked to load.
 */
package com.melvelix.ad.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.ralnevio.engine.StaticContainer;
import com.ralnevio.util.AppIdSetter;
import com.ralnevio.util.SdkHelper;
import com.lenovo.lps.reaper.sdk.AnalyticsTracker;

/**
 * @remark 广告接口初始化
 */
public class MelvelixAD {


    protected static String openAppId;

    private static boolean isInitializing = false;

    /**
     * 获取SDK版本号
     *
     * @return string
     */
    public static String getVersion() {
        final String version = "3.4"; //sdk版本号
        Log.i(TAG, "LeAD Version = " + "5.3.8--" + version);
        return version;
    }

    protected static boolean sInit;
    private static Context context;
    public static final String TAG = "LeAD";

    // 初始化
    public static void init(final Context context) {
        // This only blocks a call made while an earlier one is still running. The flag is cleared
        // before init returns, so a later call runs init again.
        if (isInitializing) {
            return;
        }
        isInitializing = true;
        MelvelixAD.context = context;

        //启动数据统计功能
        AnalyticsTracker.getInstance().showLog(true);
        AnalyticsTracker.getInstance().initialize(context);
        AnalyticsTracker.getInstance().setAppToken("YOUR_APP_TOKEN");

        Log.i("avatar", "Chance Avatar Init");
        getVersion();
        // 初始化SDK
        openAppId = openAppid(context);
        if (openAppId == null) { // openappid 不存在产生错误
            Log.i(TAG, "openAppId 为空，请检查MataData是否已赋值");
        } else {
            // mUserAgent is filled on the first init that finds an app ID and is reused
            // afterwards, so a WebView is created only once per process.
            if (TextUtils.isEmpty(mUserAgent)) {
                WebView webView = new WebView(context);
                mUserAgent = webView.getSettings().getUserAgentString();
            }

            SdkHelper.init(context.getApplicationContext(), mUserAgent);

            SdkHelper sdkHelper = SdkHelper.getInstance();
            if (sdkHelper != null) {
                sdkHelper.startService(context);
            }
            // 初始化完成
            sInit = true;
        }

        // 最后，清空SDK引擎中的静态容器
        StaticContainer.entries.clear();

        isInitializing = false;
        // 把openAppId传给SDK
        AppIdSetter.getInstance(MelvelixAD.context).setAppId(openAppId);
    }

    private static String mUserAgent;

    public static String openAppid(Context context) {
        String openappid = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Any failure is caught and yields null, including missing package info or an absent
            // metadata bundle, where reading metaData throws.
            openappid = appInfo.metaData.getString("lenovo.open.appid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return openappid;
    }

}
