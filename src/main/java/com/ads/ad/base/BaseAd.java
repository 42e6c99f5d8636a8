/*
 * Shared base for ad providers that holds the host activity, the ad slot IDs and a lazily built
 * banner overlay. The constructor hands the activity to the subclass's init, which in CSJAd calls
 * initParam so the ID fields are filled from MultiAd.parmvalue. The first showBanner or hideBanner
 * call builds the overlay and then calls initBanner, whose subclass code loads an ad into
 * bannerAdLayout; later calls only toggle visibility. getMetaDataValue reads a manifest meta-data
 * string and throws when it is missing.
 */
package com.ads.ad.base;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ads.ad.MultiAd;
import com.ads.ad.utils.LLog;
import com.ads.ad.utils.SizeUtils;

import java.util.Map;

/**
 * 广告基础类
 */
public abstract class BaseAd implements Ad {

    protected Activity mContext;


    protected ViewGroup bannerContainer;
    protected ViewGroup bannerAdLayout;

    protected String appID;
    protected String InterstitialID;
    protected String screenID;
    protected String bannerID;
    protected String videoID;


    /**
     * This runs the overridable init before the subclass's field initializers, so any subclass
     * field declared with an initializer is reset after init returns.
     */
    public BaseAd(Activity context) {
        init(context);
    }


    /**
     * Builds a full-screen RelativeLayout added over the activity's content, holding a full-width
     * bottom strip 60 dp tall whose FrameLayout receives the ad view; the 25 dp close image at the
     * right edge is added only when the flag is true.
     */
    protected void createBannerLayout(boolean height) {
        ImageView ivClose = new ImageView(mContext);
        RelativeLayout parentLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(mContext);

        RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dpToPx(mContext, 60));
        tParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        RelativeLayout.LayoutParams cParams = new RelativeLayout.LayoutParams(SizeUtils.dpToPx(mContext, 25), SizeUtils.dpToPx(mContext, 25));
        cParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cParams.leftMargin = SizeUtils.dpToPx(mContext, 5);
        RelativeLayout tempLayout = new RelativeLayout(mContext);

        parentLayout.addView(tempLayout, tParams);
        tempLayout.addView(frameLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (height) {
            tempLayout.addView(ivClose, cParams);
        }
        // Both fields are set before initBanner runs, so subclass load callbacks can write into
        // bannerAdLayout.
        bannerContainer = parentLayout;
        bannerAdLayout = frameLayout;
        parentLayout.bringToFront();
        ivClose.bringToFront();
        mContext.addContentView(parentLayout, params);
        frameLayout.requestLayout();
        initBanner();
    }

    public abstract void initBanner();

    @Override
    public void showBanner() {
        if (null == bannerContainer) {
            createBannerLayout(true);
        }
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        // Hiding before any show still builds the overlay and starts a banner load, then hides it;
        // a later showBanner reuses that same layout and does not load again.
        if (null == bannerContainer) {
            createBannerLayout(true);
        }

        bannerContainer.setVisibility(View.GONE);
    }

    /**
     * 从清单获取配置信息
     */
    public synchronized String getMetaDataValue(String name) {
        String value = null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        } catch (Exception e) {
        }
        // Also reached when any other exception, such as absent meta-data, was swallowed above and
        // left value null.
        if (value == null) {
            throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");
        }
        return value;
    }


    protected void initParam(String adTag) {
        LLog.e(getClass(), "adTag : " + adTag);
        // An unknown tag leaves every ID field as it was, which is null on a fresh instance.
        if (MultiAd.parmvalue.containsKey(adTag)) {
            Map<String, String> value = MultiAd.parmvalue.get(adTag);
            appID = value.get("appID");
            InterstitialID = value.get("InterstitialID");
            screenID = value.get("screenID");
            bannerID = value.get("bannerID");
            videoID = value.get("videoID");

            LLog.e(getClass(), "appID : " + appID);
            LLog.e(getClass(), "InterstitialID : " + InterstitialID);
            LLog.e(getClass(), "screenID : " + screenID);
            LLog.e(getClass(), "bannerID : " + bannerID);
            LLog.e(getClass(), "videoID : " + videoID);
        }
    }

}
