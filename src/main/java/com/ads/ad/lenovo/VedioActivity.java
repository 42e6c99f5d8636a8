/*
 * Hosts the SDK's rewarded video in a black full-screen FrameLayout that keeps the screen on. It
 * forwards the outcome to the listener that LenovoAd.showVedio left in rewardListener and closes
 * itself when the video fails or is dismissed.
 */
package com.ads.ad.lenovo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.utils.LLog;
import com.melvelix.ad.sdk.MelvelixAD;
import com.melvelix.ad.sdk.VideoAdvert;
import com.melvelix.ad.sdk.listener.VideoAdvertListener;

public class VedioActivity extends Activity {

    /**
     * Read from the "data" extra with a default of 1; it is only logged.
     */
    private int data;

    /**
     * Copied from rewardListener in onCreate. The video callbacks call it directly, so it must be
     * set before this Activity starts.
     */
    private MultiRewardListener listener;
    /** Set by LenovoAd.showVedio for the next VedioActivity. */
    static MultiRewardListener rewardListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.BLACK);
        setContentView(frameLayout);
        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getIntExtra("data", 1);
            // Set only when this Activity is started by LenovoAd.showVedio.
            listener = rewardListener;
        } else finish();
        LLog.e(getClass(), "data :" + data);
        // The SDK is initialised with this Activity before the video object is built from it.
        MelvelixAD.init(this);
        VideoAdvert video = new VideoAdvert(this, "", new VideoAdvertListener() {
            @Override
            public void onVideoRequestSuccess() {
                LLog.e(getClass(), "onVideoRequestSuccess");
            }

            @Override
            public void onVideoRequestFailed(String s) {
                // A failure is reported with code 0, since the SDK gives only a message, and the
                // Activity then closes.
                listener.onError(MultiRewardListener.LENOVOAD, 0, s);
                finish();
            }

            @Override
            public void onVideoShowSuccess() {
                // The reward is reported when the video starts showing, not when it ends.
                listener.onComplete(MultiRewardListener.LENOVOAD);
            }

            @Override
            public void onVideoDismiss() {
                finish();
            }
        });
        // Load and show are called back to back; an exception from either is printed and leaves
        // the Activity open.
        try {
            video.loadVideoAd();
            video.showVideoAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
