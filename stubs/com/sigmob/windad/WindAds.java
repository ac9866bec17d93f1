// Stand-in for Sigmob's SDK entry class com.sigmob.windad.WindAds (outside code, not served by any registry): the version probe only.
package com.sigmob.windad;

public class WindAds {

    public static String getVersion() {
        return "4.20.0";
    }
}
