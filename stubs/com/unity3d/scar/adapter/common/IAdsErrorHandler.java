// Stand-in for the Unity Ads SCAR adapter (outside code, not served by any registry): a receiver of ad errors.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {

    void handleError(IUnityAdsError error);
}
