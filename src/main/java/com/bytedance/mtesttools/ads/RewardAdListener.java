/*
 * Reward video interaction listener whose seven callbacks are all empty; even onRewardVerify
 * ignores the verify flag, amount, name and error details, so no reward is granted or recorded
 * here.
 */
package com.bytedance.mtesttools.ads;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * <p/>
 * 激励视频完成的回调
 * <p/>
 *
 */
public class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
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
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
