/*
 * Checks, for each ad network identified by a short platform key such as "pangle" or "gdt",
 * whether the app declares its file provider, ships its adapter and SDK classes, and which SDK
 * version it carries. hasProvider builds on listProviderAdapters, which maps provider class names
 * from the package manager to platform keys. isAdapterReady and isSdkReady first consult versions
 * registered through AdapterApi. Only when none is registered do they probe a class by name with
 * Class.forName and then ask AdapterApi whether the found version is supported. getSdkVersion
 * reads the version from each SDK by reflection and returns null when it cannot.
 */
package com.bytedance.mtesttools.f;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.AdSettings;
import com.bytedance.mtesttools.api.AdapterApi;
import com.bytedance.mtesttools.e.AdapterVersion;
import com.kwad.sdk.api.KsAdSDK;
import com.mbridge.msdk.out.MBConfiguration;
import com.qq.e.comm.managers.status.SDKStatus;
import com.sigmob.windad.WindAds;
import com.tencent.klevin.KlevinManager;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 组件适配探测器.
 *
 */
public class AdapterDetector {
    /**
     * 列出组件提供的FileProvider
     */
    public static List<String> listProviderAdapters(Context context) {
        // Stays null when the package manager returns no list, so callers must check for null. An
        // empty list means providers were queried but none matched.
        List<String> platformList = null;
        PackageManager pm = context.getPackageManager();
        // Queries the providers for this app's process name and uid; MATCH_ALL asks the package
        // manager not to filter the results.
        List<ProviderInfo> providers = pm.queryContentProviders(context.getApplicationInfo().processName, context.getApplicationInfo().uid, PackageManager.MATCH_ALL);
        if (providers != null) {
            platformList = new ArrayList<String>();
            for (ProviderInfo provider : providers) {
                // Matches the exact provider class name, so "com.unity" maps to "unity"; unknown
                // names add nothing.
                switch (provider.name) {
                    case "com.bytedance.sdk.openadsdk.TTFileProvider":
                        platformList.add("pangle");
                        break;
                    case "com.unity":
                        platformList.add("unity");
                        break;
                    case "com.baidu.mobads.sdk.api.BdFileProvider":
                        platformList.add("baidu");
                        break;
                    case "com.kwad.sdk.api.proxy.app.AdSdkFileProvider":
                        platformList.add("ks");
                        break;
                    case "com.qq.e.comm.GDTFileProvider":
                        platformList.add("gdt");
                        break;
                    case "com.sigmob.sdk.SigmobFileProvider":
                        platformList.add("sigmob");
                        break;
                    case "com.mbridge.msdk.foundation.tools.MBFileProvider":
                        platformList.add("mintegral");
                        break;
                    case "com.tencent.klevin.utils.FileProvider":
                        platformList.add("klevin");
                        break;
                    case "com.google.android.gms.ads.MobileAdsInitProvider":
                        platformList.add("admob");
                        break;
                }
            }
        }
        return platformList;
    }

