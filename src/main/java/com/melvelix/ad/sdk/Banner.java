package com.melvelix.ad.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.AdView;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.melvelix.ad.sdk.listener.BannerListener;

/**
 * Banner ad that loads itself as soon as it is constructed and reports results through
 * listenerImpl, not the listener directly.
 */
public class Banner implements AdListener {

    AdView adView;
    Activity activity;
    String openAppId;
    BannerListenerImplementsClass listenerImpl;
    ViewGroup container;
    String placementID;
    BannerSize adSize;
    BannerListener listener;
    String Manufactory;
    public Banner(Activity activity, ViewGroup container, String placementID, BannerListener bannerListener) {
        this(activity,container,placementID,null,bannerListener);
    }

    public Banner(Activity activity, ViewGroup container, String placementID, BannerSize size, BannerListener bannerListener) {

        this.listener = bannerListener;
        this.activity = activity;
        listenerImpl = new BannerListenerImplementsClass(this);
        // 容器
        this.container = container;

        // adplaceid
        this.placementID = placementID;
        // adsize
        this.adSize = size;

        // Loading starts inside the constructor, so the listener and listenerImpl are assigned
        // first and are ready when callbacks arrive.
        startShowBanner();
    }

    // 显示banner广告
    public void startShowBanner() {

        // Until MelvelixAD.init has completed, nothing is created or added to the container and
        // adView stays null.
        if (!MelvelixAD.sInit) {
            return;
        }

        // 初始化广告视图
        adView = new AdView(activity, placementID);
        // 添加广告view到容器
        container.addView(adView);

        // The listener is attached before loadAd so that the result of this request reaches this
        // object.
        adView.setAdListener(this);
        adView.loadAd(new AdRequest());
    }

    /**
     * 设置轮播时间
     */
    public void setDisplayNextTime(int time) {
        // adView is null when the SDK was not initialized, so the time is then ignored.
        if (adView == null) {
            return;
        }
        // The one value drives both the request interval and the display time.
        adView.setRequestInterval(time);
        adView.setDisplayTime(time);
    }


    public void PauseBanner() {
    }

    public void ResumeBanner() {
    }


    public void DestroyBanner() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onClickAd() {

    }

    @Override
    public void onDismissScreen() {

    }

    @Override
    public void onFailedToDownloadAd(PBException error) {

    }

    @Override
    public void onFailedToReceiveAd(PBException error) {
        // Concatenating with "" turns a null error into "null" instead of throwing.
        listenerImpl.onBannerRequestFailed(error+"");
    }

    @Override
    public void onPresentScreen() {
        listenerImpl.onBannerShowSuccess("Chance的 Banner广告展示成功");
    }

    @Override
    public void onReceiveAd() {
        System.out.println("/////////onReceiveAd/////////");
        listenerImpl.onBannerRequestSuccess();
    }

    /** Passes every banner callback on to the owner's listener. */
    static class BannerListenerImplementsClass implements BannerListener {
        private final Banner owner;

        BannerListenerImplementsClass(Banner owner) {
            this.owner = owner;
        }

        @Override
        public void onBannerShowSuccess(String message) {
            owner.listener.onBannerShowSuccess(message);
        }

        @Override
        public void onBannerRequestFailed(String error) {
            owner.listener.onBannerRequestFailed(error);
        }

        @Override
        public void onBannerRequestSuccess() {
            owner.listener.onBannerRequestSuccess();
        }
    }
}
