/*
 * Builds the list of entries for a debug screen and shows them in a ListView. The constructor's
 * type picks the data source: 0 takes InfoProvider's info list, and any other value builds a
 * settings list from the "setting_global_info" rows read through DbHelper, a static AppConfig flag
 * and the app's own permission checks. onCreateView inflates the layout, calls buildItems and
 * wraps the result in ItemAdapter or ItemListAdapter, keeping the view and adapter in public
 * fields. Settings entries are InfoItem objects; a group is an InfoItem with itemType 1 whose
 * children list holds its rows.
 */
package com.bytedance.tools.ui.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.tools.config.AppConfig;
import com.bytedance.tools.model.InfoItem;
import com.bytedance.tools.util.DbHelper;
import com.bytedance.tools.util.InfoProvider;
import com.bytedance.tools.util.PackageUtil;
import com.bytedance.tools.util.SettingValueCodec;
import com.bytedance.tools.ui.adapter.ItemAdapter;
import com.bytedance.tools.ui.adapter.ItemListAdapter;
import com.mobile.auth.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugInfoFragment extends Fragment {
    /**
     * Set only in onCreateView, so this and the two fields below are null until the view has been
     * created.
     */
    public ListView listView;
    /**
     * Declared as Object because it holds either an ItemAdapter or an ItemListAdapter depending on
     * type, so code reading it must cast.
     */
    public Object adapter;
    public View contentView;
    
    /**
     * Fixed at construction: 0 selects the info list, and every other value selects the settings
     * list.
     */
    public final int type;
    
    public DebugInfoFragment(int type) {
        this.type = type;
    }
    
    /**
     * Runs each time onCreateView runs, so the list is rebuilt from its sources whenever the view
     * is recreated rather than cached.
     */
    public final List buildItems() {
        switch (type) {
            case 0:
                return InfoProvider.buildInfoList(getContext());
            default:
                return buildSettingItems();
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the fragment machinery; the view is
        // returned below.
        contentView = LayoutInflater.from(getContext()).inflate(com.txsw.game.mz.R.layout.fragment_base, container, false);
        listView = contentView.findViewById(R.id.activity_chooser_view_content);
        // A null divider removes the separator lines between rows.
        listView.setDivider(null);
        Context context = getContext();
        List items = buildItems();
        // Type 0 shows its items with a different adapter than the settings list
        if (type == 0) {
            ItemAdapter itemAdapter = new ItemAdapter(context, items);
            adapter = itemAdapter;
            listView.setAdapter(itemAdapter);
        } else {
            ItemListAdapter itemListAdapter = new ItemListAdapter(context, items);
            adapter = itemListAdapter;
            listView.setAdapter(itemListAdapter);
        }
        return contentView;
    }
    
    /**
     * Returns an empty list when there is no context. Otherwise the order is fixed: entries for
     * ids 1, 2, 3 and 14, the feedback flag, a two-row group for ids 21 and 20, a ten-row
     * permission group, then a privacy group. For example, a table holding only id 1 with stored
     * value decoding to "1" gives the first row value "1", the next three rows and both group rows
     * "0", and an empty privacy group.
     */
    private List buildSettingItems() {
        Context context = getContext();
        if (context == null || context.getApplicationContext() == null) {
            return new ArrayList();
        }
        // Fallback for a missing id among the top-level and second-group rows; the privacy group
        // leaves missing ids out instead of using it.
        String defaultValue = "0";
        List items = new ArrayList();
        // Keyed by the row's _id. If two rows share an id, put keeps the later one, so the last
        // row read wins.
        Map<Integer, InfoItem> settingInfos = new HashMap<>();
        Cursor cursor = null;
        
        try {
            cursor = DbHelper.query(context, "setting_global_info", new String[]{"_id", "value"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A failure on a single row only skips that row and reading continues. A
                    // failure of the query itself is caught by the outer handler, which leaves the
                    // map empty or partly filled, so the remaining entries fall back to their
                    // defaults.
                    try {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        InfoItem item = new InfoItem();
                        
                        // Values are stored encoded and decoded here; a decoded literal "null" is
                        // shown as an empty string rather than as the text null.
                        String decodedValue = SettingValueCodec.decode(value);
                        decodedValue = "null".equals(decodedValue) ? "" : decodedValue;
                        item.value = decodedValue;
                        settingInfos.put(id, item);
                    } catch (Exception e) {
                    
                    }
                }
            }
        } catch (Exception e) {
        
        } finally {
            // Closed in finally so the cursor is released whether the loop ends normally or the
            // query throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The item taken from the map keeps its decoded value and only gains a title; a missing id
        // gets a fresh item with the default "0".
        if (settingInfos.containsKey(1)) {
            InfoItem result = settingInfos.get(1);
            result.title = "SDK初始化";
            items.add(result);
        } else {
            InfoItem result = new InfoItem();
            
            result.title = "SDK初始化";
            result.value = defaultValue;
            items.add(result);
        }
        
        if (settingInfos.containsKey(2)) {
            InfoItem result = settingInfos.get(2);
            result.title = "代码混淆";
            items.add(result);
        } else {
            InfoItem result = new InfoItem();
            result.title = "代码混淆";
            result.value = defaultValue;
            items.add(result);
        }
        
        if (settingInfos.containsKey(3)) {
            InfoItem result = settingInfos.get(3);
            result.title = "provider";
            items.add(result);
        } else {
            InfoItem result = new InfoItem();
            result.title = "provider";
            result.value = defaultValue;
            items.add(result);
        }
        
        if (settingInfos.containsKey(14)) {
            InfoItem result = settingInfos.get(14);
            result.title = "UseTextureView";
            items.add(result);
        } else {
            InfoItem result = new InfoItem();
            result.title = "UseTextureView";
            result.value = defaultValue;
            items.add(result);
        }
        {
            InfoItem result = new InfoItem();
            result.title = "反馈功能初始化";
            // Not stored in the table: read from a static flag at build time, shown as "1" when
            // set and "0" otherwise.
            result.value = AppConfig.feedbackInitialized ? "1" : "0";
            items.add(result);
        }
        // 直播相关配置
        {
            // A group row holds no value of its own; itemType 1 and the children list set below
            // mark it as a group.
            InfoItem resultGroup = new InfoItem();
            resultGroup.title = "直播配置";
            List<InfoItem> subInfos = new ArrayList<>();
            if (settingInfos.containsKey(21)) {
                InfoItem item = settingInfos.get(21);
                // The install state from PackageUtil is embedded in the title in parentheses,
                // while the value still comes from id 21 or defaults to "0". The rows are added in
                // the order 21, then 20.
                item.title = "直播PL安装(" + PackageUtil.getInstallState("com.byted.live.lite") + ")";
                subInfos.add(item);
            } else {
                InfoItem item = new InfoItem();
                item.title = "直播PL安装(" + PackageUtil.getInstallState("com.byted.live.lite") + ")";
                item.value = defaultValue;
                subInfos.add(item);
            }
            
            if (settingInfos.containsKey(20)) {
                InfoItem item = settingInfos.get(20);
                item.title = "直播SDK初始化(" + PackageUtil.getInitState("com.byted.live.lite") + ")";
                subInfos.add(item);
            } else {
                InfoItem item = new InfoItem();
                item.title = "直播SDK初始化(" + PackageUtil.getInitState("com.byted.live.lite") + ")";
                item.value = defaultValue;
                subInfos.add(item);
            }
            // Setting itemType 1 and children on the group item marks it as a group, the same way
            // the two groups below are built.
            resultGroup.children = subInfos;
            resultGroup.itemType = 1;
            items.add(resultGroup);
        }
        
        // 权限状态
        {
            InfoItem resultGroup = new InfoItem();
            resultGroup.title = "权限配置";
            List<InfoItem> subInfos = new ArrayList<>();
            // Each permission row starts at "0" and becomes "1" only when PackageManager reports
            // PERMISSION_GRANTED for this app's own package name.
            PackageManager pm = context.getPackageManager();
            {
                InfoItem result = new InfoItem();
                result.title = "INTERNET";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.INTERNET, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            
            {
                InfoItem result = new InfoItem();
                result.title = "READ_PHONE_STATE";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.READ_PHONE_STATE, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                InfoItem result = new InfoItem();
                result.title = "ACCESS_NETWORK_STATE";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                InfoItem result = new InfoItem();
                result.title = "WRITE_EXTERNAL_STORAGE";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                InfoItem result = new InfoItem();
                result.title = "ACCESS_WIFI_STATE";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.ACCESS_WIFI_STATE, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                InfoItem result = new InfoItem();
                result.title = "ACCESS_COARSE_LOCATION";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                // Unlike the other rows, this one does not call checkPermission. It becomes "1"
                // only when the app's own manifest declares the permission in a uses-permission
                // tag, whether or not the permission has been granted.
                InfoItem result = new InfoItem();
                result.title = "REQUEST_INSTALL_PACKAGES";
                result.value = "0";
                boolean isGranted = false;
                // The path to the installed APK is where the manifest below is read from.
                String packageResourcePath = context.getApplicationContext().getPackageResourcePath();
                if (!TextUtils.isEmpty(android.Manifest.permission.REQUEST_INSTALL_PACKAGES) && !TextUtils.isEmpty(packageResourcePath)) {
                    // Scan the APK's manifest for the permission declaration
                    XmlResourceParser xmlParser = null;
                    AssetManager assetManager = null;
                    try {
                        // A fresh AssetManager is created by reflection and pointed at the APK
                        // with addAssetPath, whose return value is the cookie needed to open files
                        // from that path.
                        assetManager = (AssetManager) Class.forName("android.content.res.AssetManager").newInstance();
                        Method assetPathMethod = assetManager.getClass().getMethod("addAssetPath", String.class);
                        int cookie = (Integer) assetPathMethod.invoke(assetManager, packageResourcePath);
                        // Opens the APK's compiled manifest as an XML pull parser.
                        xmlParser = assetManager.openXmlResourceParser(cookie, "AndroidManifest.xml");
                        if (xmlParser != null) {
                            do {
                                // Walks parse events until END_DOCUMENT or a match; both break out
                                // of the loop, and the finally block below closes the parser and
                                // asset manager.
                                int eventType = xmlParser.next();
                                if (eventType == XmlResourceParser.END_DOCUMENT) {
                                    break;
                                }
                                if (eventType == XmlResourceParser.START_TAG && "uses-permission".equals(xmlParser.getName())) {
                                    // Reads the tag's first attribute as the permission name, so
                                    // the match depends on the name being that tag's first
                                    // attribute.
                                    String permName = xmlParser.getAttributeValue(0);
                                    if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permName)) {
                                        isGranted = true;
                                        break;
                                    }
                                }
                            } while (true);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // Closed in finally so the parser and its asset manager are released on
                        // a match, at end of document and on failure.
                        if (xmlParser != null) {
                            xmlParser.close();
                        }
                        if (assetManager != null) {
                            assetManager.close();
                        }
                    }
                }
                if (isGranted) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                InfoItem result = new InfoItem();
                result.title = "GET_TASKS";
                result.value = "0";
                // Same pattern as the rows above: checkPermission for the app's own package, "1"
                // only on PERMISSION_GRANTED.
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.GET_TASKS, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                InfoItem result = new InfoItem();
                result.title = "ACCESS_FINE_LOCATION";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            {
                
                InfoItem result = new InfoItem();
                result.title = "WAKE_LOCK";
                result.value = "0";
                if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(android.Manifest.permission.WAKE_LOCK, context.getPackageName())) {
                    result.value = "1";
                }
                subInfos.add(result);
            }
            // Added after all ten checks, so the permission group always has ten children in the
            // order built above.
            resultGroup.children = subInfos;
            resultGroup.itemType = 1;
            items.add(resultGroup);
        }
        {
            InfoItem resultGroup = new InfoItem();
            resultGroup.title = "隐私配置";
            List<InfoItem> subInfos = new ArrayList<>();
            // Id 19 is not shown itself; its value "1" marks every privacy row that is present as
            // customized.
            boolean privacyCustomized = false;
            if (settingInfos.containsKey(19)) {
                InfoItem result = settingInfos.get(19);
                privacyCustomized = "1".equals(result.value);
            }
            // Privacy rows are added only when their id exists in the table, so this group can end
            // up with no children. settingId records the table id on each row.
            if (settingInfos.containsKey(7)) {
                InfoItem result = settingInfos.get(7);
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.title = "IS_CAN_USE_LOCATION";
                result.settingId = 7;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(8)) {
                InfoItem result = settingInfos.get(8);
                result.title = "GET_TT_LOCATION";
                if (privacyCustomized) {
                    result.customized = true;
                }
                // valueType 1 is set only on ids 8, 10, 13 and 18; the other privacy rows keep
                // InfoItem's default valueType.
                result.valueType = 1;
                result.settingId = 8;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(9)) {
                InfoItem result = settingInfos.get(9);
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.title = "IS_CAN_USE_PHONESTATE";
                result.settingId = 9;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(10)) {
                InfoItem result = settingInfos.get(10);
                result.title = "GET_DEV_IMEI";
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.valueType = 1;
                result.settingId = 10;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(11)) {
                InfoItem result = settingInfos.get(11);
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.title = "IS_CAN_USE_WIFI_STATE";
                result.settingId = 11;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(12)) {
                InfoItem result = settingInfos.get(12);
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.title = "IS_CAN_USE_WRITE_EXTERNAL";
                result.settingId = 12;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(13)) {
                InfoItem result = settingInfos.get(13);
                result.title = "GET_DEV_OAID";
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.valueType = 1;
                result.settingId = 13;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(17)) {
                InfoItem result = settingInfos.get(17);
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.title = "IS_CAN_USE_APP_LIST";
                result.settingId = 17;
                subInfos.add(result);
            }
            // Id 22 is placed before 18, so display order follows this code rather than id order.
            if (settingInfos.containsKey(22)) {
                InfoItem result = settingInfos.get(22);
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.title = "IS_CAN_USE_ANDROID_ID";
                result.settingId = 22;
                subInfos.add(result);
            }
            if (settingInfos.containsKey(18)) {
                InfoItem result = settingInfos.get(18);
                result.title = "GET_DEV_MAC";
                if (privacyCustomized) {
                    result.customized = true;
                }
                result.valueType = 1;
                result.settingId = 18;
                subInfos.add(result);
            }
            // Marks the privacy group the same way as the other two groups.
            resultGroup.children = subInfos;
            resultGroup.itemType = 1;
            items.add(resultGroup);
        }
        
        // The list mixes single entries and group entries, and the adapter receives it exactly in
        // this order.
        return items;
    }
}
