package com.ralnevio.ads;

import java.util.TimerTask;

/** Asks the activity, on its UI thread, to request the video again; onReceiveAd cancels the timer. */
class VideoAdTimerTask extends TimerTask {
    private final VideoAdActivity activity;

    VideoAdTimerTask(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadVideoAd();
            }
        });
    }
}
