/*
 * Static entry point that prepares the ad configuration and builds a splash ad for whichever
 * network the configuration picks. createSplashAd lets a nonempty appKey replace the shared static
 * appId. It then runs initialize, which fills appId from the manifest if it is still empty, sets
 * up SharedStore and starts the config refresh. Only after that is AdConfigManager asked for the
 * splash source. The two id helpers turn an ad type code into the matching AdConfigManager lookup.
 */
package com.ralnevio.v4.c;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ralnevio.ads.AdParams;
import com.ralnevio.ads.internal.AdsInternalInfo;
import com.ralnevio.listener.AdListener;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.SharedStore;
import com.ralnevio.v4.d.ChanceSplashAd;
import com.ralnevio.v4.d.GdtSplashAd;
import com.ralnevio.v4.e.AdConfigManager;
import com.ralnevio.v4.e.ConfigRequest;

public abstract class AdFactory {

    private static final String logTag = AdsInternalInfo.class.getName();
	private static String appId;

	public static SplashAd2 createSplashAd(AdParams params, Activity activity,
			ViewGroup container, String appKey, String placeId, String posId,
			AdListener listener) {
		if (!TextUtils.isEmpty(appKey)) {
			setAppId(appKey);
		}
		initialize(activity);

		SplashAd2 ad = null;
		// Before a config has loaded this returns CHANCE; any other source leaves ad null, and
		// null is returned.
		switch (AdConfigManager.getInstance().getSplashSource()) {
		case CHANCE:
			ad = new ChanceSplashAd(params, activity, container,
					appId, placeId, posId, listener);
			Log.i("adsource", "Chance splash show");
			break;
		case GDT:
			ad = new GdtSplashAd(activity, container, appId, placeId, listener);
			Log.i("adsource", "GDT splash show");
			break;
		default:
			break;
		}

		return ad;
	}
	
	public static String getAdIdForPosition(AdSource source, int type,
			String markId) {
		String id = "";
		// Only codes 21 (feeds lookup) and 4 (splash lookup) are handled; any other code yields
		// the empty string.
		switch (type) {
		case 21:
			id = AdConfigManager.getInstance().getFeedsPlacementId(source, markId);
			break;
		case 4:
			id = AdConfigManager.getInstance().getSplashPlacementId(source, markId);
			break;
		}
		return id;
	}
	
	public static String getAdId(AdSource source, int type) {
		String id = "";
		switch (type) {
		case 21:
			id = AdConfigManager.getInstance().getFeedsAppKey(source);
			break;
		case 4:
			id = AdConfigManager.getInstance().getSplashAppKey(source);
			break;
		}
		return id;
	}
	
	public static void initialize(Context context) {
		// An appId that is already set, for example by setAppId, is kept, and the manifest is not
		// read.
		if (TextUtils.isEmpty(appId)) {
			appId = fetchAppId(context);
		}
		SharedStore.init(context);
		ConfigRequest.startConfigRefresh(context, appId);
	}
	
	public static void setAppId(String appId) {
		AdFactory.appId = appId;
	}

	private static String fetchAppId(Context context) {
	    String id;
	    try {
	        PackageManager pm = context.getPackageManager();
	        ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle metaData = appInfo.metaData;
	        // A missing key gives null, which is returned as is; a missing meta-data bundle or a
	        // failed package lookup ends in the catch and yields the empty string.
	        id = metaData.getString("lenovo.open.appid");
            PBLog.d(logTag, "publisherid:" + id);
	    } catch (Exception ex) {
	        PBLog.d(logTag, "get publisherID from AndroidManifest.xml failed:" + ex.getMessage());
	        id = "";
	    }
	    return id;
	}

}
