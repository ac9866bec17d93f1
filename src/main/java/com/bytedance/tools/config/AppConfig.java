package com.bytedance.tools.config;

/**
 * In-process state of the debug tool.
 */
public class AppConfig {
    /**
     * Set once the feedback feature has been initialized; the settings list shows it as "1" or "0".
     */
    public static boolean feedbackInitialized = false;
}
