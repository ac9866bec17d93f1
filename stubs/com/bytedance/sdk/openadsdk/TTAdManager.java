// Stand-in for the ad SDK's manager com.bytedance.sdk.openadsdk.TTAdManager (outside code, not served by any registry): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /** The SDK version this stand-in stands for. */
    public static final String SDK_VERSION = "6.4.1.2";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
