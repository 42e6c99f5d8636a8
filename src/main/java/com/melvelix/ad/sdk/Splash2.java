/*
 * Starts a splash through SplashInternal when startSplash is called, or finishes the activity if
 * MelvelixAD has not been initialized. The placement ID and listener are stored at construction,
 * and splashChance exists only after startSplash has run past the init check.
 */
package com.melvelix.ad.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.melvelix.ad.sdk.listener.SplashListener2;

public class Splash2 {
    boolean doInit;
    private Activity activity;
    private String placeID;
    public SplashListener2 listener;
    private SplashInternal splashChance;

    public Splash2(Activity activity, ViewGroup container, SplashListener2 splash) {
        // Delegates with an empty placement ID.
        this(activity, container, "", splash);
        this.activity = activity;
        this.listener = splash;
    }

    public Splash2(Activity activity, ViewGroup container, String placeid, SplashListener2 splash) {
        placeID = placeid;
        this.activity = activity;
        this.listener = splash;

    }

    public void Destroy() {// 释放更多资源
        if (splashChance != null)
            splashChance.Destroy();
    }

    public void Pause() {
    }

    public void Resume() {
    }

    public void setCountDownTime(int time) {
        // This calls a static method on SplashInternal, so the value is not tied to this instance.
        SplashInternal.setCountDown(time);
    }

    public void startSplash() {
        if (!MelvelixAD.sInit) {
            activity.finish();
        } else {
            splashChance = new SplashInternal(activity, placeID, listener);
            splashChance.startChanceSpalsh();

        }
    }


}
