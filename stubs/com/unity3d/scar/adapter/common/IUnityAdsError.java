// Stand-in for the Unity Ads SCAR adapter (outside code, not served by any registry): an ad error.
package com.unity3d.scar.adapter.common;

public interface IUnityAdsError {
}
