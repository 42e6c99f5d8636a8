/*
 * Tests MiAd, whose SDK init answers asynchronously, so ad(...) advances the looper once after
 * construction before returning the adapter. Results come as type-3 events in Recorder.got.
 * MimoSdk's readiness is global, so a test can reset it to not ready with a fresh init and check
 * that showSplash initialises the SDK again before showing anything.
 */
package com.ads.ad.mi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.ad.MultiAd;
import com.ads.ad.Recorder;
import com.ads.ad.Robo;
import com.miui.zeus.mimo.sdk.MimoSdk;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MiAdTest {
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A shared container for the splash tests; JUnit makes a fresh instance for each test, so it
     * starts empty.
     */
    final FrameLayout box = new FrameLayout(a);

    /** Builds the adapter and lets its SDK init answer (ready unless appID is empty). */
    private MiAd ad(String appID) {
        Recorder.got.clear();
        // Only appID varies between calls; an empty value makes the SDK init fail.
        MultiAd.parmvalue.put("3", Map.of("appID", appID, "InterstitialID", "67b", "screenID", "b37",
                "bannerID", "802", "videoID", "92d"));
        MiAd mi = new MiAd(a);
        Robo.advance(0);
        return mi;
    }

    @Test
    public void splashReportsClickAndSkip() {
        ad("288").showSplash(a, box, new Recorder());
        Robo.advance(0);
        box.getChildAt(0).performClick();
        Robo.advance(3000);
        assertEquals(List.of("click3", "skip3"), Recorder.got);
    }

    @Test
    public void splashInitsTheSdkWhenNotReady() {
        MiAd mi = ad("288");
        MimoSdk.init(a, "", "", "", null); // the SDK falls back to not ready
        Robo.advance(0);
        // showSplash finds the SDK not ready, initialises it again with the adapter's appID, then
        // adds the splash to box without reporting any callback.
        mi.showSplash(a, box, new Recorder());
        Robo.advance(0);
        assertTrue(MimoSdk.isSdkReady());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of(), Recorder.got);

        // With an empty appID the re-init fails, and the splash reports error code 2 with the
        // SDK's message, shown as it stands.
        ad("").showSplash(a, box, new Recorder());
        Robo.advance(0);
        assertEquals(List.of("err3,2,MISDK初始化失败"), Recorder.got);
    }

    @Test
    public void rewardCompletesWithCode3() {
        ad("288").showVedio(new Recorder());
        Robo.advance(1000);
        assertEquals(List.of("done3"), Recorder.got);
    }

    @Test
    public void interstitialAndBanner() {
        MiAd mi = ad("288");
        mi.showInterstitial();
        Robo.advance(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        mi.showBanner();
        Robo.advance(0);
        ViewGroup strip = Robo.bannerStrip(a);
        ViewGroup bar = (ViewGroup) strip.getChildAt(0);
        // The bar's first child holds one banner view.
        assertEquals(1, ((ViewGroup) bar.getChildAt(0)).getChildCount());
        assertEquals(View.VISIBLE, strip.getVisibility());
        mi.hideBanner();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
