// Stand-in for the Unity Ads SCAR adapter (outside code, not served by any registry): the events sent to the web view under the GMA domain.
package com.unity3d.scar.adapter.common;

public enum GMAEvent {
    SIGNALS,
    SIGNALS_ERROR
}
