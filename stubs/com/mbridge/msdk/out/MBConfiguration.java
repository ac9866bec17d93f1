// Stand-in for Mintegral's SDK configuration class com.mbridge.msdk.out.MBConfiguration (outside code, not served by any registry): the version field only.
package com.mbridge.msdk.out;

public class MBConfiguration {

    public static final String SDK_VERSION = "16.8.61";
}
