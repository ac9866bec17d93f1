/*
 * Splash card listener with empty ready, click and close callbacks, so attaching it changes
 * nothing on those events.
 */
package com.bytedance.mtesttools.ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * <p/>
 * 开屏卡片回调
 * <p/>
 *
 */
public class SplashCardCallback implements CSJSplashAd.SplashCardListener {

    @Override
    public void onSplashCardReadyToShow(CSJSplashAd ad) {
    }

    @Override
    public void onSplashCardClick() {
    }

    @Override
    public void onSplashCardClose() {
    }
}
