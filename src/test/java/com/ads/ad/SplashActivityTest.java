/*
 * Drives SplashActivity under Robolectric against the helper server that setUp starts, covering
 * the ways out of the splash. With the switch on, one network's splash replaces the loading text
 * and the activity then opens UnityPlayerActivity. With the switch off, it goes straight to the
 * game. With permissions missing, it asks under code 1024: a single denial opens the app's
 * settings page and finishes, while granting everything afterwards resumes the normal path.
 * MultiAd's switch fields are static and are only read after the activity has fetched its config.
 */
package com.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.hambastudio.linecolor.UnityPlayerActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test builds SplashActivity, whose switch config is expected from this server, so it
        // must be up before setup() runs.
        Robo.startServer();
    }

    @Test
    public void launchShowsSplashThenOpensGame() throws Exception {
        // Granting everything before setup() means no permission request is made and the activity
        // goes straight on to fetch its config.
        Robo.grantPermissions();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // rootGroup is private, so it is read by reflection; its first child is the loading text
        // that exists before any ad arrives.
        java.lang.reflect.Field root = SplashActivity.class.getDeclaredField("rootGroup");
        root.setAccessible(true);
        ViewGroup loading = (ViewGroup) root.get(activity);

        View text = loading.getChildAt(0);
        // The switch config arrives, the networks are made and one network's splash goes into the loading screen.
        BooleanSupplier shown = () -> loading.getChildCount() > 1 || loading.getChildAt(0) != text;
        // The wait also ends when the activity finishes, so a path that skips the splash fails on
        // the assertions below instead of hanging.
        Robo.await(() -> shown.getAsBoolean() || activity.isFinishing());
        // Printed for inspection only; the weights and ids are not asserted.
        System.out.println("switch config: on=" + MultiAd.bSwitch + " weights=" + MultiAd.proportion1 + "/"
                + MultiAd.proportion2 + "/" + MultiAd.proportion3 + "/" + MultiAd.proportion4 + " ids=" + MultiAd.parmvalue);
        assertTrue(MultiAd.bSwitch);
        assertTrue("a splash is shown in the loading screen", shown.getAsBoolean());

        // Advancing 4000 ms gives the shown splash time to end, and the wait after it covers any
        // follow-up work before the next activity is read.
        Robo.advance(4000);
        Robo.await(() -> activity.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        // Log lines under the tag "tag" that mention adType record which network the weights
        // picked; they are printed, not asserted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            if (item.msg.contains("adType")) {
                System.out.println("splash network (1 GDT, 2 CSJ, 3 Mi, 4 Lenovo): " + item.msg);
            }
        }
        System.out.println("opened: " + next.getComponent().getClassName());
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void switchOffGoesStraightToGame() throws Exception {
        Robo.grantPermissions();
        // With this channel value the fetched config turns ads off, which the assertion on bSwitch
        // checks.
        Robo.setMetaData("AD_APPCHANNEL", "000079");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robo.await(() -> activity.isFinishing());
        assertFalse(MultiAd.bSwitch);
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPermissionsAreAskedAndADenialOpensSettings() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing was granted, so setup() requests three permissions under code 1024 instead of
        // fetching the config.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);

        // One denied entry out of three is enough: the activity starts its own details page in
        // system settings, shows a toast and finishes.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allGrantedAfterAskingFetchesTheSplash() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(shadowOf(activity).getNextStartedActivity()); // the permission request
        Robo.grantPermissions();
        // An empty result has no denied entry, so no settings intent follows and the activity
        // stays open until the splash path finishes.
        activity.onRequestPermissionsResult(1024, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        Robo.await(() -> activity.isFinishing());
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
