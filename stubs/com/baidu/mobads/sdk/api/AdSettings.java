// Stand-in for Baidu's ad SDK settings class com.baidu.mobads.sdk.api.AdSettings (outside code, not served by any registry): the version probe only.
package com.baidu.mobads.sdk.api;

public class AdSettings {

    public static String getSDKVersion() {
        return "9.37";
    }
}
