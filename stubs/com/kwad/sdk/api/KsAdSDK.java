// Stand-in for Kuaishou's ad SDK entry class com.kwad.sdk.api.KsAdSDK (outside code, not served by any registry): the version probe only.
package com.kwad.sdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public class KsAdSDK {

    public static AtomicBoolean sHasInit = new AtomicBoolean(false);

    public static String getSDKVersion() {
        return "3.3.69";
    }
}
