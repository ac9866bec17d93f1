// Stand-in for the Unity Ads SCAR adapter (outside code, not served by any registry): a receiver of the outcome of a signal collection.
package com.unity3d.scar.adapter.common.signals;

public interface ISignalCollectionListener {

    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
