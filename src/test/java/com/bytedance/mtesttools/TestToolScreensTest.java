/*
 * Drives the test tool's screens under Robolectric the way a user would. A click on the network
 * list opens a network's detail screen, and a click on a detail row starts that unit's slot screen
 * for a result, which then flows back to update the row. Intents between screens pass through
 * parcelled() so each receiver gets copies, as on a device. row() lays a list out before reading
 * its children, because a ListView builds row views only during layout. The slot tests start the
 * list first, and the last test flips AdapterApi's static configLoaded flag and restores it in a
 * finally block.
 */
package com.bytedance.mtesttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;
import com.bytedance.mtesttools.act.AdnDetailActivity;
import com.bytedance.mtesttools.act.AdnListActivity;
import com.bytedance.mtesttools.api.AdapterApi;
import com.bytedance.mtesttools.e.AdUnit;
import com.txsw.game.mz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The test tool's screens, started from the launcher and driven by clicks as a user does. */
@RunWith(RobolectricTestRunner.class)
public class TestToolScreensTest {

    /**
     * Measures and lays the list out at a fixed 1080 by 2400 so it builds its row views.
     * getChildAt takes a child index, which equals the adapter position only while the list is at
     * the top, as it is in these tests; the height must hold every row a test reads.
     */
    private static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.getChildAt(position);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no view with that id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Extras cross activities as a parcel, so the receiver gets copies. */
    private static Intent parcelled(Intent intent) {
        // The Intent is written and then rewound to position 0 before reading; without
        // setDataPosition(0), createFromParcel would start at the end. Serializable extras such as
        // an AdUnit come back as new objects, so a screen that edits its copy cannot change the
        // sender's.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static AdnListActivity startList() {
        // setup() runs create, start, postCreate, resume and visible, so the list is populated
        // when it is returned.
        return Robolectric.buildActivity(AdnListActivity.class).setup().get();
    }

    /** Opens 穿山甲 (first network) from the launcher and returns its detail screen. */
    private static AdnDetailActivity openPangleDetail() {
        AdnListActivity list = startList();
        row(list, R.id.adn_list, 0).performClick();
        // getNextStartedActivity takes the intent the click recorded; it is null if the click
        // started nothing, and the test then fails at getComponent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AdnDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AdnDetailActivity.class, parcelled(next)).setup().get();
    }

    @Test
    public void networkListShowsEachNetworkWithItsChecksAndCloses() {
        AdnListActivity list = startList();
        assertEquals("广告网络列表", list.titleView.getText().toString());
        // Nine networks in all; the rows read below are positions 0, 2 and 8.
        assertEquals(9, ((ListView) list.findViewById(R.id.adn_list)).getCount());
        View pangle = row(list, R.id.adn_list, 0);
        assertEquals("穿山甲", text(pangle, R.id.action_bar_spinner));
        // The rows differ in the enabled state of their status views: row 0 has the first two
        // enabled and the manifest one disabled, and row 2 has the first two disabled.
        assertTrue(pangle.findViewById(R.id.accessibility_custom_action_7).isEnabled());
        assertTrue(pangle.findViewById(R.id.sdk_status).isEnabled());
        assertFalse(pangle.findViewById(R.id.manifest_status).isEnabled());
        View ks = row(list, R.id.adn_list, 2);
        assertFalse(ks.findViewById(R.id.accessibility_custom_action_7).isEnabled());
        assertFalse(ks.findViewById(R.id.sdk_status).isEnabled());
        View admob = row(list, R.id.adn_list, 8);
        // The last network gets a fixed label instead of a result, and its view is marked selected
        // rather than enabled.
        assertEquals("不支持检测", text(admob, R.id.manifest_status));
        assertTrue(admob.findViewById(R.id.manifest_status).isSelected());

        // The close button finishes the activity, so isFinishing is already true right after the
        // click, before any lifecycle step runs.
        list.closeButton.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailShowsConfigAndUnitsAndTakesTheSlotResults() {
        AdnDetailActivity detail = openPangleDetail();
        assertEquals("穿山甲", detail.titleView.getText().toString());
        // The config values are read from the decor view because they sit outside the unit list.
        assertEquals("AppId：100001", text(detail.getWindow().getDecorView(), R.id.app_id));
        assertEquals("SDK版本：6.4.1.2", text(detail.getWindow().getDecorView(), R.id.sdk_version));
        assertEquals("Adapter版本：无", text(detail.getWindow().getDecorView(), R.id.adapter_version));
        // Units of this network only, by priority; the bidding label only for bidding units.
        assertEquals(3, detail.adapter.getCount());
        // Row 0 holds pangle_feed_02, carries the bidding label and starts with the untested
        // status.
        View first = row(detail, R.id.slot_list, 0);
        assertEquals("pangle_feed_02", text(first, R.id.slot_id));
        assertEquals(View.VISIBLE, first.findViewById(R.id.bidding_ad).getVisibility());
        assertEquals("未测试", text(first, R.id.slot_load_status));
        assertEquals(View.GONE, row(detail, R.id.slot_list, 1).findViewById(R.id.bidding_ad).getVisibility());

        // Loading row 0 and then row 2 covers both outcomes. Row 0 is read again at the end to
        // show that a later result does not reset an earlier row.
        assertEquals("测试完成", loadFromRow(detail, 0));
        View failed = row(detail, R.id.slot_list, 2);
        assertEquals("测试失败", loadFromRow(detail, 2));
        // A failed status is shown with its view disabled.
        assertFalse(failed.findViewById(R.id.slot_load_status).isEnabled());
        assertEquals("测试完成", text(row(detail, R.id.slot_list, 0), R.id.slot_load_status));
    }

    /** Opens a unit's detail from the row, loads it, goes back and returns the row's status. */
    private static String loadFromRow(AdnDetailActivity detail, int position) {
        row(detail, R.id.slot_list, position).performClick();
        // The detail screen starts the slot screen for a result with request code 22, which this
        // assertion pins.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(22, forResult.requestCode);
        // The slot screen is built from a parcelled copy, so its edits to the unit reach the
        // detail screen only through the result intent.
        AdSlotDetailActivity slot = Robolectric.buildActivity(AdSlotDetailActivity.class,
                parcelled(forResult.intent)).setup().get();
        slot.findViewById(R.id.load_btn).performClick();
        // A load click sets RESULT_OK whether the load completes or fails; row 2 fails and still
        // passes this check.
        assertEquals(Activity.RESULT_OK, shadowOf(slot).getResultCode());
        // receiveResult hands the detail screen's onActivityResult the original request intent and
        // a parcelled copy of the slot's result, as the system would.
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK,
                parcelled(shadowOf(slot).getResultIntent()));
        // The row is laid out again after the result, so the status is read from the list as it
        // now stands.
        return text(row(detail, R.id.slot_list, position), R.id.slot_load_status);
    }

