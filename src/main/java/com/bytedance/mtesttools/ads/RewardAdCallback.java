package com.bytedance.mtesttools.ads;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * <p/>
 * 激励视频完成的回调
 * <p/>
 *
 */
public class RewardAdCallback implements TTRewardVideoAd.RewardAdInteractionListener {

    // 激励视频广告展示
    @Override
    public void onAdShow() {
    }

    // 激励视频广告的点击事件
    @Override
    public void onAdVideoBarClick() {
    }

    // 激励视频广告被关闭
    @Override
    public void onAdClose() {
    }

    // 视频播放结束
    @Override
    public void onVideoComplete() {
    }

    // 视频播放错误回调
    @Override
    public void onVideoError() {
    }

    /**
     * 视频奖励验证
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
    }

    // 视频被跳过
    @Override
    public void onSkippedVideo() {
    }
}
