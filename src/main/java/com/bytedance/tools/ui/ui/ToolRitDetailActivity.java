package com.bytedance.tools.ui.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.tools.util.DbHelper;
import com.txsw.game.mz.R;

/**
 * Detail of one rit (extra "rit"): a radio choice of its test mode, applied by the action button
 * and kept in setting_rit; reset clears it.
 */
public class ToolRitDetailActivity extends Activity {
    public static final String EXTRA_RIT = "rit";

    public String rit;
    public RadioGroup radioGroup;
    public Button actionButton;
    public Button resetButton;
    public TextView stateView;
    /**
     * View id of the picked choice; 0 when none is picked.
     */
    public int selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_activity_rit_detail);
        rit = getIntent().getStringExtra(EXTRA_RIT);
        ((TextView) findViewById(R.id.tt_rit_title)).setText(rit);
        radioGroup = findViewById(R.id.tt_rit_choices);
        actionButton = findViewById(R.id.tt_rit_action);
        resetButton = findViewById(R.id.tt_rit_reset);
        stateView = findViewById(R.id.tt_rit_state);
        actionButton.setEnabled(false);
        radioGroup.setOnCheckedChangeListener(new RitCheckChangeListener(this));
        actionButton.setOnClickListener(new RitRefreshClickListener(this));
        resetButton.setOnClickListener(new RitResetClickListener(this));
        // The stored choice is picked again
        int storedId = readStoredId(this);
        if (storedId != 0) {
            applySelection(this, storedId);
        }
        showState(this, storedId);
    }

    /**
     * Checks the choice checkedId in the radio group; -1 clears the check.
     */
    public static void applySelection(ToolRitDetailActivity activity, int checkedId) {
        if (checkedId == -1) {
            activity.radioGroup.clearCheck();
        } else {
            activity.radioGroup.check(checkedId);
        }
    }

    /**
     * Stores selectedId's choice for the rit (none when selectedId is 0) and shows the stored state.
     */
    public static void refresh(ToolRitDetailActivity activity) {
        ContentValues values = new ContentValues();
        values.put("rit", activity.rit);
        if (activity.selectedId == R.id.tt_rit_test_on) {
            values.put("test_mode", 1);
        } else if (activity.selectedId == R.id.tt_rit_test_off) {
            values.put("test_mode", 0);
        } else {
            values.putNull("test_mode");
        }
        DbHelper.update(activity, "setting_rit", values, "rit=?", new String[]{activity.rit});
        showState(activity, readStoredId(activity));
    }

    /**
     * The view id of the rit's stored choice, or 0 when none is stored.
     */
    private static int readStoredId(ToolRitDetailActivity activity) {
        Cursor c = DbHelper.query(activity, "setting_rit", new String[]{"test_mode"}, "rit=?",
                new String[]{activity.rit}, null);
        try {
            if (c.moveToFirst() && !c.isNull(0)) {
                return c.getInt(0) == 1 ? R.id.tt_rit_test_on : R.id.tt_rit_test_off;
            }
            return 0;
        } finally {
            c.close();
        }
    }

    private static void showState(ToolRitDetailActivity activity, int storedId) {
        CharSequence state = storedId != 0
                ? ((RadioButton) activity.findViewById(storedId)).getText() : "未设置";
        activity.stateView.setText("当前: " + state);
    }
}
