/*
 * Template ad interaction listener whose four callbacks (click, show, render fail, render success)
 * all have empty bodies, so attaching it reacts to none of these events.
 */
package com.bytedance.mtesttools.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * <p/>
 * 模板广告交互回调
 * <p/>
 *
 */
public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