    /**
     * 检测是否有声明Provider
     */
    public static boolean hasProvider(Context context, String platform) {
        // A null or empty key is never reported as having a provider.
        if (TextUtils.isEmpty(platform)) {
            return false;
        }
        // unity counts as having a provider without any lookup.
        if ("unity".equals(platform)) {
            return true;
        }
        boolean result = false;
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // The provider list is consulted only when the device runs Android 7.0 (N) or later, or
        // the app targets N or later; otherwise the result stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || targetSdkVersion >= Build.VERSION_CODES.N) {
            List<String> providers = listProviderAdapters(context);
            if (providers != null) {
                // Exact match against the keys built above, for example "gdt" is true when
                // GDTFileProvider is declared.
                result = providers.contains(platform);
            }
        }
        return result;
    }

    /**
     * 判断Adapter类是否注入
     */
    public static boolean isAdapterReady(String platform) {
        // pangle is treated as ready before any registration or class lookup.
        if ("pangle".equals(platform)) {
            return true;
        }
        // A registered version takes precedence over class probing: ready then means the entry
        // exists and its adapterVersion is non-empty.
        if (AdapterApi.hasRegisteredVersion(platform)) {
            AdapterVersion adapterVersion = AdapterApi.getRegisteredVersion(platform);
            if (adapterVersion == null) {
                return false;
            }
            return !TextUtils.isEmpty(adapterVersion.adapterVersion);
        }
        // This check comes after the registration lookup, so a null or empty key is first passed
        // to AdapterApi and only ends here when nothing is registered for it.
        if (TextUtils.isEmpty(platform)) {
            return false;
        }
        // Each known key maps to its adapter configuration class; an unknown key leaves the name
        // empty and returns false.
        String clazzName = "";
        if ("pangle".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.pangle.PangleAdapterConfiguration";
        } else if ("unity".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.unity.UnityAdapterConfiguration";
        } else if ("baidu".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.baidu.BaiduAdapterConfiguration";
        } else if ("admob".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.admob.AdmobAdapterConfiguration";
        } else if ("gdt".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration";
        } else if ("ks".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.ks.KsAdapterConfiguration";
        } else if ("sigmob".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.sigmob.SigmobAdapterConfiguration";
        } else if ("mintegral".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.mintegral.MintegralAdapterConfiguration";
        } else if ("klevin".equals(platform)) {
            clazzName = "com.bytedance.msdk.adapter.klevin.KlevinAdapterConfiguration";
        }
        if (TextUtils.isEmpty(clazzName)) {
            return false;
        }
        boolean containsAdapter = false;
        // Class.forName loads and initialises the class. Only ClassNotFoundException is caught,
        // and it means not ready.
        try {
            Class.forName(clazzName);
            containsAdapter = true;
        } catch (ClassNotFoundException e) {
        }
        if (!containsAdapter) {
            return false;
        }
        // Finding the class is not enough, because the version check still decides. A null
        // registration passes an empty string to isAdapterVersionSupported.
        AdapterVersion adapterVersion = AdapterApi.getRegisteredVersion(platform);
        return AdapterApi.isAdapterVersionSupported(platform, adapterVersion != null ? adapterVersion.adapterVersion : "");
    }

    /**
     * 判断SDK类是否注入
     */
    public static boolean isSdkReady(String platform) {
        // Same precedence as isAdapterReady: a registered entry decides on its sdkVersion being
        // non-empty, with no class lookup.
        if (AdapterApi.hasRegisteredVersion(platform)) {
            AdapterVersion adapterVersion = AdapterApi.getRegisteredVersion(platform);
            if (adapterVersion == null) {
                return false;
            }
            return !TextUtils.isEmpty(adapterVersion.sdkVersion);
        }
        if (TextUtils.isEmpty(platform)) {
            return false;
        }
        // Probes one public SDK entry class per key; unlike isAdapterReady, pangle has no shortcut
        // here and goes through this lookup.
        String clazzName = "";
        if ("pangle".equals(platform)) {
            clazzName = "com.bytedance.sdk.openadsdk.TTAdSdk";
        } else if ("unity".equals(platform)) {
            clazzName = "com.unity3d.ads.UnityAds";
        } else if ("baidu".equals(platform)) {
            clazzName = "com.baidu.mobads.sdk.api.AdSettings";
        } else if ("admob".equals(platform)) {
            clazzName = "com.google.android.gms.ads.MobileAds";
        } else if ("gdt".equals(platform)) {
            clazzName = "com.qq.e.comm.managers.status.SDKStatus";
        } else if ("ks".equals(platform)) {
            clazzName = "com.kwad.sdk.api.KsAdSDK";
        } else if ("sigmob".equals(platform)) {
            clazzName = "com.sigmob.windad.WindAds";
        } else if ("mintegral".equals(platform)) {
            clazzName = "com.mbridge.msdk.out.MBConfiguration";
        } else if ("klevin".equals(platform)) {
            clazzName = "com.tencent.klevin.KlevinManager";
        }
        if (TextUtils.isEmpty(clazzName)) {
            return false;
        }
        boolean containsSdk = false;
        try {
            Class.forName(clazzName);
            containsSdk = true;
        } catch (ClassNotFoundException e) {

        }
        if (!containsSdk) {
            return false;
        }
        // The version is read from the SDK itself and may be null; it is handed to
        // isSdkVersionSupported unchanged.
        String sdkVersion = getSdkVersion(platform);
        return AdapterApi.isSdkVersionSupported(platform, sdkVersion);
    }

    /**
     * 获取SDK版本号
     */
    public static String getSdkVersion(String platform) {
        // Stays null for unknown keys or when reflection fails. Each branch catches every
        // Exception and prints its stack trace instead of throwing.
        String adSDKVersion = null;
        if ("pangle".equals(platform)) {
            try {
                // pangle is reached by class name and needs two calls: the static getAdManager,
                // then getSDKVersion on the returned manager. A null manager leaves the version
                // null.
                Class clazz = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");//反射，动态加载类
                Method method = clazz.getMethod("getAdManager");//获取方法
                Object obj = method.invoke(null);
                if (obj != null) {
                    Method getSDKVersion = obj.getClass().getMethod("getSDKVersion");
                    adSDKVersion = (String) getSDKVersion.invoke(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("unity".equals(platform)) {
            try {
                // Invokes the static getter with a null receiver; a non-String result fails the
                // cast and is caught like any other reflection error.
                Method getVersion = UnityAds.class.getMethod("getVersion");
                adSDKVersion = (String) getVersion.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("admob".equals(platform)) {
            try {
                // admob is loaded by name rather than referenced directly, so a missing class
                // surfaces as ClassNotFoundException, caught below.
                Class clazz = Class.forName("com.google.android.gms.ads.MobileAds");//反射，动态加载类
                Method getVersionString = clazz.getMethod("getVersionString");//获取方法
                adSDKVersion = (String) getVersionString.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("baidu".equals(platform)) {
            try {
                Method getSDKVersion = AdSettings.class.getMethod("getSDKVersion");
                adSDKVersion = (String) getSDKVersion.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("gdt".equals(platform)) {
            try {
                // gdt reports its version through getIntegrationSDKVersion rather than
                // getSDKVersion.
                Method getSDKVersion = SDKStatus.class.getMethod("getIntegrationSDKVersion");
                adSDKVersion = (String) getSDKVersion.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ks".equals(platform)) {
            try {
                Method getSDKVersion = KsAdSDK.class.getMethod("getSDKVersion");
                adSDKVersion = (String) getSDKVersion.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("sigmob".equals(platform)) {
            try {
                Method getVersion = WindAds.class.getMethod("getVersion");
                adSDKVersion = (String) getVersion.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("mintegral".equals(platform)) {
            try {
                // mintegral exposes its version as a static field. getDeclaredField finds it even
                // if non-public, but Field.get without setAccessible throws IllegalAccessException
                // for an inaccessible field, which is caught below.
                Field field = MBConfiguration.class.getDeclaredField("SDK_VERSION");
                adSDKVersion = (String) field.get(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("klevin".equals(platform)) {
            try {
                Method getVersion = KlevinManager.class.getMethod("getVersion");
                adSDKVersion = (String) getVersion.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Callers such as isSdkReady receive null whenever no branch set a value.
        return adSDKVersion;
    }
}
