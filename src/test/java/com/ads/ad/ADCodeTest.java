/*
 * Robolectric tests of ADCode against the local config server from Robo: each test opens
 * UnityPlayerActivity through start, which waits for the switch request to end, then fixes the
 * four network weights and checks which MultiAd networks exist, the UnityPlayer messages sent,
 * dialogs and banner views. The ad objects are private, so field, net, strip and id read them by
 * reflection. Static state shared by all tests, MultiAd.parmvalue and UnityPlayer.messages, is
 * cleared before each one, while the server keeps running between tests.
 */
package com.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ads.ad.base.BaseAd;
import com.ads.ad.listener.MultiSplashListener;
import com.ads.ad.utils.SizeUtils;
import com.hambastudio.linecolor.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ADCodeTest {
    /**
     * MultiAd's network field names, in the same order as the arguments of weights: gdt, csj, mi,
     * lenovo.
     */
    private static final String[] NETS = {"gdtAd", "csjAd", "miAd", "lenovoAd"};
    /**
     * Kept so a test can drive the activity through its later lifecycle steps.
     */
    private ActivityController<UnityPlayerActivity> game;

    @Before
    public void setUp() throws Exception {
        // Only the first call starts the server; later tests reuse it.
        Robo.startServer();
        Robo.grantPermissions();
        MultiAd.parmvalue.clear();
        UnityPlayer.messages.clear();
    }

    /**
     * Reads a declared field, a static one when o is null, past access checks; a missing field
     * fails the test as an AssertionError.
     */
    private static Object field(Class<?> c, Object o, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Two hops: the static ADCode.ad instance, then its MultiAd network field; null means that
     * network was never created.
     */
    private static Object net(String name) {
        return field(MultiAd.class, field(ADCode.class, null, "ad"), name);
    }

    /**
     * A network's banner container, which the tests expect to be non-null only after that network
     * has shown a banner.
     */
    private static View strip(String name) {
        return (View) field(BaseAd.class, net(name), "bannerContainer");
    }

    /** Opens the game activity, which calls ADCode.initView, and waits for the switch fetch to end. */
    private Activity start(boolean on) throws Exception {
        // bSwitch starts opposite to the expected answer so the wait can tell the fetch has ended:
        // with on, it waits for the csj network to exist; with off, for bSwitch to turn false.
        MultiAd.bSwitch = !on;
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Robo.await(on ? () -> net("csjAd") != null : () -> !MultiAd.bSwitch);
        // A further 100 ms lets work posted right after the answer run.
        Robo.advance(100);
        return game.get();
    }

    /**
     * Giving one network 100 and the others 0 makes the weighted choice certain.
     */
    private static void weights(int gdt, int csj, int mi, int lenovo) {
        MultiAd.proportion1 = gdt;
        MultiAd.proportion2 = csj;
        MultiAd.proportion3 = mi;
        MultiAd.proportion4 = lenovo;
    }

    private static String id(String name) {
        return (String) field(BaseAd.class, net(name), "appID");
    }

    /**
     * With a device id set, switching on must create all four networks with the ids the server
     * sends, and the device id must appear in no log line.
     */
    @Test
    public void initViewWithSwitchOnCreatesTheNetworksWithServerIds() throws Exception {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setDeviceId("860000000000001");
        start(true);
        // Every captured log message is checked, whatever its tag.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("860000000000001")));
        assertTrue(MultiAd.bSwitch);
        assertEquals("1101152570", id("gdtAd"));
        assertEquals("5001121", id("csjAd"));
        assertEquals("2882303761517411490", id("miAd"));
        assertNotNull(net("lenovoAd"));
        assertEquals("901121365", field(BaseAd.class, net("csjAd"), "videoID"));
    }

    /**
     * The switch answer here arrives before ADCode's constructor returns; the networks must still
     * be created and a splash opened afterwards must not fail.
     */
    @Test
    public void switchAnswerBeforeTheConstructorReturnsStillCreatesTheNetworks() throws Exception {
        // Each task's background part runs on a new thread that is joined, so execute returns only
        // once the switch answer is in.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        try {
            start(true);
            for (String name : NETS) {
                assertNotNull(name, net(name));
            }
            // Both answers come before the looper runs: INIT still goes ahead of SHOW_SPLASH.
            Robolectric.buildActivity(SplashActivity.class).setup();
            Robo.advance(100);
        } finally {
            // Restores the default executor even when an assertion fails, so later tests run
            // normally.
            ShadowPausedAsyncTask.reset();
        }
    }

    /**
     * Three ways to end with no network: an unreachable server, an app channel the server answers
     * with value false, and an app id it answers with only a result code.
     */
    @Test
    public void switchOffUnknownAppOrUnreachableServerCreatesNoNetwork() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // A port bound and then closed is most likely free, so routing HTTP through it makes the
        // switch request fail.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        try {
            Activity activity = start(false);
            assertNoNetwork();
            String[] error = new String[1];
            ((MultiAd) field(ADCode.class, null, "ad")).showSplash(activity, new FrameLayout(activity),
                    new MultiSplashListener() {
                        public void onError(int type, int code, String message) {
                            error[0] = type + "/" + code;
                        }

                        public void onSuccess(int type) {
                        }

                        public void onClick(int type) {
                        }

                        public void onSkip(int type) {
                        }
                    });
            // Runs the main looper until the splash reports its error; without networks it must
            // report type 0 and code 0.
            Robo.await(() -> error[0] != null);
            assertEquals("0/0", error[0]);

            weights(100, 0, 0, 0); // no network was made: nothing to show, hide or ask
            ADCode.showVedio2();
            ADCode.showInterstitial();
            ADCode.showBanner();
            ADCode.hideBanner();
            Robo.advance(100);
            // None of these calls may send a UnityPlayer message when no network exists.
            assertTrue(UnityPlayer.messages.isEmpty());

            System.setProperty("http.proxyPort", port); // the splash's own switch request succeeds
            FrameLayout box = new FrameLayout(activity);
            ((MultiAd) field(ADCode.class, null, "ad")).showSplash(activity, box, new Recorder());
            // A child in box shows the splash drew once its own request reached the server.
            Robo.await(() -> box.getChildCount() > 0);
        } finally {
            // The proxy port is put back on every path so later tests reach the server.
            System.setProperty("http.proxyPort", port);
        }

        Robo.setMetaData("AD_APPCHANNEL", "000079"); // {"result":0,"value":false}
        // Each start runs the switch fetch again with the changed manifest value.
        start(false);
        assertNoNetwork();
        Robo.setMetaData("AD_APPID", "1"); // {"result":1}
        start(false);
        assertNoNetwork();
    }

    /**
     * No-network state: the switch is off and every network field is still null.
     */
    private static void assertNoNetwork() {
        assertFalse(MultiAd.bSwitch);
        for (String name : NETS) {
            assertNull(name, net(name));
        }
    }

    /**
     * Each rewarded video entry point must act on completion: showVedio2 sends the roulette
     * message, showVedio8 only logs success8, showVedio sends name6.method6(value6).
     */
    @Test
    public void rewardedVideoCompletionSendsTheMatchingUnityMessage() throws Exception {
        start(true);
        weights(100, 0, 0, 0);
        ADCode.showVedio2();
        // 1500 ms of looper time lets the video's completion run.
        Robo.advance(1500);
        assertEquals(Arrays.asList("RouletteUI.StartSpinRoulette(value2)"), UnityPlayer.messages);
        ADCode.showVedio8();
        Robo.advance(1500);
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().anyMatch(l -> l.msg.equals("success8")));
        // Still one message, since showVedio8 added none.
        assertEquals(1, UnityPlayer.messages.size());
        ADCode.showVedio();
        Robo.advance(1500);
        assertEquals(Arrays.asList("RouletteUI.StartSpinRoulette(value2)", "name6.method6(value6)"),
                UnityPlayer.messages);
    }

    /**
     * With all weight on gdt, the interstitial must appear as a showing dialog.
     */
    @Test
    public void showInterstitialOpensTheWeightedNetworksInterstitial() throws Exception {
        start(true);
        weights(100, 0, 0, 0);
        ADCode.showInterstitial();
        Robo.advance(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Expected tree: content holds one RelativeLayout strip, its first child is the 60dp bottom
     * bar, and the loaded ad sits two levels below that bar.
     */
    @Test
    public void bannerShowsInABottomStripAndHideReachesTheNetworkThatShowed() throws Exception {
        Activity activity = start(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        weights(100, 0, 0, 0);
        ADCode.showBanner();
        Robo.advance(100);
        assertEquals(1, content.getChildCount());
        RelativeLayout strip = (RelativeLayout) content.getChildAt(0);
        assertEquals(View.VISIBLE, strip.getVisibility());
        ViewGroup bottom = (ViewGroup) strip.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
        // The height is compared in pixels through SizeUtils, so the check holds at any test
        // density.
        assertEquals(SizeUtils.dpToPx(activity, 60), params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        ViewGroup banner = (ViewGroup) ((ViewGroup) bottom.getChildAt(0)).getChildAt(0);
        assertTrue(banner.getChildCount() > 0); // the loaded ad

        // The weights now point at csj, yet hide must still reach gdt, the network that showed the
        // banner.
        weights(0, 100, 0, 0);
        ADCode.hideBanner();
        Robo.advance(100);
        assertEquals(View.GONE, strip.getVisibility());
        // Hiding leaves the strip attached and only makes it gone.
        assertEquals(1, content.getChildCount());
    }

    /**
     * Each round gives one network all weight; containers stay from earlier rounds, so after round
     * i csj through network i+1 have one and gdt never does.
     */
    @Test
    public void certainWeightsPickTheirNetwork() throws Exception {
        start(true);
        int[][] picks = {{0, 100, 0, 0}, {0, 0, 100, 0}, {0, 0, 0, 100}};
        for (int i = 0; i < 3; i++) {
            weights(picks[i][0], picks[i][1], picks[i][2], picks[i][3]);
            ADCode.showBanner();
            Robo.advance(100);
            for (int n = 0; n < 4; n++) {
                // In round 1, which picks mi, the expected true set is n = 1 and 2, csj and mi.
                assertEquals(NETS[n], n >= 1 && n <= i + 1, strip(NETS[n]) != null);
            }
        }
    }

    /**
     * Session calls must not throw with no context yet, nor across a whole lifecycle after
     * initView.
     */
    @Test
    public void umengSessionCallsDoNotThrowBeforeOrAfterInitView() throws Exception {
        Field context = ADCode.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, null); // as before initView
        ADCode.onResume();
        ADCode.onPause();
        start(true); // the game activity's onResume calls ADCode.onResume
        // Drives the activity through its remaining lifecycle; any exception there fails the test.
        game.pause().resume().pause().stop().destroy();
        Robo.advance(100);
    }
}
