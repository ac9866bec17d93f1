// Stand-in for Unity's ad SDK entry class com.unity3d.ads.UnityAds (outside code, not served by any registry): the version probe only.
package com.unity3d.ads;

public class UnityAds {

    public static String getVersion() {
        return "4.12.2";
    }
}
