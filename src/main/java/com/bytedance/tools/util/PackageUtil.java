package com.bytedance.tools.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Install and start state of another package on the device, read through the application context
 * of the current process. Its class is also the lock under which settings are written.
 */
public class PackageUtil {

    /**
     * "已安装" when the package manager knows the package, otherwise "未安装".
     */
    public static String getInstallState(String pkg) {
        try {
            getContext().getPackageManager().getPackageInfo(pkg, 0);
            return "已安装";
        } catch (PackageManager.NameNotFoundException e) {
            return "未安装";
        }
    }

    /**
     * "已启动" when a running process of the package is listed, otherwise "未启动".
     */
    public static String getInitState(String pkg) {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (pkg.equals(info.processName)) {
                    return "已启动";
                }
            }
        }
        return "未启动";
    }

    /**
     * The callers pass no context, so the process's application is read from ActivityThread.
     */
    private static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
