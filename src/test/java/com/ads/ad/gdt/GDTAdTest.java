/*
 * Covers GDTAd's splash, rewarded video, interstitial and banner, with results read as type-1
 * events from Recorder.got. Building a GDTAd checks runtime permissions: when none are granted it
 * requests three under code 1024. A video error runs that init again, which then requests only the
 * permissions still missing. ad(...) rewrites the type-1 entry of MultiAd.parmvalue with separate
 * splash and video ids, so each path can be made to fail on its own.
 */
package com.ads.ad.gdt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.ad.MultiAd;
import com.ads.ad.Recorder;
import com.ads.ad.Robo;
import com.qq.e.ads.banner.BannerView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GDTAdTest {
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    private GDTAd ad(String screenID, String videoID) {
        Recorder.got.clear();
        MultiAd.parmvalue.put("1", Map.of("appID", "1101152570", "InterstitialID", "857", "screenID", screenID,
                "bannerID", "408", "videoID", videoID));
        return new GDTAd(a);
    }

    @Test
    public void splashReportsClickSkipAndError() {
        // Everything is granted first, so the constructor asks for nothing, as the assertion after
        // showSplash checks.
        Robo.grantPermissions();
        FrameLayout box = new FrameLayout(a);
        ad("886", "604").showSplash(a, box, new Recorder());
        assertNull(shadowOf(a).getLastRequestedPermission()); // all granted: nothing asked
        Robo.advance(0);
        // The click target is the direct child of box, whereas CSJAd's splash nests it one level
        // deeper.
        box.getChildAt(0).performClick();
        Robo.advance(3000);
        assertEquals(List.of("click1", "skip1"), Recorder.got);

        // With an empty screenID the failure is reported on the next loop pass, carrying posId is
        // empty.
        ad("", "604").showSplash(a, box, new Recorder());
        Robo.advance(0);
        assertEquals(List.of("err1,400,posId is empty"), Recorder.got);
    }

    @Test
    public void rewardCompletesWithCode1() {
        ad("886", "604").showVedio(new Recorder());
        Robo.advance(1000);
        assertEquals(List.of("done1"), Recorder.got);
    }

    @Test
    public void initAsksMissingPermissionsAndVideoErrorRunsInitAgain() {
        // No permissions are granted yet, so the constructor requests all three; the empty videoID
        // sets up the video failure below.
        GDTAd gdt = ad("886", "");
        PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1024, asked.requestCode);
        assertEquals(3, asked.requestedPermissions.length);

        // Two of the three are now granted, so when the video error runs init again, only the
        // location permission is requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gdt.showVedio(new Recorder());
        Robo.advance(0);
        assertEquals(List.of("err1,400,posId is empty"), Recorder.got);
        asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
    }

    @Test
    public void interstitialAndBanner() {
        GDTAd gdt = ad("886", "604");
        gdt.showInterstitial();
        Robo.advance(0);
        Dialog first = ShadowDialog.getLatestDialog();
        gdt.showInterstitial(); // closes the one before
        Robo.advance(0);
        // The first interstitial is closed when the second one is shown.
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        gdt.showBanner();
        Robo.advance(0);
        ViewGroup strip = Robo.bannerStrip(a);
        ViewGroup bar = (ViewGroup) strip.getChildAt(0);
        // The BannerView sits inside the bar's first child and holds the single loaded ad view.
        BannerView banner = (BannerView) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, strip.getVisibility());
        gdt.hideBanner();
        assertEquals(View.GONE, strip.getVisibility());
    }
}
