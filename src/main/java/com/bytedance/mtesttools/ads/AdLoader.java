/*
 * Base for ad loaders: requestLoad passes its arguments to the subclass's loadAd only when
 * AdapterApi reports a config, and otherwise just logs a debug message and loads nothing.
 */
package com.bytedance.mtesttools.ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.mtesttools.api.AdapterApi;
import com.bytedance.mtesttools.e.AdUnit;

/**
 * <p/>
 * 广告加载器基类，配置存在时才加载
 * <p/>
 *
 */
public abstract class AdLoader {

    public void requestLoad(Activity activity, AdUnit item, int w, int h, AdLoadCallback callback) {

        if (AdapterApi.hasConfig()) {
            loadAd(activity, item, w, h, callback);
        } else {
            Log.d("TMe", "当前配置不存在，稍后加载");
        }
    }

    public abstract void loadAd(Activity activity, AdUnit item, int w, int h, AdLoadCallback callback);
}
