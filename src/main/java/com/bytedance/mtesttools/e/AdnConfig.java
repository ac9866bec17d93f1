package com.bytedance.mtesttools.e;

import java.io.Serializable;

public class AdnConfig implements Serializable {
    public String channel;
    public String name;

    public int iconId;

    public String appId;
    public String appKey;

    public AdnConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        // Prints only appId and appKey, under the m-prefixed names; channel, name and iconId
        // are left out.
        return "TTAdnConfig{" +
                "mAppId='" + appId + '\'' +
                ", mAppKey='" + appKey + '\'' +
                '}';
    }
}
