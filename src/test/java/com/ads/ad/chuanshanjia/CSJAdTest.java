/*
 * Exercises CSJAd's splash, rewarded video, interstitial and banner, reading outcomes from the
 * shared Recorder.got list, where each callback appears as an event name followed by network type
 * 2. Errors add the code and the message, comma-joined. The ad(...) helper clears that list and
 * rewrites the type-2 entry of MultiAd.parmvalue before building each CSJAd, so the ids passed
 * there are what the adapter reads. An empty id makes the load fail with code 400.
 */
package com.ads.ad.chuanshanjia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.ad.MultiAd;
import com.ads.ad.Recorder;
import com.ads.ad.Robo;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CSJAdTest {
    /**
     * Host activity used as the context for every adapter and as the parent of the banner strip.
     */
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    private CSJAd ad(String screenID) {
        Recorder.got.clear();
        MultiAd.parmvalue.put("2", Map.of("appID", "5001121", "InterstitialID", "901", "screenID", screenID,
                "bannerID", "902", "videoID", screenID));
        return new CSJAd(a);
    }

    @Test
    public void splashReportsClickSkipAndError() {
        FrameLayout box = new FrameLayout(a);
        // The click goes to a view nested one level inside the splash added to box; 3000 ms later
        // the splash ends, reports skip and removes itself, leaving box empty.
        ad("801").showSplash(a, box, new Recorder());
        Robo.advance(0);
        ((ViewGroup) box.getChildAt(0)).getChildAt(0).performClick();
        Robo.advance(3000);
        assertEquals(List.of("click2", "skip2"), Recorder.got);
        assertEquals(0, box.getChildCount());
        // A second splash is skipped at once through its second child, so only skip is reported.
        ad("801").showSplash(a, box, new Recorder());
        Robo.advance(0);
        ((ViewGroup) box.getChildAt(0)).getChildAt(1).performClick(); // "Skip"
        Robo.advance(0);
        assertEquals(List.of("skip2"), Recorder.got);

        // An empty screenID makes the load fail with 400 and the message shown below.
        ad("").showSplash(a, box, new Recorder());
        Robo.advance(3000); // the load answered, so the fallback stays quiet
        assertEquals(List.of("err2,400,codeId is empty"), Recorder.got);
    }

    @Test
    public void splashWithoutLoadCallbackTimesOutAfter3s() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        ad("801").showSplash(splash, new FrameLayout(splash), new Recorder());
        // Finishing the host before the timer fires checks that the timeout still reports once the
        // activity is gone.
        splash.finish();
        System.gc(); // a collection in the 3 s must not lose the fallback
        // At 2900 ms nothing has been reported; the error with code 0 arrives only when the 3000
        // ms mark is reached.
        Robo.advance(2900);
        assertEquals(List.of(), Recorder.got);
        Robo.advance(100);
        assertEquals(List.of("err2,0,穿山甲广告已超时"), Recorder.got);
    }

    @Test
    public void rewardCompletesWithCode2() {
        ad("801").showVedio(new Recorder());
        Robo.advance(1000);
        assertEquals(List.of("done2"), Recorder.got);
        // ad() sets videoID to the same value as screenID, so passing an empty string empties the
        // video id too, and the reward fails with 400.
        ad("").showVedio(new Recorder());
        Robo.advance(1000);
        assertEquals(List.of("err2,400,codeId is empty"), Recorder.got);
    }

    @Test
    public void interstitialAndBannerWithDislike() {
        CSJAd csj = ad("801");
        csj.showInterstitial();
        Robo.advance(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        csj.showBanner();
        Robo.advance(0);
        // Robo.bannerStrip returns the strip the adapter added to the activity; the banner layout
        // sits two levels below it.
        ViewGroup strip = Robo.bannerStrip(a);
        ViewGroup bar = (ViewGroup) strip.getChildAt(0);
        ViewGroup layout = (ViewGroup) bar.getChildAt(0);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick(); // the dislike "×"
        Robo.advance(0);
        // The dislike empties the layout but leaves the strip visible; hideBanner is what sets the
        // strip to GONE.
        assertEquals(0, layout.getChildCount());
        csj.hideBanner();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
