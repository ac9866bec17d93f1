/*
 * Splash ad listener whose show, click and close callbacks are empty; the close type passed to
 * onSplashAdClose is ignored.
 */
package com.bytedance.mtesttools.ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * <p/>
 * 开屏广告回调监听
 * <p/>
 */
public class SplashLoadListener implements CSJSplashAd.SplashAdListener {

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
    }
}
