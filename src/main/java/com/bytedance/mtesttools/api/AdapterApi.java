/*
 * Holds the test tool's config in static fields, read from a JSON file in assets by loadConfig. It
 * holds the networks, the placement groups with their ad units, the registered versions and
 * minimum versions per network, and the networks without a manifest check. Callers must call
 * loadConfig first, since every other method reads the static state it fills. The version checks
 * compare dotted version strings against the minimum versions.
 */
package com.bytedance.mtesttools.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.mtesttools.e.AdUnit;
import com.bytedance.mtesttools.e.AdapterVersion;
import com.bytedance.mtesttools.e.AdnConfig;
import com.bytedance.mtesttools.e.Placement;
import com.bytedance.mtesttools.e.PlacementGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p/>
 * 测试工具配置：广告网络、广告位分组、各网络登记的版本和最低版本要求，读自 assets 中的配置文件
 * <p/>
 */
public class AdapterApi {

    /** 配置文件（assets） */
    public static final String CONFIG_FILE = "ttt_config.json";

    /** 配置中的广告网络，按文件中的顺序 */
    public static final List<AdnConfig> adnConfigs = new ArrayList<>();

    /** 广告位分组；每个 Placement 的 adUnits 按 priority 排序 */
    public static final List<PlacementGroup> placementGroups = new ArrayList<>();

    /** 各网络登记的版本，登记的值可以是 null */
    private static final Map<String, AdapterVersion> registeredVersions = new HashMap<>();

    /** 各网络的最低 SDK / Adapter 版本 */
    private static final Map<String, AdapterVersion> minVersions = new HashMap<>();

    /** 不支持 Manifest 检测的网络 */
    private static final Set<String> manifestUnsupported = new HashSet<>();

    /**
     * Set true only after the whole file is parsed; both clearConfig calls reset it to false.
     */
    private static boolean configLoaded;

