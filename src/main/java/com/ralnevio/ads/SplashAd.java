/*
 * Wraps a splash-ad loader built by AdFactory: the constructors create it inside the given
 * container with the listener, the publisher id goes to the factory itself, and destroy forwards
 * to the loader.
 */
package com.ralnevio.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralnevio.listener.AdListener;
import com.ralnevio.util.PBLog;
import com.ralnevio.v4.c.AdFactory;
import com.ralnevio.v4.c.SplashAd2;

public class SplashAd implements AdParams {

	/** 广告核心类*/
	private SplashAd2 adLoader;
	
	/** 如果gdt_app_id为空，设置id地方 */
	public SplashAd(Activity context, ViewGroup adContainer, String gdt_position_id, AdListener listener){
		// Delegates with a null app id, so only the position id is passed for this ad.
		this(context,adContainer,null,gdt_position_id,listener);
	}
	
	/** 如果gdt_app_id为空，设置id地方 */
	public SplashAd(Activity context, ViewGroup adContainer, String gdt_app_id, String gdt_position_id , AdListener listener) {
		// With a null activity or container the constructor only logs and returns, so adLoader
		// stays null for this instance.
		if(context==null||adContainer==null){
			PBLog.e("Initialization parameter error !!!");
			return;
		}
		adLoader = AdFactory.createSplashAd(this, context, adContainer, gdt_app_id, gdt_position_id, "", listener);
	}
	
	public boolean isReady(){
		return true;
	}
	
	
	/** 设置PublisherId */
	@Override
	public void setPublisherId(String gdt_app_id) {
		// The id is set on AdFactory, not on this instance's loader.
		AdFactory.setAppId(gdt_app_id);
	}
	
	/** 设置广告返回广告相关事件处理逻辑*/
	@Deprecated
	@Override
	public void setAdListener(AdListener listener) {	
	}
	
	/** 请求广告*/
	@Override
	public void loadAd(AdRequest request) {
	}
	
	/** 销毁广告*/
	public void destroy(){
		adLoader.destroy();
	}

}
