package com.ads.ad;

import com.ads.ad.listener.MultiRewardListener;
import com.ads.ad.listener.MultiSplashListener;

import java.util.ArrayList;
import java.util.List;

/** A splash and reward listener that records each call in one static list. */
public class Recorder implements MultiSplashListener, MultiRewardListener {
    public static final List<String> got = new ArrayList<>();

    public void onSuccess(int t) { got.add("ok" + t); }
    public void onClick(int t) { got.add("click" + t); }
    public void onSkip(int t) { got.add("skip" + t); }
    public void onComplete(int t) { got.add("done" + t); }
    public void onError(int t, int c, String m) { got.add("err" + t + "," + c + "," + m); }
}
