// Stand-in for the Unity Ads services (outside code, not served by any registry): the device info; its field a is the device id (the system's Android id).
package com.unity3d.services.core.device;

import android.provider.Settings;

public class a_2 {

    public final String a;

    private a_2(String id) {
        this.a = id;
    }

    public static a_2 a() {
        return new a_2(Settings.Secure.getString(com.unity3d.services.core.properties.a_2.c.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
