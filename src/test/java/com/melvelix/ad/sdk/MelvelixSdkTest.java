/*
 * Tests the MelvelixAD facade and its ad classes. Each class reports to a listener built by
 * rec(...), which records every interface call as a string in calls, so the order of callbacks can
 * be asserted exactly. MelvelixAD keeps its init flag in static state, so start(...) resets sInit
 * before optionally calling init. With an appid in the manifest metadata, init starts
 * ChanceAdService. Without one, init leaves sInit false and each ad class stays silent. The
 * failure test calls the onFailed... methods directly to see how each class forwards a
 * PBException, including a null one and a finished host.
 */
package com.melvelix.ad.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.ad.Robo;
import com.melvelix.ad.sdk.listener.*;
import com.ralnevio.ads.AdView;
import com.ralnevio.engine.ChanceAdService;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.SharedStore;
import com.ralnevio.v4.e.AdConfigManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MelvelixSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** A listener that records each call as name[args]. */
    @SuppressWarnings("unchecked")
    private <T> T rec(Class<T> type) {
        // A call with arguments is logged as the method name plus Arrays.toString of the
        // arguments, for example onBannerShowSuccess[...]; a call with no arguments gets a null
        // array and logs the name alone. Returning null is accepted only for methods with void or
        // reference return types.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
            return null;
        });
    }

    /** Inits the SDK (static state) as asked and gives an activity. */
    private Activity start(boolean init) {
        // The flag survives from earlier tests because it is static, so it is cleared before every
        // start.
        MelvelixAD.sInit = false;
        if (init) {
            MelvelixAD.init(app);
        }
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initWithAppidStartsTheService() {
        start(true);
        assertTrue(MelvelixAD.sInit);
        // init starts ChanceAdService; openAppid reads the lenovo.open.appid metadata, which the
        // next test removes.
        assertEquals(ChanceAdService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("3.4", MelvelixAD.getVersion());
        assertEquals("20050917", MelvelixAD.openAppid(app));
    }

    @Test
    public void withoutAppidAdsDoNothing() {
        // Without this metadata, openAppid returns null and init leaves sInit false and starts no
        // service.
        Robo.setMetaData("lenovo.open.appid", null);
        Activity a = start(true);
        assertFalse(MelvelixAD.sInit);
        assertNull(MelvelixAD.openAppid(app));
        assertNull(shadowOf(app).getNextStartedService());
        FrameLayout box = new FrameLayout(a);
        Banner banner = new Banner(a, box, "", rec(BannerListener.class));
        banner.setDisplayNextTime(30); // as LenovoAd.initBanner does
        banner.DestroyBanner();
        new Interstitial(a, rec(InterstitialListener.class)).setDisplayTime(5);
        VideoAdvert video = new VideoAdvert(a, "", rec(VideoAdvertListener.class));
        video.loadVideoAd();
        video.showVideoAd();
        // With no SDK, startSplash finishes the host activity at once instead of showing anything.
        new Splash2(a, box, rec(SplashListener2.class)).startSplash();
        assertTrue(a.isFinishing());
        // 5000 ms covers any delayed work: nothing may be added to box, no dialog may be shown and
        // no listener may be called.
        Robo.advance(5000);
        assertEquals(0, box.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(asList(), calls);
    }

    @Test
    public void bannerLoadsIntoTheContainer() {
        Activity a = start(true);
        FrameLayout box = new FrameLayout(a);
        new Banner(a, box, "p", rec(BannerListener.class));
        // Within 100 ms the banner is added to box and reports the request and then the show; the
        // show callback carries a message argument.
        Robo.advance(100);
        AdView ad = (AdView) box.getChildAt(0);
        assertEquals("Chance banner", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(asList("onBannerRequestSuccess", "onBannerShowSuccess[Chance的 Banner广告展示成功]"), calls);
    }

    @Test
    public void interstitialShowsUntilDismissed() {
        new Interstitial(start(true), rec(InterstitialListener.class));
        Robo.advance(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(asList("onInterstitialShowSuccess[]"), calls);
        // Dismissing the dialog is what produces onInterstitialDismiss, on the next loop pass.
        d.dismiss();
        Robo.advance(100);
        assertEquals(asList("onInterstitialShowSuccess[]", "onInterstitialDismiss"), calls);
    }

    @Test
    public void splashShowsThenEnds() throws Exception {
        Robo.startServer();
        Activity a = start(true);
        // Ids for either source the config may pick (Chance or GDT).
        SharedStore.init(app);
        AdConfigManager.getInstance().applyConfig(new JSONObject("{weightConfig:{},platformConfig:"
                + "{openscreen:{gdt:{appkey:'1','0':'{posid:\"2\"}'}}}}"));
        FrameLayout box = new FrameLayout(a);
        new Splash(a, box, "", rec(SplashListener.class));
        // The splash view is in box after 100 ms. Show success is reported by 2100 ms, and
        // dismissal by 3100 ms, when the view is removed.
        Robo.advance(100);
        assertEquals(1, box.getChildCount());
        Robo.advance(2000);
        assertEquals(asList("onSplashShowSuccess"), calls);
        Robo.advance(1000);
        assertEquals(asList("onSplashShowSuccess", "onSplashDismiss"), calls);
        assertEquals(0, box.getChildCount());
        // the config fetch the splash started
        Robo.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("ConfigFetchThread")));
    }

    @Test
    public void splash2ShowsThenEnds() {
        Activity a = start(true);
        // A null container puts the splash straight into the activity's content view, which is
        // checked below instead of a box.
        Splash2 splash = new Splash2(a, null, rec(SplashListener2.class));
        // With a 3-second countdown the calls follow the same timing as Splash above: show success
        // by 2100 ms, and dismissal and removal by 3100 ms.
        splash.setCountDownTime(3);
        splash.startSplash();
        Robo.advance(100);
        ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        Robo.advance(2000);
        assertEquals(asList("onSplashShowSuccess"), calls);
        Robo.advance(1000);
        assertEquals(asList("onSplashShowSuccess", "onSplashDismiss"), calls);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void videoLoadsPlaysAndCloses() {
        VideoAdvert video = new VideoAdvert(start(true), "p", rec(VideoAdvertListener.class));
        // The load must be called before showVideoAd; the request success comes first, and the
        // dialog closes on its own about 2000 ms after showing.
        video.loadVideoAd();
        Robo.advance(100);
        assertEquals(asList("onVideoRequestSuccess"), calls);
        video.showVideoAd();
        Robo.advance(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(asList("onVideoRequestSuccess", "onVideoShowSuccess"), calls);
        Robo.advance(2000);
        assertFalse(d.isShowing());
        assertEquals(asList("onVideoRequestSuccess", "onVideoShowSuccess", "onVideoDismiss"), calls);
    }

    @Test
    public void recommendShowsUntilDismissed() {
        Activity a = start(true);
        new Recommend(a, new RecommendAd(a), rec(RecommendListener.class)).showRecommend();
        Robo.advance(100);
        // showRecommend reports both the request and the show within 100 ms; dismissing the dialog
        // adds onRecommendDismiss.
        assertEquals(asList("onRecommendRequestSuccess", "onRecommendShowSuccess"), calls);
        ShadowDialog.getLatestDialog().dismiss();
        Robo.advance(100);
        assertEquals(asList("onRecommendRequestSuccess", "onRecommendShowSuccess", "onRecommendDismiss"), calls);
    }

    @Test
    public void failuresReachTheListeners() {
        // The SDK is not initialised here, which shows that failures are forwarded to listeners
        // regardless.
        Activity a = start(false);
        PBException e = new PBException(7, "x");
        FrameLayout box = new FrameLayout(a);
        Banner banner = new Banner(a, box, "", rec(BannerListener.class));
        banner.onFailedToReceiveAd(e);
        // A null exception is passed through to the listener as null.
        banner.onFailedToReceiveAd(null);
        new Interstitial(a, rec(InterstitialListener.class)).onFailedToReceiveAd(e);
        new Recommend(a, new RecommendAd(a), rec(RecommendListener.class)).onFailedToReceiveAd(e);
        Splash splash = new Splash(a, box, "", rec(SplashListener.class));
        splash.onFailedToReceiveAd(e);
        a.finish();
        // Splash forwards only the error code, [7], and after the host has finished a second
        // failure adds nothing, so the expected list holds one onSplashRequestFailed.
        splash.onFailedToReceiveAd(e);
        VideoAdvert video = new VideoAdvert(a, "", rec(VideoAdvertListener.class));
        // A download failure and a receive failure both reach onVideoRequestFailed, which is why
        // that entry appears twice.
        video.onFailedToDownloadAd(e);
        video.onFailedToReceiveAd(e);
        // This matches PBException's string form as Arrays.toString prints it.
        String x = "[PBException[7]: x]";
        assertEquals(asList("onBannerRequestFailed" + x, "onBannerRequestFailed[null]", "onInterstitialRequestFailed" + x,
                "onRecommendRequestFailed" + x, "onSplashRequestFailed[7]", "onVideoRequestFailed" + x,
                "onVideoRequestFailed" + x), calls);
    }
}
