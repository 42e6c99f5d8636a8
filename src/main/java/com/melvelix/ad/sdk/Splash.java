/*
 * Creates a splash ad from the ad library and relays its callbacks to a SplashListener. The app ID
 * comes either from the caller or from MelvelixAD after init. If the ID is missing or init has not
 * run, the constructor logs and returns with splashAD null, and destroy then does nothing. Each
 * callback checks for a null listener before forwarding.
 */
package com.melvelix.ad.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ralnevio.ads.SplashAd;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.melvelix.ad.sdk.listener.SplashListener;

public class Splash implements AdListener {

    private SplashListener mSplashListener;
    private Activity mActivity;
    SplashAd splashAD;

    public Splash(Activity activity, ViewGroup container, String placementID, SplashListener spListener) {
        // Passes "" as currentSceneId. The chosen constructor takes the app ID from
        // MelvelixAD.init.
        this(activity,container,placementID,"",spListener);
    }

    public Splash(Activity activity, ViewGroup container, String appId, String placementID, String currentSceneId, SplashListener spListener) {
        mSplashListener = spListener;
        mActivity = activity;
        // Null and empty app IDs are treated alike, and no SplashAd is created.
        if (appId == null || appId.length() == 0) {
            Log.i("LeAD", "appid 不能为空");
            return;
        }
        splashAD = new SplashAd(activity, container, appId, placementID,this);

    }

    public Splash(Activity activity, ViewGroup container, String placementID, String currentSceneId, SplashListener spListener) {
        mSplashListener = spListener;
        mActivity = activity;
        if (!MelvelixAD.sInit) {
            Log.i("LeAD", "Splash 未初始化");
            return;
        }
        // Uses the app ID that MelvelixAD.init read from the manifest metadata.
        splashAD = new SplashAd(activity, container, MelvelixAD.openAppId, placementID,this);
    }

    @Override
    public void onClickAd() {
        if (mSplashListener != null) {
            mSplashListener.onSplashClick();
        }
    }

    @Override
    public void onDismissScreen() {
        if (mSplashListener != null) {
            mSplashListener.onSplashDismiss();
        }
    }

    @Override
    public void onFailedToDownloadAd(PBException error) {
    }

    @Override
    public void onFailedToReceiveAd(PBException error) {
        // 开屏广告请求失败
        if (mSplashListener != null && !mActivity.isFinishing()) {
            mSplashListener.onSplashRequestFailed(error.getErrorCode() + "");
        }

    }

    @Override
    public void onPresentScreen() {
        // 开屏广告展示成功
        if (mSplashListener != null) {
            mSplashListener.onSplashShowSuccess();
        }
    }

    @Override
    public void onReceiveAd() {
    }

    public void destroy() {
        if (null != splashAD) {
            splashAD.destroy();
        }
    }
}
