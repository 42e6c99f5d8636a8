/*
 * Full-screen activity that loads and shows a video ad for the placement id passed in its intent.
 * It forwards the ad's lifecycle callbacks to a static VideoAdvertListener and closes itself on
 * request failure or dismissal. A timer task started in onCreate is cancelled once the ad is
 * received or the activity is destroyed. The listener is held statically and shared by every
 * instance, so it must be set through setListener before the activity starts.
 */
package com.ralnevio.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.melvelix.ad.sdk.listener.VideoAdvertListener;

import java.util.Timer;

public class VideoAdActivity extends Activity implements AdListener{
	 private static VideoAdvertListener listener = null;
	 private VideoAd videoAd = null;//视频广告
	 private Timer timer = null;//定时器
	 private String placementId;//广告id
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 	// Flags are set before super.onCreate so the window is full screen from the start.
		 	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	         super.onCreate(savedInstanceState);
	         placementId = getIntent().getStringExtra("placementId");
		   
		        if(videoAd == null){
		        	this.loadVideoAd();
		        }
		        if(timer == null){
		        	timer = new Timer();
		        }
		        // First run after 3.5 s, then every 4.5 s, until onReceiveAd or onDestroy cancels
		        // the timer.
		        timer.schedule(new VideoAdTimerTask(this),3500,4500);
		        // show is called straight after loadAd was issued, before onReceiveAd has reported
		        // a loaded ad.
		        videoAd.show();
	    }
	 
	 public void loadVideoAd() {
		 videoAd = new VideoAd(this, placementId);//视频广告
	     AdRequest request =new AdRequest();
	     boolean isVertical = false;
	     // Orientation at load time picks the ad layout: portrait gives vertical, landscape or
	     // undefined gives horizontal.
	     if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
	    	 
	    	 isVertical = true;
	     }
	     videoAd.setIsVertical(isVertical);
	     videoAd.setAdListener(this);
	     videoAd.loadAd(request);
	 }
	 
	 public static void setListener(VideoAdvertListener _listener){
		 VideoAdActivity.listener = _listener;
	 }
	 
	 @Override
		protected void onDestroy() {	
			super.onDestroy();
			videoAd.destroy();
			if(timer != null){
				timer.cancel();
				timer = null;
			}
	    }

	@Override
	public void onReceiveAd() {
		if(listener != null){
			listener.onVideoRequestSuccess();
		}
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onFailedToReceiveAd(PBException error) {
		if(listener != null){
			listener.onVideoRequestFailed(error.toString());
		}
		finish();
	}

	@Override
	public void onFailedToDownloadAd(PBException error) {
		if(listener != null){
			listener.onVideoRequestFailed(error.toString());
		}
		// Download failures whose text contains 2000 or 2001 leave the activity open; every other
		// download failure closes it.
		if(!error.toString().contains("2000")&&!error.toString().contains("2001")){
			finish();
		}
	}

	@Override
	public void onPresentScreen() {
		if(listener != null){
			listener.onVideoShowSuccess();
		}
	}

	@Override
	public void onDismissScreen() {
		if(listener != null){
			listener.onVideoDismiss();
		}
		finish();
	}

	@Override
	public void onClickAd() {
		
	}
	
}
