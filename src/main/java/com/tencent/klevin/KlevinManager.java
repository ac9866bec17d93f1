package com.tencent.klevin;

import android.util.Log;

import com.tencent.klevin.base.log.Logger;

/**
 * The SDK's entry point as the rest of the app sees it: its version, and a sink for exceptions
 * caught on background tasks.
 */
public class KlevinManager {

    private static final String TAG = "KLEVINSDK";
    private static final String VERSION = "1.0.0";

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Logs the exception with its stack trace; it is not rethrown.
     */
    public static void reportException(Throwable t) {
        Logger.error(TAG, "reportException: " + Log.getStackTraceString(t));
    }
}
