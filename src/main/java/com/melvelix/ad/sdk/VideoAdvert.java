/*
 * Loads and plays a video ad in two steps. loadVideoAd creates a VideoAd for the placement and
 * requests it, and showVideoAd plays it later on request. Library callbacks go straight to the
 * VideoAdvertListener, each guarded against a null listener. Both calls do nothing before
 * MelvelixAD is initialized.
 */
package com.melvelix.ad.sdk;

import android.app.Activity;
import android.content.res.Configuration;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.ads.VideoAd;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.melvelix.ad.sdk.listener.VideoAdvertListener;

/**
 * 视频广告对象。
 */
public class VideoAdvert implements AdListener {

    private VideoAd mAd = null;
    private Activity activity;
    private String placementID;
    private VideoAdvertListener listener;

    public VideoAdvert(Activity activity, String placementID, VideoAdvertListener listener) {
        this.activity = activity;
        this.placementID = placementID;
        this.listener = listener;
    }

    /*
     * 销毁广告
     */
    public void destroy() {
        // mAd is null before the first loadVideoAd after init, and then nothing is released.
        if (mAd != null) {
            mAd.destroy();
        }
    }

    /**
     * 请求视频广告。
     */
    public void loadVideoAd() {
        if (!MelvelixAD.sInit) {
            return;
        }
        // Each call replaces mAd with a new VideoAd, so show and destroy act on the latest one.
        mAd = new VideoAd(activity, placementID);

        AdRequest req = new AdRequest();
        boolean isvertical = false;
        // Orientation is read once, at load time. Portrait makes the ad vertical, and landscape or
        // any other value leaves it false.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isvertical = true;
        }
        mAd.setIsVertical(isvertical);
        mAd.setAdListener(this);
        mAd.loadAd(req);
    }

    /*
     * 播放视频
     */
    public void showVideoAd() {
        // Nothing to show until loadVideoAd has run after init.
        if (!MelvelixAD.sInit || mAd == null) {
            return;
        }
        mAd.show();
    }

    @Override
    public void onClickAd() {

    }

    @Override
    public void onDismissScreen() {
        if(listener!=null){
            listener.onVideoDismiss();
        }
    }

    @Override
    public void onFailedToDownloadAd(PBException error) {
        // Download and receive failures both arrive as onVideoRequestFailed with the exception's
        // toString text.
        if(listener!=null){
            listener.onVideoRequestFailed(error.toString());
        }
    }

    @Override
    public void onFailedToReceiveAd(PBException error) {
        if(listener!=null){
            listener.onVideoRequestFailed(error.toString());
        }
    }

    @Override
    public void onPresentScreen() {
        if(listener!=null){
            listener.onVideoShowSuccess();
        }
    }

    @Override
    public void onReceiveAd() {
        if(listener!=null){
            listener.onVideoRequestSuccess();
        }
    }
}
