// Stand-in for the ad SDK's mediation options com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot (outside code, not served by any registry): the Builder keeps what is set.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {

    /**
     * Unlike the SDK's MediationAdSlot, this stub has no getters, so nothing the Builder sets can
     * be read back.
     */
    private final Map<String, Object> extraObjects = new HashMap<>();
    private boolean muted;
    private float volume;
    private boolean bidNotify;

    public static class Builder {

        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            slot.extraObjects.put(key, value);
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
