/*
 * Robolectric tests that load the app's adapter config before each test and check AdapterDetector
 * and AdapterApi against it. They cover which network adapters and SDKs count as ready, how
 * minimum versions are compared, which networks have manifest providers, and that ad units are
 * sorted by priority. The expected results depend on the config's contents and on which adapter
 * and SDK classes are on the test classpath, so changing either changes these assertions.
 */
package com.bytedance.mtesttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.mtesttools.api.AdapterApi;
import com.bytedance.mtesttools.e.AdUnit;
import com.bytedance.mtesttools.e.Placement;
import com.bytedance.mtesttools.f.AdapterDetector;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mbridge.msdk.out.MBConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** AdapterDetector's calls and the config's version rules, on the shipped config file. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    private Context context;

    /**
     * Runs before every test; the assertion stops a test at once if the config did not load,
     * instead of letting later checks fail for an unrelated reason.
     */
    @Before
    public void loadConfig() {
        context = RuntimeEnvironment.getApplication();
        AdapterApi.loadConfig(context);
        assertTrue(AdapterApi.hasConfig());
    }

    /**
     * Only networks with a non-empty adapter version count as ready; a registered null or empty
     * entry, an absent class, or an unknown or empty name all give false and do not throw.
     */
    @Test
    public void adapterReadiness() {
        assertTrue(AdapterDetector.isAdapterReady("pangle"));
        assertTrue(AdapterDetector.isAdapterReady("gdt"));       // registered adapter version
        assertFalse(AdapterDetector.isAdapterReady("ks"));       // registered null entry
        assertFalse(AdapterDetector.isAdapterReady("baidu"));    // registered, empty adapter version
        assertFalse(AdapterDetector.isAdapterReady("mintegral")); // adapter class absent
        assertFalse(AdapterDetector.isAdapterReady("other"));
        assertFalse(AdapterDetector.isAdapterReady(""));
    }

    @Test
    public void sdkReadinessAndVersions() {
        // The detector returns each SDK's version as that SDK's own API reports it, and null when
        // the SDK's classes are absent.
        assertEquals(TTAdSdk.getAdManager().getSDKVersion(), AdapterDetector.getSdkVersion("pangle"));
        assertEquals(MBConfiguration.SDK_VERSION, AdapterDetector.getSdkVersion("mintegral"));
        assertNull(AdapterDetector.getSdkVersion("admob"));
        assertTrue(AdapterDetector.isSdkReady("pangle"));      // 6.4.1.2 >= 5.0.0
        assertTrue(AdapterDetector.isSdkReady("mintegral"));
        assertTrue(AdapterDetector.isSdkReady("unity"));       // no minimum
        assertFalse(AdapterDetector.isSdkReady("sigmob"));     // 4.20.0 < 4.22.0
        assertFalse(AdapterDetector.isSdkReady("admob"));      // SDK class absent
        assertTrue(AdapterDetector.isSdkReady("baidu"));       // registered SDK version
        assertFalse(AdapterDetector.isSdkReady("klevin"));     // registered, empty SDK version
        assertFalse(AdapterDetector.isSdkReady("ks"));         // registered null entry
        assertFalse(AdapterDetector.isSdkReady(""));
    }

    @Test
    public void versionRules() {
        // Null and empty versions are rejected. Otherwise versions compare numerically part by
        // part, so "4.9.9" fails, the shorter "5" meets a 5.0.0 minimum, and "10.0" passes even
        // though "10" sorts before "5" as text.
        assertFalse(AdapterApi.isSdkVersionSupported("pangle", null));
        assertFalse(AdapterApi.isSdkVersionSupported("pangle", ""));
        assertFalse(AdapterApi.isSdkVersionSupported("pangle", "4.9.9"));
        assertTrue(AdapterApi.isSdkVersionSupported("pangle", "5"));
        assertTrue(AdapterApi.isSdkVersionSupported("pangle", "10.0"));
        assertFalse(AdapterApi.isAdapterVersionSupported("sigmob", "4.21.9.9"));
        assertTrue(AdapterApi.isAdapterVersionSupported("sigmob", "4.22.0.0"));
        assertTrue(AdapterApi.isAdapterVersionSupported("unity", "1"));
        // With no minimum, as for unity, any adapter version passes, even an empty one; a network
        // that has a minimum rejects the empty string.
        assertTrue(AdapterApi.isAdapterVersionSupported("unity", ""));
        assertFalse(AdapterApi.isAdapterVersionSupported("sigmob", ""));
    }

    @Test
    public void manifestProviders() {
        // unity's provider is found in the test manifest; an empty name matches no provider.
        assertTrue(AdapterDetector.hasProvider(context, "unity"));
        assertFalse(AdapterDetector.hasProvider(context, ""));
        // No provider is declared in the manifest (and the host lists none).
        assertFalse(AdapterDetector.hasProvider(context, "pangle"));
        // admob is flagged as a network whose manifest check cannot be done; gdt is not.
        assertTrue(AdapterApi.isManifestCheckUnsupported("admob"));
        assertFalse(AdapterApi.isManifestCheckUnsupported("gdt"));
    }

    @Test
    public void unitsAreOrderedByPriority() {
        // Each placement of the first group must list its units in non-decreasing priority; equal
        // neighbours are allowed.
        for (Placement placement : AdapterApi.placementGroups.get(0).placements) {
            for (int i = 1; i < placement.adUnits.size(); i++) {
                assertTrue(placement.adUnits.get(i - 1).priority <= placement.adUnits.get(i).priority);
            }
        }
        List<AdUnit> units = AdapterApi.getAdUnits("pangle");
        assertEquals(1, units.get(0).priority);
        assertEquals(3, units.get(2).priority);
        // compareTo orders by priority. A null argument returns 1, equal priority returns 0 even
        // across networks, and a lower priority returns -1 against a higher one.
        assertEquals(1, units.get(0).compareTo(null));
        assertEquals(0, units.get(0).compareTo(AdapterApi.getAdUnits("gdt").get(0)));
        assertEquals(-1, units.get(0).compareTo(units.get(1)));
    }
}
