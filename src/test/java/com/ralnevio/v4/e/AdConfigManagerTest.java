/*
 * Tests how AdConfigManager picks the splash ad source, app keys and placement ids. The
 * configuration comes three ways: fetched by ConfigRequest from a local test server, applied
 * directly as JSON, or reloaded from SharedStore. The private constructor, the static instance
 * field and pickWeight are reached through reflection, so renaming any of them fails these tests
 * at run time. setUp removes the stored setting before each test, so one test's config cannot leak
 * into the next.
 */
package com.ralnevio.v4.e;

import static org.junit.Assert.*;

import com.ads.ad.Robo;
import com.ralnevio.util.SharedStore;
import com.ralnevio.v4.c.AdSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    /**
     * Builds a new manager without going through getInstance. Each call therefore reads
     * SharedStore afresh, which the reload test relies on.
     */
    private static AdConfigManager fresh() throws Exception {
        Constructor<AdConfigManager> k = AdConfigManager.class.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
    }

    /**
     * rule is a flat list of hour and weight pairs, passed as an ArrayList because pickWeight is
     * declared to take that type.
     */
    private static int weight(int hour, String... rule) throws Exception {
        Method m = AdConfigManager.class.getDeclaredMethod("pickWeight", int.class, ArrayList.class);
        m.setAccessible(true);
        return (Integer) m.invoke(fresh(), hour, new ArrayList<>(Arrays.asList(rule)));
    }

    @Before
    public void setUp() {
        SharedStore.init(RuntimeEnvironment.getApplication());
        SharedStore.remove("setting");
    }

    @Test
    public void fetchedConfigIsStoredAndChoosesTheGdtSplash() throws Exception {
        Robo.startServer();
        // Replaces the singleton so that getInstance below returns a manager holding the freshly
        // fetched config, not one built by an earlier test.
        Field f = AdConfigManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, fresh());
        // Resets ConfigRequest's static state so the refresh runs again. lastDomain, once
        // non-empty, then marks that the fetch has finished.
        ConfigRequest.started = false;
        ConfigRequest.lastDomain = "";
        ConfigRequest.startConfigRefresh(RuntimeEnvironment.getApplication(), "20050917");
        Robo.await(() -> !ConfigRequest.lastDomain.isEmpty());
        assertTrue(SharedStore.get("setting", "").contains("1101152570"));
        assertEquals("lenovo", SharedStore.get("domain", null));
        AdConfigManager m = AdConfigManager.getInstance();
        assertEquals(AdSource.GDT, m.getSplashSource());
        assertEquals("1101152570", m.getSplashAppKey(AdSource.GDT));
        assertEquals("8863364436303842593", m.getSplashPlacementId(AdSource.GDT, ""));
    }

    @Test
    public void weightByHour() throws Exception {
        // Read as pairs (6, 10), (12, 20), (18, 30).
        String[] rule = {"6", "10", "12", "20", "18", "30"};
        assertEquals(20, weight(12, rule)); // its hour
        assertEquals(20, weight(15, rule)); // between: the earlier hour's
        assertEquals(10, weight(3, rule)); // before the first
        assertEquals(30, weight(23, rule)); // after the last
        assertEquals(40, weight(3, "6", "40")); // one hour: always
        assertEquals(0, weight(12, "6", "10", "12", "0", "18", "30")); // weight 0 turns it off
    }

    @Test
    public void idsByPlatformAndMarkId() throws Exception {
        AdConfigManager m = fresh();
        // Lenovo weighs 100 from hour 0 and gdt weighs 0, so gdt is off at every hour and the
        // lenovo entry maps to AdSource.CHANCE. The gdt placement ids are JSON strings keyed by
        // mark id.
        m.applyConfig(new JSONObject("{weightConfig:{openscreen:{lenovo:{'0':100},gdt:{'0':0}}},platformConfig:"
                + "{openscreen:{lenovo:{appkey:k,posid:p},gdt:{appkey:g,'0':'{posid:a}','7':'{posid:b}'}}}}"));
        assertEquals(AdSource.CHANCE, m.getSplashSource());
        assertEquals("g", m.getSplashAppKey(AdSource.GDT));
        assertEquals("a", m.getSplashPlacementId(AdSource.GDT, ""));
        assertEquals("b", m.getSplashPlacementId(AdSource.GDT, "7"));
        // An unknown mark id gives "", not the entry under '0'.
        assertEquals("", m.getSplashPlacementId(AdSource.GDT, "9"));
        assertEquals("k", m.getSplashAppKey(AdSource.CHANCE));
        assertEquals("p", m.getSplashPlacementId(AdSource.CHANCE, ""));
    }

    @Test
    public void storedSettingIsReloadedUnlessItsDomainDiffers() throws Exception {
        SharedStore.put("setting", "{weightConfig:{},platformConfig:{openscreen:{gdt:{appkey:g}}}}");
        SharedStore.put("domain", "lenovo");
        assertEquals("g", fresh().getSplashAppKey(AdSource.GDT));
        // Once the stored domain is "chance", the stored setting is ignored and removed from
        // SharedStore.
        SharedStore.put("domain", "chance");
        assertEquals("", fresh().getSplashAppKey(AdSource.GDT));
        assertFalse(SharedStore.contains("setting"));
    }
}
