// Stand-in for the Unity Ads services (outside code, not served by any registry): the reader of a string from the app's shared preferences.
package com.unity3d.services.core.preferences;

import android.content.Context;

public class a_2 {

    /**
     * The string stored under key in the preference file, or null.
     */
    public static String a(String file, String key) {
        return com.unity3d.services.core.properties.a_2.c.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }
}
