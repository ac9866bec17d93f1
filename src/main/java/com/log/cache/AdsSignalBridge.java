/*
 * Bridges ad signal collection, error reporting and device info toward a web view channel.
 * Collected signals, failures, GMA events and ad errors all go through the same web view sender,
 * with ad errors routed by the domain named in the error. a() builds an SDK info map and keeps a
 * per-install id in shared preferences, creating it on first use. It also loads the alog native
 * library, with a fallback.
 */
package com.log.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.librarian.Librarian;
import com.unity3d.scar.adapter.common.GMAEvent;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IUnityAdsError;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.scar.adapter.common.signals.ISignalCollectionListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdsSignalBridge implements ISignalCollectionListener, IAdsErrorHandler, com.unity3d.services.core.device.reader.g, com.unity3d.services.store.listeners.a_2, com.unity3d.services.store.listeners.c {
    /**
     * Set once in the constructor and not read by any method here.
     */
    public final int type;

    public AdsSignalBridge(int type_) {
        type = type_;
    }

    @Override
    public Map a() {
        final Map<String, Object> sdkInfo = new HashMap<String, Object>();
        sdkInfo.put("platform", "android");
        sdkInfo.put("sdkVersion", 4300);
        sdkInfo.put("sdkVersionName", "4.3.0");
        String idfi = com.unity3d.services.core.preferences.a_2.a("unityads-installinfo", "unityads-idfi");
        // With no stored id, a random UUID is made and saved so later calls return the same value;
        // if the preferences are null it is used for this call but not stored.
        if (idfi == null) {
            idfi = UUID.randomUUID().toString();
            SharedPreferences sp = com.unity3d.services.core.properties.a_2.c.getSharedPreferences("unityads-installinfo", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor se = sp.edit();
                se.putString("unityads-idfi", idfi);
                se.commit();
            }
        }
        sdkInfo.put("idfi", idfi);
        sdkInfo.put("ts", System.currentTimeMillis());
        sdkInfo.put("gameId", com.unity3d.services.core.properties.a_2.e);
        return sdkInfo;
    }

    @Override
    public void onSignalsCollected(final String signals) {
        com.unity3d.services.core.webview.a_2.e.c(com.unity3d.services.core.webview.c.GMA, GMAEvent.SIGNALS, signals);
    }

    @Override
    public void onSignalsCollectionFailed(final String errorMessage) {
        com.unity3d.services.core.webview.a_2.e.c(com.unity3d.services.core.webview.c.GMA, GMAEvent.SIGNALS_ERROR, errorMessage);
    }

    public String getDeviceId() {
        return com.unity3d.services.core.device.a_2.a().a;
    }

    public void loadNativeLibrary() {
        try {
            // If the module loader throws anything, the library is loaded by plain name instead; a
            // failure there is not caught.
            Librarian.loadLibraryForModule("alog", AlogManager.config.version);
        } catch (Throwable t) {
            System.loadLibrary("alog");
        }
    }

    public void sendGmaEvent(GMAEvent event, Object... parameters) {
        com.unity3d.services.core.webview.a_2.e.c(com.unity3d.services.core.webview.c.GMA, event, parameters);
    }

    public void sendAdsError(final WebViewAdsError error) {
        // valueOf throws IllegalArgumentException if the error's domain is not the name of a
        // constant of that enum.
        final com.unity3d.services.core.webview.c domain = com.unity3d.services.core.webview.c.valueOf(error.getDomain());
        com.unity3d.services.core.webview.a_2.e.c(domain, error.getErrorCategory(), error.getErrorArguments());
    }

    @Override
    public void handleError(IUnityAdsError error) {
        // The cast throws ClassCastException for any error that is not a WebViewAdsError.
        sendAdsError((WebViewAdsError) error);
    }
}
