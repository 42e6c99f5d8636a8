// Stand-in for the Mimo ad SDK's IAdWorker: a banner, splash or interstitial ad worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String adId) throws Exception;

    void load(String adId) throws Exception;

    void show() throws Exception;

    void recycle() throws Exception;
}
