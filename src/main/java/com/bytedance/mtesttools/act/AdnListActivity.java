/*
 * The tool's entry screen. It loads the config from assets again on every onCreate and lists the
 * networks it read. If loading fails, the network list is cleared and the list shows no rows.
 */
package com.bytedance.mtesttools.act;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.bytedance.mtesttools.api.AdapterApi;
import com.bytedance.mtesttools.d.AdnListAdapter;
import com.bytedance.mtesttools.ui.TestToolActivity;
import com.txsw.game.mz.R;

/**
 * <p/>
 * 测试工具入口：读入配置，列出各广告网络及其检测结果
 * <p/>
 *
 */
public class AdnListActivity extends TestToolActivity {

    public AdnListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle("广告网络列表", true);
        // This must run before adnConfigs is read, because loadConfig clears the list and fills it
        // again.
        AdapterApi.loadConfig(this);
        adapter = new AdnListAdapter(this);
        adapter.items.addAll(AdapterApi.adnConfigs);
        ListView listView = findViewById(R.id.adn_list);
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttt_activity_adn_list;
    }
}
