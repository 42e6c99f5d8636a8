/*
 * Thin SplashAd2 wrapper around ChanceSplashDelegate: the constructor builds the delegate with the
 * placement id, passes the app id and starts loading at once, and show and destroy forward to it.
 */
package com.ralnevio.v4.d;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralnevio.ads.AdParams;
import com.ralnevio.ads.internal.ChanceSplashDelegate;
import com.ralnevio.listener.AdListener;
import com.ralnevio.util.PBLog;
import com.ralnevio.v4.c.SplashAd2;

public class ChanceSplashAd implements SplashAd2 {

	private ChanceSplashDelegate delegate;
	
	public ChanceSplashAd(AdParams params, Activity activity,
			ViewGroup container, String appId, String publisherId, String posId,
			AdListener listener) {
		delegate = new ChanceSplashDelegate(params, activity, container, publisherId, listener);
		delegate.setAppId(appId);
		// Loading begins here, before any show() call.
		delegate.load();
	}

	@Override
	public void show() {
		if (delegate == null) {
			PBLog.e("Init fail !!!");
			return;
		}
		delegate.show();
	}

	@Override
	public void destroy() {
		if (delegate != null) {
			delegate.destroy();
		}
	}

}
