// Stand-in for the Unity Ads services (outside code, not served by any registry): an SDK property that the SDK info reader reads; nothing here sets it.
package com.unity3d.services.core.properties;

public class c {

    public static String a;
}
