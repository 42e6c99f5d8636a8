/*
 * Tests ChanceAds' SplashAd and VideoAdActivity. The splash test uses reflection to reset
 * AdConfigManager's singleton and ConfigRequest's static fields, so a fresh config fetch runs
 * against the local server. Until that fetch completes, the splash comes from the built-in source;
 * once the fetched config makes AdSource.GDT the splash source, new SplashAds follow that path and
 * its placement ids. VideoAdActivity takes its listener through a static setter, which tearDown
 * clears so that no listener outlives its test.
 */
package com.ralnevio.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.ad.Robo;
import com.melvelix.ad.sdk.listener.VideoAdvertListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdListener;
import com.ralnevio.util.SharedStore;
import com.ralnevio.v4.c.AdFactory;
import com.ralnevio.v4.c.AdSource;
import com.ralnevio.v4.e.AdConfigManager;
import com.ralnevio.v4.e.ConfigRequest;
import com.ralnevio.v4.e.ReportConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChanceAdsTest {
    /**
     * Logs the method name and, if there are arguments, only the first one after a space; the
     * handler returns log.add's Boolean, which void listener methods ignore.
     */
    private static <T> T rec(Class<T> c, List<String> log) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c},
                (p, m, a) -> log.add(m.getName() + (a == null ? "" : " " + a[0]))));
    }

    /**
     * Static fields only, since the value is set with a null receiver.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static String text(FrameLayout box) {
        return ((TextView) box.getChildAt(0)).getText().toString();
    }

    @After
    public void tearDown() {
        VideoAdActivity.setListener(null);
    }

    @Test
    public void chanceSplashUntilTheFetchedConfigChoosesGdt() throws Exception {
        Robo.startServer();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(a);
        a.setContentView(box);
        SharedStore.init(a);
        // The stored setting entry and the reflective resets below put config state back to its
        // start, so the fetch in this test is the first one.
        SharedStore.remove("setting");
        // The constructor is not accessible, so a fresh instance is made by reflection and swapped
        // into the static instance field.
        Constructor<AdConfigManager> k = AdConfigManager.class.getDeclaredConstructor();
        k.setAccessible(true);
        set(AdConfigManager.class, "instance", k.newInstance());
        set(ConfigRequest.class, "started", false);
        set(ConfigRequest.class, "lastDomain", ReportConfig.platformName);
        AdFactory.setAppId(null);
        Robo.setMetaData("lenovo.open.appid", "1"); // the caller's key, not the manifest's, is fetched for

        List<String> log = new ArrayList<>();
        // Before any config is fetched, the built-in source serves: it reports onReceiveAd and
        // onPresentScreen and shows Chance splash.
        SplashAd chance = new SplashAd(a, box, "20050917", "", rec(AdListener.class, log));
        Robo.advance(100);
        assertEquals("Chance splash", text(box));
        // destroy removes the splash view from box.
        chance.destroy();
        assertEquals(0, box.getChildCount());
        // Waits for the fetch that this splash started to make GDT the splash source.
        Robo.await(() -> AdConfigManager.getInstance().getSplashSource() == AdSource.GDT);

        new SplashAd(a, box, "", rec(AdListener.class, log));
        new SplashAd(a, box, "unknown", rec(AdListener.class, log)); // no placement id for it
        // The splash with an empty id presents as Splash ad, while the one with the unknown id
        // fails with 400; that explains the last two log entries.
        Robo.advance(100);
        assertEquals("Splash ad", text(box));
        assertEquals(Arrays.asList("onReceiveAd", "onPresentScreen", "onPresentScreen",
                "onFailedToReceiveAd PBException[400]: posId is empty"), log);
    }

    @Test
    public void videoActivityShowsTheVideoThenFinishes() {
        List<String> log = new ArrayList<>();
        // The listener is static, so it is set before the activity is built and reaches whichever
        // instance is created next.
        VideoAdActivity.setListener(rec(VideoAdvertListener.class, log));
        VideoAdActivity a = Robolectric.buildActivity(VideoAdActivity.class,
                new Intent().putExtra("placementId", "p1")).setup().get();
        Robo.advance(100);
        assertEquals(Arrays.asList("onVideoRequestSuccess", "onVideoShowSuccess"), log);
        assertFalse(a.isFinishing());
        // Dismissal follows about 2000 ms after showing, and the activity finishes with it.
        Robo.advance(2000);
        assertEquals("onVideoDismiss", log.get(2));
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadErrorsOtherThan2000And2001CloseTheVideo() {
        VideoAdActivity a = Robolectric.buildActivity(VideoAdActivity.class).setup().get();
        Robo.advance(100);
        // Codes 2000 and 2001 leave the activity open; any other code, such as 500, finishes it.
        a.onFailedToDownloadAd(new PBException(2000, "x"));
        a.onFailedToDownloadAd(new PBException(2001, "x"));
        assertFalse(a.isFinishing());
        a.onFailedToDownloadAd(new PBException(500, "x"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoActivityClosedBeforeItsAdCameStopsItsReloadTimer() throws Exception {
        // Only create() runs, so no ad arrives before destroy; the private reload timer is read by
        // reflection first.
        ActivityController<VideoAdActivity> c = Robolectric.buildActivity(VideoAdActivity.class).create();
        Field f = VideoAdActivity.class.getDeclaredField("timer");
        f.setAccessible(true);
        Timer reload = (Timer) f.get(c.get());
        c.destroy();
        // A cancelled java.util.Timer rejects new tasks with IllegalStateException, which proves
        // destroy cancelled it.
        assertThrows(IllegalStateException.class, () -> reload.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }
}
