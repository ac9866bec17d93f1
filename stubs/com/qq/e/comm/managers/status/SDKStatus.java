// Stand-in for GDT's SDK status class com.qq.e.comm.managers.status.SDKStatus (outside code, not served by any registry): the version probe only.
package com.qq.e.comm.managers.status;

public class SDKStatus {

    public static String getIntegrationSDKVersion() {
        return "4.600.1470";
    }
}
