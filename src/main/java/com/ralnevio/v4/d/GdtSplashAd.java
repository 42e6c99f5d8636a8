/*
 * Adapts the GDT SplashAD to SplashAd2, reporting timing to StatsReporter and forwarding callbacks
 * to the SDK's AdListener. The constructor starts the GDT request with the app key and placement
 * id looked up through AdFactory. It also reports init with the passed appId, records the request
 * time and reports an event with value 0. Later callbacks measure against that state, while show,
 * destroy, onADTick and onADExposure do nothing.
 */
package com.ralnevio.v4.d;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.ralnevio.util.StatsReporter;
import com.ralnevio.v4.c.AdFactory;
import com.ralnevio.v4.c.AdSource;
import com.ralnevio.v4.c.SplashAd2;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAd implements SplashAd2, SplashADListener {

	private AdListener listener;
	private Activity activity;
	private String posId;
	private long requestTime;
	private long presentTime;
	private int adType = 4;
	
	public GdtSplashAd(Activity activity, ViewGroup container, String appId, String placeId, AdListener listener) {
		this.listener = listener;
		this.activity = activity;
		this.posId = placeId;
		
		// The SplashAD instance is not stored; this object only receives its callbacks.
		new SplashAD(activity, container, 
				AdFactory.getAdId(AdSource.GDT, adType), 
				AdFactory.getAdIdForPosition(AdSource.GDT, adType, placeId), 
				this);
		
		StatsReporter.getInstance(activity).reportInit(appId, "", placeId);
		
		requestTime = System.currentTimeMillis();// 时间
		StatsReporter.getInstance(activity).reportEvent(getSource(), adType, posId,0);
	}

	@Override
	public void show() {
	}

	public AdSource getSource() {
		return AdSource.GDT;
	}

	@Override
	public void onADClicked() {
		// Measured from onADPresent: presented at 20000 ms and clicked at 23500 ms reports 3500.
		long clicktime = System.currentTimeMillis() - presentTime;// 时间
		StatsReporter.getInstance(activity).reportResult(getSource(), adType, posId, clicktime);
		listener.onClickAd();
		Log.i("gdtcallback", "gdt onADClicked()");
	}

	@Override
	public void onADDismissed() {
		listener.onDismissScreen();
		Log.i("gdtcallback", "gdt onADDismissed()");
	}

	@Override
	public void onADPresent() {
		presentTime = System.currentTimeMillis();// 时间
		// Latency from request to display: requested at 10000 ms and presented at 10800 ms reports
		// 800.
		StatsReporter.getInstance(activity).reportEvent(getSource(), adType, posId, presentTime - requestTime);
		listener.onPresentScreen();
		Log.i("gdtcallback", "gdt onADPresent()");
	}

	@Override
	public void onADTick(long arg0) {
	}

	@Override
	public void onADExposure() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public void onNoAD(AdError error) {
		int errCode = error.getErrorCode();
		listener.onFailedToReceiveAd(new PBException(errCode, error.getErrorMsg()));
		// The error code goes into the same reportResult slot that onADClicked fills with click
		// time.
		StatsReporter.getInstance(activity).reportResult(getSource(), adType, posId, errCode);
		Log.i("gdtcallback", "gdt onNoAD() = " + errCode);
	}

}
