/*
 * Builds the basic-info rows the debug tool shows, as title/value items. There are six: package
 * name, app version, target SDK, Android release with API level, device maker and model, and the
 * ad SDK's version.
 */
package com.bytedance.tools.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.tools.model.InfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The basic-info rows of the debug tool, read from the context and the device.
 */
public class InfoProvider {

    public static List<InfoItem> buildInfoList(Context context) {
        List<InfoItem> items = new ArrayList<>();
        String pkg = context.getPackageName();
        items.add(item("包名", pkg));
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);
            // Formatted as name then code in parentheses, for example "2.1 (21)".
            version = pi.versionName + " (" + pi.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
        }
        // When the package lookup fails, this row keeps an empty value and the list is still
        // built.
        items.add(item("应用版本", version));
        items.add(item("targetSdkVersion", String.valueOf(context.getApplicationInfo().targetSdkVersion)));
        items.add(item("Android版本", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"));
        items.add(item("设备型号", Build.MANUFACTURER + " " + Build.MODEL));
        items.add(item("广告SDK版本", TTAdSdk.getAdManager().getSDKVersion()));
        return items;
    }

    private static InfoItem item(String title, String value) {
        InfoItem item = new InfoItem();
        item.title = title;
        item.value = value;
        return item;
    }
}
