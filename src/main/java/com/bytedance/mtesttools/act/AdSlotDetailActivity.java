/*
 * Shows one ad unit from the intent, lets the user open the orientation and render-type dialogs,
 * and starts a feed ad load with the screen size when the load button is tapped. Each callback
 * from that load is added as a row to the callback list. Each callback also updates the unit's
 * load status and the status line. After each callback the unit is set again as the screen's
 * result, so the caller gets the last status when this screen closes.
 */
package com.bytedance.mtesttools.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.mtesttools.ads.AdLoadCallback;
import com.bytedance.mtesttools.ads.FeedAdLoader;
import com.bytedance.mtesttools.c.OrientationSelectDialog;
import com.bytedance.mtesttools.c.RenderSelectDialog;
import com.bytedance.mtesttools.d.CallbackListAdapter;
import com.bytedance.mtesttools.e.AdUnit;
import com.bytedance.mtesttools.e.Config;
import com.bytedance.mtesttools.ui.TestToolActivity;
import com.txsw.game.mz.R;

/**
 * <p/>
 * 广告位详情：选择横竖版和渲染方式，加载广告，列出到达的回调，并把更新后的 AdUnit 返回给调用方
 * <p/>
 *
 */
public class AdSlotDetailActivity extends TestToolActivity {

    /**
     * The unit under test; onLoadResult writes its loadStatus and sends it back under the same
     * extra key it arrived with.
     */
    public AdUnit waterfallConfig;

    /** 1 竖版，2 横版 */
    public int orientation = 1;
    public TextView orientationText;

    /** 1 模板，2 自渲染，3 模板（含广点通2.0） */
    public int renderType = 2;
    public TextView renderText;

    public TextView statusText;

    public CallbackListAdapter callbackAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put an AdUnit under "water_fall_config"; the next lines read its fields
        // without a null check.
        waterfallConfig = (AdUnit) getIntent().getSerializableExtra("water_fall_config");
        showTitle("广告位详情", true);
        ((TextView) findViewById(R.id.slot_id)).setText(waterfallConfig.slotId);
        ((TextView) findViewById(R.id.code_id)).setText("代码位ID：" + waterfallConfig.codeId);
        orientationText = findViewById(R.id.orientation_text);
        renderText = findViewById(R.id.render_text);
        statusText = findViewById(R.id.slot_load_status);
        // The status line starts selected; onLoadResult clears the selection when the first
        // callback arrives.
        statusText.setSelected(true);

        OrientationListener orientationListener = new OrientationListener();
        orientationListener.activity = this;
        // Each dialog is built once here, and every tap on its row shows the same instance again.
        final OrientationSelectDialog orientationDialog = new OrientationSelectDialog(this, orientationListener);
        findViewById(R.id.orientation_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationDialog.show();
            }
        });

        RenderListener renderListener = new RenderListener();
        renderListener.activity = this;
        // The render dialog gets the unit's loadType, so the choices it offers can depend on how
        // the unit is loaded.
        final RenderSelectDialog renderDialog = new RenderSelectDialog(this, waterfallConfig.loadType, renderListener);
        findViewById(R.id.render_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderDialog.show();
            }
        });

        callbackAdapter = new CallbackListAdapter(this);
        ((ListView) findViewById(R.id.callback_list)).setAdapter(callbackAdapter);

        findViewById(R.id.load_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request with the display's pixel width and height;
                // callbacks from every request keep adding rows to the same list.
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                new FeedAdLoader().requestLoad(AdSlotDetailActivity.this, waterfallConfig,
                        metrics.widthPixels, metrics.heightPixels, new LoadCallback());
            }
        });
    }

    /**
     * Records a callback that arrived, sets the unit's status (1 done, 2 failed) and returns the
     * unit as the screen's result.
     */
    private void onLoadResult(String callbackName, int status, String statusLabel) {
        // Every callback, success or failure, becomes one enabled Config row named after the
        // callback.
        Config config = new Config();
        config.name = callbackName;
        config.enabled = true;
        callbackAdapter.items.add(config);
        callbackAdapter.notifyDataSetChanged();
        // The status is 1 on success and 2 on failure; the status text is enabled only for 1.
        waterfallConfig.loadStatus = status;
        statusText.setText(statusLabel);
        statusText.setEnabled(status == 1);
        statusText.setSelected(false);
        // The result is replaced on every callback, so if several callbacks arrive, the caller
        // gets the status of the last one.
        Intent intent = new Intent();
        intent.putExtra("water_fall_config", waterfallConfig);
        setResult(RESULT_OK, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttt_activity_slot_detail;
    }

    /**
     * Maps the loader's success to status 1 and its failure to status 2, adding the error to the
     * label.
     */
    public class LoadCallback implements AdLoadCallback {

        @Override
        public void onLoadSuccess(String callbackName) {
            onLoadResult(callbackName, 1, "测试完成");
        }

        @Override
        public void onLoadFail(String callbackName, int code, String message) {
            // For example, code 3 with message "timeout" gives the label "测试失败（3：timeout）".
            onLoadResult(callbackName, 2, "测试失败（" + code + "：" + message + "）");
        }
    }

    /* 横竖版选择回调，结果由 OrientationConfirmListener 写回 activity */
    public static class OrientationListener implements OrientationSelectDialog.OrientationCallback {
        public AdSlotDetailActivity activity;
    }

    /* 渲染方式选择回调，结果由 RenderConfirmListener 写回 activity */
    public static class RenderListener implements RenderSelectDialog.RenderCallback {
        public AdSlotDetailActivity activity;
    }
}
