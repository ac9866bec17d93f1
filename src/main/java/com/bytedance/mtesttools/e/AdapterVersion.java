/*
 * Pairs an SDK version string with an adapter version string, both public and mutable.
 */
package com.bytedance.mtesttools.e;

public class AdapterVersion {

    public String sdkVersion;
    public String adapterVersion;

    public AdapterVersion(String sdkVersion, String adapterVersion) {
        this.sdkVersion = sdkVersion;
        this.adapterVersion = adapterVersion;
    }
}
