/*
 * Loads one feed ad through the platform SDK for a given ad unit and reports the outcome to the
 * caller's callback. loadAd records the unit's code id, builds a slot with fixed sizes and
 * mediation extras, then hands it to a native loader created from the activity. The SDK's error
 * callback maps to onLoadFail and its load callback to onLoadSuccess.
 */
package com.bytedance.mtesttools.ads;

import android.app.Activity;

import com.bytedance.mtesttools.e.AdUnit;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.List;

public class FeedAdLoader extends AdLoader {

    /**
     * Code id of the most recent loadAd call, overwritten on each call.
     */
    public String codeId;

    @Override
    public void loadAd(Activity activity, AdUnit item, int w, int h, AdLoadCallback adSlotCallback) {
        codeId = item.codeId;

        // Requests one ad with a 1080 by 500 image and a 400 by 300 template, whatever w and h
        // are. The extra slot id is gm_test_slot_ plus the slot id, so slot id 3 gives gm_test_slot_3.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1) //请求1条广告
                .setImageAcceptedSize(1080, 500)
                .setExpressViewAcceptedSize(400, 300)//设置模板视图的宽高
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setExtraObject("testToolSlotId", "gm_test_slot_" + item.slotId)
                                .setMuted(true)
                                .setVolume(1)
                                .setBidNotify(true)
                                .build()
                )
                .build();

        //请求信息流广告
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        adNativeLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Passes on the SDK's error code and message with the fixed tag onError.
                adSlotCallback.onLoadFail("onError", code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the tag is reported; the loaded ads in the list are neither passed on nor
                // kept.
                adSlotCallback.onLoadSuccess("onFeedAdLoad");
            }
        });
    }
}