    private static AdSlotDetailActivity startSlot(String codeId, int loadType) {
        AdUnit unit = new AdUnit();
        // The unit goes on the intent without parcelling, so the slot screen may hold this very
        // object. With the inputs used here, code_1 completes and an empty codeId fails.
        unit.slotId = "slot_1";
        unit.codeId = codeId;
        unit.loadType = loadType;
        Intent intent = new Intent().putExtra("water_fall_config", unit);
        return Robolectric.buildActivity(AdSlotDetailActivity.class, intent).setup().get();
    }

    @Test
    public void loadOutcomeSetsStatusListsCallbacksAndReturnsTheUnit() {
        // The list is started before any load; withoutConfigNothingLoads shows that a load does
        // nothing while AdapterApi's configLoaded flag is false.
        startList();
        AdSlotDetailActivity slot = startSlot("code_1", 5);
        assertEquals("广告位详情", slot.titleView.getText().toString());
        slot.findViewById(R.id.load_btn).performClick();
        assertEquals("测试完成", slot.statusText.getText().toString());
        AdUnit result = (AdUnit) shadowOf(slot).getResultIntent().getSerializableExtra("water_fall_config");
        // loadStatus is 1 with the completed label here, and 2 with the failure label below.
        assertEquals(1, result.loadStatus);
        View callback = row(slot, R.id.callback_list, 0);
        // The first callback row names the callback that arrived, onFeedAdLoad for this unit.
        assertEquals("onFeedAdLoad", text(callback, R.id.authsdk_webview));
        // The arrived callback's panel starts open and toggles on a tap of its title.
        View panel = callback.findViewById(R.id.authsdk_title_rl);
        assertEquals(View.VISIBLE, panel.getVisibility());
        callback.findViewById(R.id.authsdk_title_tv).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // The arrow is read after the panel collapses and must not be selected, so it follows the
        // closed panel.
        assertFalse(callback.findViewById(R.id.right_arrow).isSelected());

        // An empty codeId with the same loadType takes the failure path: the status is prefixed
        // with the failure label, an onError row is listed and loadStatus is 2.
        AdSlotDetailActivity empty = startSlot("", 5);
        empty.findViewById(R.id.load_btn).performClick();
        assertTrue(empty.statusText.getText().toString().startsWith("测试失败"));
        assertEquals("onError", text(row(empty, R.id.callback_list, 0), R.id.authsdk_webview));
        assertEquals(2, ((AdUnit) shadowOf(empty).getResultIntent()
                .getSerializableExtra("water_fall_config")).loadStatus);
    }

    @Test
    public void orientationAndRenderPicksShowInTheLabels() {
        // loadType 7 is used here; with it, the render dialog hides its second express option.
        AdSlotDetailActivity slot = startSlot("code_1", 7);
        slot.findViewById(R.id.orientation_layout).performClick();
        // getLatestDialog returns the most recently shown dialog, here the orientation picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_horizontal)).setChecked(true);
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("横版", slot.orientationText.getText().toString());
        // The horizontal pick is kept as orientation 2 along with its label.
        assertEquals(2, slot.orientation);
        // The same dialog object is clicked again without being fetched again, so the activity
        // must show that instance a second time. Cancelling keeps the earlier horizontal pick even
        // though vertical is checked.
        slot.findViewById(R.id.orientation_layout).performClick();
        ((RadioButton) dialog.findViewById(R.id.radio_vertical)).setChecked(true);
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertEquals("横版", slot.orientationText.getText().toString());

        slot.findViewById(R.id.render_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.radio_express2).getVisibility());
        ((RadioButton) dialog.findViewById(R.id.radio_express1)).setChecked(true);
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("模版（模版2.0）", slot.renderText.getText().toString());
        // Picking the first express option sets renderType 1 and shows that option's label.
        assertEquals(1, slot.renderType);
    }

    @Test
    public void withoutConfigNothingLoads() throws Exception {
        startList();
        // configLoaded is a private static, so it is reached by reflection with setAccessible;
        // setBoolean takes null as the target because the field is static.
        Field loaded = AdapterApi.class.getDeclaredField("configLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        try {
            AdSlotDetailActivity slot = startSlot("code_1", 5);
            slot.findViewById(R.id.load_btn).performClick();
            // With the flag cleared the click changes nothing: the status keeps its untested label
            // and no callbacks are listed.
            assertEquals("未测试", slot.statusText.getText().toString());
            assertEquals(0, slot.callbackAdapter.getCount());
        } finally {
            // The flag is restored in finally so that a failed assertion does not leave it false
            // for the tests that follow.
            loaded.setBoolean(null, true);
        }
    }
}
