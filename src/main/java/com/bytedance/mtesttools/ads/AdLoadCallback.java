package com.bytedance.mtesttools.ads;

/**
 * <p/>
 * 广告加载结果回调，callbackName 为广告 SDK 到达的回调名
 * <p/>
 *
 */
public interface AdLoadCallback {

    void onLoadSuccess(String callbackName);

    void onLoadFail(String callbackName, int code, String message);
}
