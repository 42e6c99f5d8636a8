package com.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import configserver.ConfigServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: the config server stand-in, permissions, and running the main looper. */
public final class Robo {
    private static ConfigServer server;

    public static void startServer() throws Exception {
        if (server == null) {
            server = ConfigServer.start();
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper, its clock going on 100 ms a turn, while background work goes on, until done holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            advance(100);
            Thread.sleep(10);
        }
    }

    /** Lets the main looper's clock run on by ms, running what falls due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The bottom strip BaseAd adds to the activity's content; its banner bar is 60dp high. */
    public static ViewGroup bannerStrip(Activity activity) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(60, strip.getChildAt(0).getLayoutParams().height);
        return strip;
    }

    /** Sets the meta-data value the code reads from the manifest (null removes it). */
    public static void setMetaData(String name, String value) {
        android.os.Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        if (value == null) {
            metaData.remove(name);
        } else {
            metaData.putString(name, value);
        }
    }
}
