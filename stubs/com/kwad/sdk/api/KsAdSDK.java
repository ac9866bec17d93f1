// Stand-in for Kuaishou's ad SDK entry class com.kwad.sdk.api.KsAdSDK (outside code, not served by any registry): the version probe only.
package com.kwad.sdk.api;

public class KsAdSDK {

    public static String getSDKVersion() {
        return "3.3.69";
    }
}
