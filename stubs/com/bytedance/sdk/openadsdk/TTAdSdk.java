// Stand-in for the ad SDK's entry class com.bytedance.sdk.openadsdk.TTAdSdk (outside code, not served by any registry): only the members this project calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
