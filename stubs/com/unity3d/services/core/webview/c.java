// Stand-in for the Unity Ads services (outside code, not served by any registry): the domains of the web view's events.
package com.unity3d.services.core.webview;

public enum c {
    GMA
}
