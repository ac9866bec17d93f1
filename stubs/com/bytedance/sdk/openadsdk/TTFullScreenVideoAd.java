// Stand-in for the ad SDK's full-screen video ad com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (outside code, not served by any registry): the listener type this project implements.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
