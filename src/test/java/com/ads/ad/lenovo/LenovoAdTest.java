/*
 * Tests LenovoAd, whose results arrive as type-4 events. The splash starts a config fetch on a
 * thread whose class is named ConfigFetchThread, so the test waits for every such thread to end
 * before advancing the looper. The rewarded video is not played in place: showVedio starts
 * VedioActivity. The test launches that activity itself from the started intent after passing the
 * intent through a Parcel.
 */
package com.ads.ad.lenovo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.ad.Recorder;
import com.ads.ad.Robo;
import com.ads.ad.listener.MultiRewardListener;
import com.ralnevio.ads.AdView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LenovoAdTest {
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    private LenovoAd ad() {
        Recorder.got.clear();
        return new LenovoAd(a);
    }

    @Test
    public void splashReportsClickAndDismissAsSkip() throws Exception {
        // The splash's config fetch needs the local server to answer.
        Robo.startServer();
        FrameLayout box = new FrameLayout(a);
        ad().showSplash(a, box, new Recorder());
        // the ad config fetch the splash starts runs on its own thread
        Robo.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getSimpleName().equals("ConfigFetchThread")));
        // Only after the fetch thread is gone is the looper advanced, so the splash view is in box
        // before the click.
        Robo.advance(0);
        box.getChildAt(0).performClick();
        Robo.advance(3000);
        // The click is reported first; the dismissal 3000 ms later comes through as skip.
        assertEquals(List.of("click4", "skip4"), Recorder.got);
    }

    @Test
    public void videoPlaysInVedioActivityAndCompletes() {
        // A local list takes the place of Recorder, so only this listener's calls are checked.
        List<String> got = new ArrayList<>();
        ad().showVedio(new MultiRewardListener() { // holds this test, as a caller's holds its Activity
            public void onComplete(int type) { got.add("done" + type); }
            public void onError(int type, int code, String message) { got.add("err" + type); }
        });
        // showVedio only starts VedioActivity; its intent is read back here instead of anything
        // being shown in a.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(VedioActivity.class.getName(), intent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain(); // as the system carries the intent to the new Activity
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        // Launching from the parcelled copy means whatever VedioActivity needs must survive
        // parcelling; done4 is reported on the first loop pass and the activity finishes within
        // the next 2000 ms.
        Activity video = Robolectric.buildActivity(VedioActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        Robo.advance(0);
        assertEquals(List.of("done4"), got);
        Robo.advance(2000);
        assertTrue(video.isFinishing());
    }

    @Test
    public void interstitialAndBanner() {
        LenovoAd lenovo = ad();
        lenovo.showInterstitial();
        Robo.advance(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        lenovo.showBanner();
        Robo.advance(0);
        ViewGroup strip = Robo.bannerStrip(a);
        ViewGroup bar = (ViewGroup) strip.getChildAt(0);
        // The AdView is the first child of the bar's inner layout and holds one loaded child.
        AdView banner = (AdView) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, strip.getVisibility());
        lenovo.hideBanner();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
