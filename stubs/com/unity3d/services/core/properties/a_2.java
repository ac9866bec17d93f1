// Stand-in for the Unity Ads services (outside code, not served by any registry): the client properties: the application context and the game id, set by the game.
package com.unity3d.services.core.properties;

import android.content.Context;

public class a_2 {

    public static Context c;

    public static String e;
}
