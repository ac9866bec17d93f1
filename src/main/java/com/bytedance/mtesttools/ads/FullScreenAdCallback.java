/*
 * Full-screen video interaction listener with five empty callbacks (show, bar click, close,
 * complete, skip), so none of these events triggers any action.
 */
package com.bytedance.mtesttools.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * <p/>
 * 全屏广告回调的识别
 * <p/>
 *
 */
public class FullScreenAdCallback implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
