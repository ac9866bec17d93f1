package com.tencent.klevin;

import android.content.Context;

/**
 * Holds the application context that the SDK's storage opens its database with. The app calls
 * init once at start; getContext is null until then.
 */
public class SdkContext {

    private static final SdkContext instance = new SdkContext();
    private volatile Context context;

    public static SdkContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
