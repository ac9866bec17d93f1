// Stand-in for the ad SDK's template ad com.bytedance.sdk.openadsdk.TTNativeExpressAd (outside code, not served by any registry): the listener type this project implements.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
