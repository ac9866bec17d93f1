// Stand-in for the ad SDK's feed ad com.bytedance.sdk.openadsdk.TTFeedAd (outside code, not served by any registry): one loaded ad of a code id.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {

    public final String codeId;

    public TTFeedAd(String codeId) {
        this.codeId = codeId;
    }
}