    /**
     * Reads the config file from the app's assets and replaces what was held before. If the file
     * cannot be read or parsed, the error is logged and no config is held.
     */
    public static void loadConfig(Context context) {
        // Clearing first keeps a second call from adding entries on top of the ones already held.
        clearConfig();
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject root = new JSONObject(out.toString("UTF-8"));

            // "networks", "groups", each group's "placements" and each placement's "units" are
            // required; if one is missing, JSONException ends the whole load.
            JSONArray networks = root.getJSONArray("networks");
            for (int i = 0; i < networks.length(); i++) {
                JSONObject item = networks.getJSONObject(i);
                AdnConfig adnConfig = new AdnConfig(item.optString("appId"), item.optString("appKey"));
                // channel and name use getString, so a network without them also fails the whole
                // load. appId, appKey and icon fall back to empty strings.
                adnConfig.channel = item.getString("channel");
                adnConfig.name = item.getString("name");
                adnConfig.iconId = drawableId(context, item.optString("icon"));
                adnConfigs.add(adnConfig);
                // The manifest check is on unless the file sets it to false.
                if (!item.optBoolean("manifestCheck", true)) {
                    manifestUnsupported.add(adnConfig.channel);
                }
            }

            // Both version objects are optional; readVersions skips a null object.
            readVersions(root.optJSONObject("versions"), registeredVersions);
            readVersions(root.optJSONObject("minVersions"), minVersions);

            JSONArray groups = root.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject groupJson = groups.getJSONObject(i);
                PlacementGroup group = new PlacementGroup();
                group.name = groupJson.optString("name");
                group.placements = new ArrayList<>();
                JSONArray placements = groupJson.getJSONArray("placements");
                for (int j = 0; j < placements.length(); j++) {
                    JSONObject placementJson = placements.getJSONObject(j);
                    Placement placement = new Placement();
                    placement.name = placementJson.optString("name");
                    // A missing timeout, count, priority, bidding or loadType reads as 0.
                    placement.timeout = placementJson.optInt("timeout");
                    placement.count = placementJson.optInt("count");
                    JSONArray units = placementJson.getJSONArray("units");
                    for (int k = 0; k < units.length(); k++) {
                        JSONObject unitJson = units.getJSONObject(k);
                        AdUnit unit = new AdUnit();
                        unit.channel = unitJson.getString("adn");
                        unit.slotId = unitJson.optString("slotId");
                        unit.codeId = unitJson.optString("codeId");
                        unit.priority = unitJson.optInt("priority");
                        unit.biddingType = unitJson.optInt("bidding");
                        unit.loadType = unitJson.optInt("loadType");
                        unit.iconId = drawableId(context, unitJson.optString("icon"));
                        placement.adUnits.add(unit);
                    }
                    // The units are sorted within each placement here; getAdUnits sorts again
                    // after merging units from several placements.
                    Collections.sort(placement.adUnits);
                    group.placements.add(placement);
                }
                placementGroups.add(group);
            }
            configLoaded = true;
        } catch (IOException | JSONException e) {
            Log.e("TMe", "测试工具配置读取失败", e);
            clearConfig();
        }
    }

    private static void clearConfig() {
        configLoaded = false;
        adnConfigs.clear();
        placementGroups.clear();
        registeredVersions.clear();
        minVersions.clear();
        manifestUnsupported.clear();
    }

    /**
     * Puts each channel's entry of the object into the map; a null entry is kept as null.
     */
    private static void readVersions(JSONObject json, Map<String, AdapterVersion> map) throws JSONException {
        JSONArray names = json != null ? json.names() : null;
        for (int i = 0; names != null && i < names.length(); i++) {
            String channel = names.getString(i);
            // optJSONObject returns null for a value that is not an object, such as JSON null. The
            // channel is then stored with a null value, so hasRegisteredVersion is true while
            // getRegisteredVersion returns null.
            map.put(channel, readVersion(json.optJSONObject(channel)));
        }
    }

    private static AdapterVersion readVersion(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The null fallback keeps a missing "sdk" or "adapter" as null rather than an empty
        // string.
        return new AdapterVersion(json.optString("sdk", null), json.optString("adapter", null));
    }

    private static int drawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 when no drawable has that name, the same value used for an empty
        // name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** 配置文件已读入 */
    public static boolean hasConfig() {
        return configLoaded;
    }

    /** 该网络的 AdUnit（AdUnit.channel 为其网络），按 priority 排序 */
    public static List<AdUnit> getAdUnits(String channel) {
        List<AdUnit> units = new ArrayList<>();
        for (PlacementGroup group : placementGroups) {
            for (Placement placement : group.placements) {
                for (AdUnit unit : placement.adUnits) {
                    // Units are matched by their "adn" value from the file, compared with equals.
                    if (unit.channel.equals(channel)) {
                        units.add(unit);
                    }
                }
            }
        }
        Collections.sort(units);
        return units;
    }

    public static boolean isManifestCheckUnsupported(String channel) {
        return manifestUnsupported.contains(channel);
    }

    public static boolean hasRegisteredVersion(String platform) {
        return registeredVersions.containsKey(platform);
    }

    /** May be null, also for a registered network. */
    public static AdapterVersion getRegisteredVersion(String platform) {
        return registeredVersions.get(platform);
    }

    public static boolean isAdapterVersionSupported(String platform, String version) {
        AdapterVersion min = minVersions.get(platform);
        return isSupported(version, min != null ? min.adapterVersion : null);
    }

    public static boolean isSdkVersionSupported(String platform, String version) {
        AdapterVersion min = minVersions.get(platform);
        return isSupported(version, min != null ? min.sdkVersion : null);
    }

    /**
     * Without a minimum any version is supported, a null or empty one (present, version not told) too; with a
     * minimum, a null or empty version is not.
     */
    private static boolean isSupported(String version, String minVersion) {
        // For example, with no minimum, a version of null is still supported.
        if (TextUtils.isEmpty(minVersion)) {
            return true;
        }
        // With minimum "4.0", version "4.0.0" compares as equal and is supported, while "3.9.9"
        // and "" are not.
        return !TextUtils.isEmpty(version) && compareVersion(version, minVersion) >= 0;
    }

    /**
     * Compares dotted versions part by part by their leading digits; a missing part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // split takes a regex, so the dot is escaped. For example, "5.2.1" against "5.10" gives
        // parts [5,2,1] and [5,10]; at index 1, 2 < 10, so the result is -1.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // A part beyond the shorter version counts as 0, so "5.1" equals "5.1.0".
            long va = i < pa.length ? leadingNumber(pa[i]) : 0;
            long vb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        // Only leading digits count: "3beta" reads as 3, and "rc1" reads as 0.
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
