/*
 * Drives the debug tool's main screen, its dialogs and the rit detail screen under Robolectric.
 * The tests check what each tab shows against values they write straight into the tool's tables
 * through DbHelper. Values go in encoded by SettingValueCodec and are read back raw, so a test can
 * tell whether a dialog wrote anything at all. Screens are compared as text: list() lays the whole
 * window out tall enough to build every row, text() joins a row's visible texts with '|', and
 * row() finds a row by its title. The rit tests also check the static RitCache.rits list, which
 * the rit tab replaces when it loads.
 */
package com.bytedance.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.tools.ui.ui.ToolMainActivity;
import com.bytedance.tools.ui.ui.ToolRitDetailActivity;
import com.bytedance.tools.ui.ui.dialog.RadioSwitchDialog;
import com.bytedance.tools.ui.ui.dialog.ValueEditDialog;
import com.bytedance.tools.util.DbHelper;
import com.bytedance.tools.util.RitCache;
import com.bytedance.tools.util.SettingValueCodec;
import com.txsw.game.mz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugToolTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes one setting row keyed by _id, with the value encoded as the screens read it. The same
     * _id is given in the where clause, and the tests read the row back under it.
     */
    private void store(int id, String value) {
        ContentValues cv = new ContentValues();
        cv.put("_id", id);
        cv.put("value", SettingValueCodec.encode(value));
        DbHelper.update(app, "setting_global_info", cv, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the stored value still encoded, or null when no row has this _id. try-with-resources
     * closes the cursor in both cases.
     */
    private String stored(int id) {
        try (Cursor c = DbHelper.query(app, "setting_global_info", new String[]{"value"}, "_id=?",
                new String[]{String.valueOf(id)}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Adds a rit row with only the rit column set.
     */
    private static void storeRit(String rit) {
        ContentValues cv = new ContentValues();
        cv.put("rit", rit);
        DbHelper.update(RuntimeEnvironment.getApplication(), "setting_rit", cv, "rit=?", new String[]{rit});
    }

    /** Starts the launcher and opens tab 0, 1 or 2 by its button. */
    private static ToolMainActivity startTab(int tab) {
        // The tab is opened by clicking its button after setup, as a user would.
        ToolMainActivity a = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        a.tabs[tab].performClick();
        return a;
    }

    /** Lays the screen out (tall enough for every row) and returns its list. */
    private static ListView list(Activity a) {
        // Idling the main looper first runs any posted work, so the list holds its data before
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        View d = a.getWindow().getDecorView();
        // The 20000-pixel height lets the ListView build a child for every adapter item; rows()
        // asserts that this held.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 20000);
        return a.findViewById(com.mobile.auth.R.id.activity_chooser_view_content);
    }

    /** The shown texts of a row, joined by '|'. */
    private static String text(View v) {
        // Hidden views add nothing, so the hidden parts of a row drop out of the joined text
        // instead of leaving empty slots.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    // Empty child texts are skipped, and the separator goes only between non-empty
                    // ones. For example, title 'A' and value '1' give 'A|1', and a lone section
                    // title gives just its own text.
                    sb.append(sb.length() > 0 ? "|" : "").append(t);
                }
            }
        }
        return sb.toString();
    }

    private static List<String> rows(ListView list) {
        // Fails if layout did not produce a child for each item, which would otherwise shorten the
        // row list without notice.
        assertEquals(list.getAdapter().getCount(), list.getChildCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Because the match is on the title plus '|', a title-only row such as a section
            // header never matches, and neither does a longer title that begins with the one
            // sought. The first match wins.
            if (text(list.getChildAt(i)).startsWith(title + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void infoTabShowsComputedFacts() {
        // Tab 0 is the one shown after setup, so no click is needed.
        List<String> rows = rows(list(Robolectric.buildActivity(ToolMainActivity.class).setup().get()));
        assertTrue(rows.contains("包名|com.txsw.game.mz"));
        assertTrue(rows.contains("targetSdkVersion|34"));
        assertTrue(rows.contains("广告SDK版本|" + TTAdSdk.getAdManager().getSDKVersion()));
        // rows.toString() is the failure message, so a mismatch prints every row. The expected
        // text depends on the SDK level Robolectric runs at.
        assertTrue(rows.toString(), rows.contains("Android版本|15 (API 35)"));
    }

    @Test
    public void recreateOnEachTabShowsTheToolAgain() {
        for (int tab = 0; tab < 3; tab++) {
            // Each pass builds a fresh activity, switches to one tab, and recreates the activity
            // as a configuration change would.
            ActivityController<ToolMainActivity> c = Robolectric.buildActivity(ToolMainActivity.class).setup();
            c.get().tabs[tab].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ToolMainActivity a = c.recreate().get();
            // After recreation the first tab's button is disabled and the info rows show,
            // whichever tab was open before.
            assertFalse(a.tabs[0].isEnabled());
            assertTrue(rows(list(a)).contains("包名|com.txsw.game.mz"));
        }
    }

    @Test
    public void settingsTabOrderAndDefaults() {
        List<String> rows = rows(list(startTab(1)));
        // With nothing stored, each switch shows 0 and INTERNET shows 1. The live and permission
        // section headers show as title-only rows.
        assertEquals(Arrays.asList("SDK初始化|0", "代码混淆|0", "provider|0", "UseTextureView|0", "反馈功能初始化|0",
                "直播配置", "直播PL安装(未安装)|0", "直播SDK初始化(未启动)|0", "权限配置", "INTERNET|1",
                "READ_PHONE_STATE|0"), rows.subList(0, 11));
        // With nothing stored, the privacy header is the last row; after the stores below, three
        // entries follow it.
        assertEquals("隐私配置", rows.get(rows.size() - 1));

        // Installing the live package and listing a running process with its name changes the two
        // live row titles to their installed and started forms, while their values stay 0.
        PackageInfo live = new PackageInfo();
        live.packageName = "com.byted.live.lite";
        shadowOf(app.getPackageManager()).installPackage(live);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = live.packageName;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        // Ids 1 and 14 show in the first and fourth rows, and id 7 in the location row, which the
        // radio test also edits.
        store(1, "1");
        store(14, "abc");
        store(19, "1");
        store(18, "null");
        store(22, "0");
        store(7, "1");
        rows = rows(list(startTab(1)));
        // Stored text is shown as given, so 'abc' appears where the other rows hold 0 or 1.
        assertEquals(Arrays.asList("SDK初始化|1", "代码混淆|0", "provider|0", "UseTextureView|abc"), rows.subList(0, 4));
        assertEquals(Arrays.asList("直播PL安装(已安装)|0", "直播SDK初始化(已启动)|0"), rows.subList(6, 8));
        // Once values exist, each privacy entry shows a custom marker and its value, and the last
        // entry shows no value text.
        assertEquals(Arrays.asList("隐私配置", "IS_CAN_USE_LOCATION|自定义|1", "IS_CAN_USE_ANDROID_ID|自定义|0",
                "GET_DEV_MAC|自定义"), rows.subList(rows.size() - 4, rows.size()));
    }

    @Test
    public void radioEditStoresOnConfirmOnlyOnChange() {
        // Id 7 backs the location row, so with 0 stored its dialog opens on the close choice.
        store(7, "0");
        ToolMainActivity a = startTab(1);
        row(list(a), "IS_CAN_USE_LOCATION").performClick();
        RadioSwitchDialog d = (RadioSwitchDialog) ShadowDialog.getLatestDialog();
        assertEquals(R.id.close, d.radioGroup.getCheckedRadioButtonId());
        d.radioGroup.check(R.id.open);
        // Negative dismisses without writing even though open was checked, so the stored value
        // stays the encoded 0.
        d.findViewById(R.id.negative).performClick();
        assertFalse(d.isShowing());
        assertEquals(SettingValueCodec.encode("0"), stored(7));

        row(list(a), "IS_CAN_USE_LOCATION").performClick();
        d = (RadioSwitchDialog) ShadowDialog.getLatestDialog();
        d.radioGroup.check(R.id.open);
        d.findViewById(R.id.positive).performClick();
        assertFalse(d.isShowing());
        // Positive writes the new choice encoded. The row is then looked up again after layout to
        // read its new text and icon.
        assertEquals(SettingValueCodec.encode("1"), stored(7));
        View row = row(list(a), "IS_CAN_USE_LOCATION");
        assertEquals("IS_CAN_USE_LOCATION|1", text(row));
        ImageView icon = row.findViewById(R.id.tt_item_select_img);
        // The check is on the resource the icon's drawable was created from; the same drawable
        // shows after a value edit.
        assertEquals(androidx.core.R.drawable.notification_bg_low_normal,
                shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Confirming the unchanged value writes nothing
        row.performClick();
        d = (RadioSwitchDialog) ShadowDialog.getLatestDialog();
        assertEquals(R.id.open, d.radioGroup.getCheckedRadioButtonId());
        // Overwriting the raw value with 'x' behind the open dialog makes any write visible: if
        // confirming wrote the unchanged choice, stored(7) would hold the encoded 1 instead of
        // 'x'.
        ContentValues cv = new ContentValues();
        cv.put("value", "x");
        DbHelper.update(app, "setting_global_info", cv, "_id=?", new String[]{"7"});
        d.findViewById(R.id.positive).performClick();
        assertEquals("x", stored(7));
    }

    @Test
    public void valueEditRoundTripsParts() {
        // The empty middle part still gets its own input, so three comma-separated parts give
        // three inputs.
        store(8, "1.5,,2.5");
        ToolMainActivity a = startTab(1);
        row(list(a), "GET_TT_LOCATION").performClick();
        ValueEditDialog d = (ValueEditDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, d.inputs.size());
        // Labels count from 1, so index 1 carries the second label; the label is read from the
        // input's parent row.
        assertEquals("值2:", text(((View) d.inputs.get(1).getParent())));
        assertEquals("2.5", d.inputs.get(2).getText().toString());
        // The padded ' 9 ' is stored as '9', so each input is trimmed before the parts are joined
        // with commas again.
        d.inputs.get(1).setText(" 9 ");
        d.findViewById(R.id.positive).performClick();
        assertEquals("1.5,9,2.5", SettingValueCodec.decode(stored(8)));
        // After the dialog closes, the row shows the decoded value.
        assertEquals("GET_TT_LOCATION|1.5,9,2.5", text(row(list(a), "GET_TT_LOCATION")));
        ImageView icon = row(list(a), "GET_TT_LOCATION").findViewById(R.id.tt_item_select_img);
        assertEquals(androidx.core.R.drawable.notification_bg_low_normal,
                shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ritListInOrderCachedAndOpensDetail() {
        // A stale entry in the static cache must be dropped when the tab loads with no rits
        // stored.
        RitCache.rits.add("stale");
        ToolMainActivity a = startTab(2);
        // With no rows, the list has no children and the empty view shows.
        assertEquals(0, list(a).getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(android.R.id.empty).getVisibility());
        assertTrue(RitCache.rits.isEmpty());

        // The rits are stored out of order; the tab lists them as 901, 902, 903, and the cache
        // holds the same order.
        storeRit("902");
        storeRit("901");
        storeRit("903");
        a = startTab(2);
        ListView list = list(a);
        assertEquals(Arrays.asList("901", "902", "903"), rows(list));
        assertEquals(Arrays.asList("901", "902", "903"), RitCache.rits);
        // Child 1 is rit 902, which the detail screen receives under the 'rit' extra.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ToolRitDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("902", started.getStringExtra("rit"));
    }

    private Integer storedMode(String rit) {
        try (Cursor c = DbHelper.query(app, "setting_rit", new String[]{"test_mode"}, "rit=?", new String[]{rit}, null)) {
            // The rit row must exist. A null test_mode is returned as null rather than the 0 that
            // getInt would give.
            assertTrue(c.moveToFirst());
            return c.isNull(0) ? null : c.getInt(0);
        }
    }

    @Test
    public void ritDetailStoresShowsAndResets() {
        storeRit("902");
        Intent intent = new Intent(app, ToolRitDetailActivity.class).putExtra("rit", "902");
        ToolRitDetailActivity d = Robolectric.buildActivity(ToolRitDetailActivity.class, intent).setup().get();
        TextView state = d.findViewById(R.id.tt_rit_state);
        assertEquals("902", ((TextView) d.findViewById(R.id.tt_rit_title)).getText().toString());
        // With no mode stored nothing is checked, so the action button starts disabled and the
        // state reads not set.
        assertFalse(d.actionButton.isEnabled());
        assertEquals("当前: 未设置", state.getText().toString());
        // Checking a choice only enables the button; the mode is written when the button is
        // clicked.
        d.radioGroup.check(R.id.tt_rit_test_off);
        assertTrue(d.actionButton.isEnabled());
        d.actionButton.performClick();
        // The off choice is stored as test_mode 0.
        assertEquals(Integer.valueOf(0), storedMode("902"));
        assertEquals("当前: 测试模式关闭", state.getText().toString());

        // A new activity on the same intent restores the stored mode into the radio group and the
        // state text.
        d = Robolectric.buildActivity(ToolRitDetailActivity.class, intent).setup().get();
        RadioGroup group = d.findViewById(R.id.tt_rit_choices);
        assertEquals(R.id.tt_rit_test_off, group.getCheckedRadioButtonId());
        assertEquals("当前: 测试模式关闭", ((TextView) d.findViewById(R.id.tt_rit_state)).getText().toString());
        ((Button) d.findViewById(R.id.tt_rit_reset)).performClick();
        // Reset clears test_mode to null, unchecks the group (-1) and disables the button again.
        assertNull(storedMode("902"));
        assertEquals(-1, group.getCheckedRadioButtonId());
        assertFalse(d.actionButton.isEnabled());
        assertEquals("当前: 未设置", ((TextView) d.findViewById(R.id.tt_rit_state)).getText().toString());
    }

    @Test
    public void codecRoundTripsAndIsNotPlain() {
        String value = "开启,1.5, ,";
        // Encoding must change the text, and decoding must give back the blank part and the
        // trailing empty part unchanged.
        assertNotEquals(value, SettingValueCodec.encode(value));
        assertEquals(value, SettingValueCodec.decode(SettingValueCodec.encode(value)));
    }
}
