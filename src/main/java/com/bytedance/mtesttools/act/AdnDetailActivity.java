/*
 * Shows one ad network from the intent: its app id, app key, SDK version and adapter version, and
 * a list of its ad units read from the loaded config. When the slot detail screen returns an
 * updated unit, the matching rows in the list are replaced.
 */
package com.bytedance.mtesttools.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.mtesttools.api.AdapterApi;
import com.bytedance.mtesttools.d.SlotListAdapter;
import com.bytedance.mtesttools.e.AdUnit;
import com.bytedance.mtesttools.e.AdapterVersion;
import com.bytedance.mtesttools.e.AdnConfig;
import com.bytedance.mtesttools.f.AdapterDetector;
import com.bytedance.mtesttools.ui.TestToolActivity;
import com.txsw.game.mz.R;

/**
 * <p/>
 * 广告网络详情：网络配置和该网络的广告位列表
 * <p/>
 *
 */
public class AdnDetailActivity extends TestToolActivity {

    public AdnConfig adnConfig;

    public SlotListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass an AdnConfig under "adn_config"; its fields are read here without a
        // null check.
        adnConfig = (AdnConfig) getIntent().getSerializableExtra("adn_config");
        showTitle(adnConfig.name, true);

        // A registered entry is what the detector checks, so it is shown in place of the probe.
        String sdkVersion;
        String adapterVersion = null;
        // If the network has a registered entry, both versions come from it, and either may be
        // null, which shows as "无". Otherwise only the SDK version is probed, and the adapter
        // version stays null.
        if (AdapterApi.hasRegisteredVersion(adnConfig.channel)) {
            AdapterVersion version = AdapterApi.getRegisteredVersion(adnConfig.channel);
            sdkVersion = version != null ? version.sdkVersion : null;
            adapterVersion = version != null ? version.adapterVersion : null;
        } else {
            sdkVersion = AdapterDetector.getSdkVersion(adnConfig.channel);
        }
        ((TextView) findViewById(R.id.app_id)).setText("AppId：" + orNone(adnConfig.appId));
        ((TextView) findViewById(R.id.app_key)).setText("AppKey：" + orNone(adnConfig.appKey));
        ((TextView) findViewById(R.id.sdk_version)).setText("SDK版本：" + orNone(sdkVersion));
        ((TextView) findViewById(R.id.adapter_version)).setText("Adapter版本：" + orNone(adapterVersion));

        adapter = new SlotListAdapter(this);
        // The units come from AdapterApi.getAdUnits, which sorts them.
        adapter.items.addAll(AdapterApi.getAdUnits(adnConfig.channel));
        ListView listView = findViewById(R.id.slot_list);
        listView.setAdapter(adapter);
    }

    private static String orNone(String value) {
        // Both null and the empty string show as "无".
        return TextUtils.isEmpty(value) ? "无" : value;
    }

    /**
     * The slot detail returns its unit (a copy) under "water_fall_config"; the row with the same
     * slot id and code id takes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 with RESULT_OK is handled; any other result leaves the list as it
        // is.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            AdUnit unit = (AdUnit) data.getSerializableExtra("water_fall_config");
            for (int i = 0; i < adapter.items.size(); i++) {
                AdUnit item = adapter.items.get(i);
                // Every row that matches is replaced, not just the first. TextUtils.equals treats
                // two nulls as equal, so rows without ids also match a unit without ids.
                if (TextUtils.equals(item.slotId, unit.slotId) && TextUtils.equals(item.codeId, unit.codeId)) {
                    adapter.items.set(i, unit);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttt_activity_adn_detail;
    }
}
