package com.bytedance.tools.ui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.txsw.game.mz.R;

/**
 * The debug tool's start: three tabs show the basic info, the settings and the rit list.
 */
public class ToolMainActivity extends FragmentActivity {
    public Button[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved state for the fragment manager (DebugInfoFragment can't be rebuilt): showTab(0) shows the tab.
        super.onCreate(null);
        setContentView(R.layout.tool_activity_main);
        tabs = new Button[]{findViewById(R.id.tt_tab_info), findViewById(R.id.tt_tab_setting),
                findViewById(R.id.tt_tab_rit)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    /**
     * 0 basic info, 1 settings, 2 rits; the current tab's button is disabled.
     */
    public void showTab(int index) {
        Fragment fragment = index == 2 ? new RitListFragment() : new DebugInfoFragment(index);
        getSupportFragmentManager().beginTransaction().replace(R.id.tt_tool_container, fragment).commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setEnabled(i != index);
        }
    }
}
