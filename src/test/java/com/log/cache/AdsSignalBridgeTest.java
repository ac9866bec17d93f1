/*
 * Checks AdsSignalBridge against the test doubles around it: the map from a(), the three signal
 * callbacks, and how loadNativeLibrary fails.
 */
package com.log.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.unity3d.scar.adapter.common.GMAEvent;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.core.properties.a_2;
import com.unity3d.services.core.webview.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsSignalBridgeTest {

    @Test
    public void infoMapKeepsInstallIdAndEventsReachWebView() {
        // Static values are set before the bridge is built, and the map's gameId must match the
        // one set here.
        a_2.c = RuntimeEnvironment.getApplication();
        a_2.e = "game-7";
        AdsSignalBridge bridge = new AdsSignalBridge(0);

        Map first = bridge.a();
        Map second = bridge.a();
        // idfi must be present and equal across two calls, so it is kept rather than made again
        // for each map.
        assertNotNull(first.get("idfi"));
        assertEquals(first.get("idfi"), second.get("idfi"));
        assertEquals("game-7", first.get("gameId"));
        assertEquals("android", first.get("platform"));

        List<Object[]> sent = com.unity3d.services.core.webview.a_2.e.sent;
        // The recorded sends are static, so they are cleared before counting exactly three.
        sent.clear();
        bridge.onSignalsCollected("sig");
        bridge.onSignalsCollectionFailed("failed");
        bridge.handleError(new WebViewAdsError("GMA", GMAEvent.SIGNALS_ERROR, "x", 2));
        assertEquals(3, sent.size());
        assertArrayEquals(new Object[] {c.GMA, GMAEvent.SIGNALS, "sig"}, sent.get(0));
        assertArrayEquals(new Object[] {c.GMA, GMAEvent.SIGNALS_ERROR, "failed"}, sent.get(1));
        // The error send adds the error's trailing 2 after its text, while the other two sends
        // carry only the category, the event and the text.
        assertArrayEquals(new Object[] {c.GMA, GMAEvent.SIGNALS_ERROR, "x", 2}, sent.get(2));
    }

    @Test
    public void nativeLibraryFallsBackToSystemLoader() {
        // The config with version 2.1 is set first so that loadNativeLibrary has a config to read.
        // No native library is present in the JVM, so the expected outcome is an
        // UnsatisfiedLinkError.
        AlogManager.config = new LogConfig();
        AlogManager.config.version = "2.1";
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class, new AdsSignalBridge(0)::loadNativeLibrary);
        // The error comes from the fallback, not from Librarian.
        for (StackTraceElement frame : e.getStackTrace()) {
            assertNotEquals("com.bytedance.librarian.Librarian", frame.getClassName());
        }
    }
}
