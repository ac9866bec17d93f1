// Stand-in for the ad SDK's loader com.bytedance.sdk.openadsdk.TTAdNative (outside code, not served by any registry): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * No ad service is reached: the answer comes from the slot alone, at once, on the caller's thread.
 */
public class TTAdNative {

    /** Error code of the stand-in for a slot without a code id. */
    public static final int ERROR_EMPTY_CODE_ID = -1;

    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * An empty code id fails through onError; otherwise onFeedAdLoad gets adCount ads.
     */
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty");
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new TTFeedAd(adSlot.getCodeId()));
        }
        listener.onFeedAdLoad(ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
