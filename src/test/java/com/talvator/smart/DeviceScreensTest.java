/*
 * Opens switch, siren and curtain panel screens by tapping a device in the Home tab's grid, then
 * checks their views against the fake cloud state behind the SDK's device instance. setUp logs in
 * and starts MainActivity before each test. open searches every child fragment of
 * MyApplication.mHomeFragment for the uuid. link picks a device on a link screen and feeds the
 * result back to the screen that opened it. swipeDelete opens the first row's swipe menu and taps
 * its first item. cloud reads TalvaTorDevice's private state field by reflection, so tests can set
 * device records and read the binding maps sceneBinds and curtainBinds.
 */
package com.talvator.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.CloudState;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.control_device.SwitchDeviceActivity;
import com.talvator.smart.view.activity.device.curtain_panel.CurtainPanelActivity;
import com.talvator.smart.view.activity.device.curtain_panel.CurtainPanelLinkDeviceActivity;
import com.talvator.smart.view.activity.device.scenes_switch.ScenesSwitchLinkDeviceActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Switch, siren and curtain panel screens opened from the Home tab's device grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DeviceScreensTest {
    /**
     * SW is a switch and PANEL a curtain panel. CT is the device shown as 卧室灯, the default pick in
     * link. RGB is what the seed binds to SW.
     */
    static final String SW = "00158D0001A2B3C401", PANEL = "00158D0001A2B3D501", CT = "00158D0001A2B3F701",
            RGB = "00158D0001A2B30801";
    /**
     * Replaced in setUp for every test. open passes it to TestSupport.next to pick up the screen
     * started from the grid.
     */
    MainActivity main;

    @Before
    public void setUp() {
        TestSupport.loggedIn(TestSupport.ACCOUNT, TestSupport.PASSWORD);
        main = TestSupport.startMain();
    }

    @Test
    public void switchTurnsOnAndOffAndItsIconsFollowTheReportedState() {
        // The grid's bean still says off: the screen shows what the device reports.
        device(SW).onoff = 1;
        SwitchDeviceActivity sw = open(SW, SwitchDeviceActivity.class);
        ImageView button = sw.findViewById(R.id.ib_switch), icon = sw.findViewById(R.id.iv_switch_status);
        assertEquals(sw.getString(R.string.device_on_line), text(sw, R.id.tv_line_status));
        assertEquals(R.mipmap.icon_roomswitch_pre, res(icon));
        // The switch starts on, so the first tap turns it off (0) and the second turns it on (1).
        // After each tap the cloud record changes. The button follows the devicedetailsswitch pair
        // of icons and the status icon follows the roomswitch pair, with _pre for on.
        for (int on : new int[]{0, 1}) {
            button.performClick();
            TestSupport.idle();
            assertEquals(on, device(SW).onoff);
            assertEquals(on == 1 ? R.mipmap.icon_devicedetailsswitch_pre : R.mipmap.icon_devicedetailsswitch, res(button));
            assertEquals(on == 1 ? R.mipmap.icon_roomswitch_pre : R.mipmap.icon_roomswitch, res(icon));
        }
    }

    @Test
    public void sirenGoesThroughTheAlarmSwitchAndOfflineOnlyToasts() throws Exception {
        // Both calls change the state alike, so the alarm calls are recorded.
        List<String> alarm = new ArrayList<>();
        // Swaps TalvaTorSdk's static device field for a subclass built on the same CloudState that
        // cloud() returns. Each setAlarmSwitch call is logged as uuid plus onoff and then passed
        // on to the real method, so the cloud state still changes as usual.
        Field f = TalvaTorSdk.class.getDeclaredField("device");
        f.setAccessible(true);
        f.set(null, new TalvaTorDevice(cloud()) {
            @Override
            public void setAlarmSwitch(String uuid, int onoff, OnDeviceResultCallback cb) {
                alarm.add(uuid + onoff);
                super.setAlarmSwitch(uuid, onoff, cb);
            }
        });
        String siren = "00158D0001A2B3E601";
        SwitchDeviceActivity screen = open(siren, SwitchDeviceActivity.class);
        for (int i = 0; i < 2; i++) {
            screen.findViewById(R.id.ib_switch).performClick();
            TestSupport.idle();
        }
        // Two taps give on then off, logged as siren+"1" then siren+"0". The siren ends with onoff
        // 0.
        assertEquals(Arrays.asList(siren + 1, siren + 0), alarm);
        assertEquals(0, device(siren).onoff);

        // This uuid is the offline 卧室开关. The reset comes after the screen opens, so the count of
        // exactly one toast covers only the tap. That toast carries the offline text, and the line
        // status stays offline.
        SwitchDeviceActivity off = open("00158D0001A2B31901", SwitchDeviceActivity.class);
        ShadowToast.reset();
        off.findViewById(R.id.ib_switch).performClick();
        TestSupport.idle();
        assertEquals(off.getString(R.string.device_off_line), text(off, R.id.tv_line_status));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(off.getString(R.string.device_off_line), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchBindingIsLinkedListedOnReopenAndSwipeDeletedWithTheCloudsError() {
        // RGB is bound at the start. Linking 卧室灯 adds CT after it in the cloud. Reopening shows
        // both rows, and swipe-deleting the first row removes RGB, leaving only CT.
        SwitchDeviceActivity sw = open(SW, SwitchDeviceActivity.class); // the seed binds RGB to it
        assertEquals(1, rows(sw, R.id.mrv_double_control_switch).size());
        sw.findViewById(R.id.tv_double_control_link).performClick();
        TestSupport.idle();
        link(sw, ScenesSwitchLinkDeviceActivity.class);
        assertEquals(Arrays.asList(RGB, CT), cloud().sceneBinds.get(SW));
        assertEquals(2, rows(sw, R.id.mrv_double_control_switch).size());
        sw.finish();
        sw = open(SW, SwitchDeviceActivity.class);
        assertEquals(2, rows(sw, R.id.mrv_double_control_switch).size());
        swipeDelete(sw, R.id.mrv_double_control_switch);
        assertEquals(Arrays.asList(CT), cloud().sceneBinds.get(SW));
        sw.finish();
        sw = open(SW, SwitchDeviceActivity.class);
        assertEquals(Arrays.asList("卧室灯"), rows(sw, R.id.mrv_double_control_switch));
        // Clearing the cloud's list without the screen knowing makes the next delete fail. The
        // failure surfaces as the not-bound error string in a toast.
        cloud().sceneBinds.get(SW).clear(); // unbound meanwhile elsewhere
        swipeDelete(sw, R.id.mrv_double_control_switch);
        assertEquals(sw.getString(R.string.base_error_device_not_bound), ShadowToast.getTextOfLatestToast());
    }

    /** The link screen keeps only the first bound device ticked, so a new selection replaces the bindings. */
    @Test
    public void relinkingWithTwoBoundShowsWhatTheCloudHolds() {
        // The link screen is used twice: first to pick 卧室灯, then 卧室开关. The cloud ends with RGB and
        // 卧室开关's uuid, which the second row shows.
        SwitchDeviceActivity sw = open(SW, SwitchDeviceActivity.class); // the seed binds RGB to it
        for (String name : new String[]{"卧室灯", "卧室开关"}) {
            sw.findViewById(R.id.tv_double_control_link).performClick();
            TestSupport.idle();
            link(sw, ScenesSwitchLinkDeviceActivity.class, name);
        }
        assertEquals(Arrays.asList(RGB, "00158D0001A2B31901"), cloud().sceneBinds.get(SW));
        assertEquals("卧室开关", rows(sw, R.id.mrv_double_control_switch).get(1));
        assertEquals(2, rows(sw, R.id.mrv_double_control_switch).size());
    }

    @Test
    public void panelDrivesTheCurtainAndItsFirstBindingHidesTheControls() {
        CurtainPanelActivity panel = open(PANEL, CurtainPanelActivity.class);
        assertEquals("客厅窗帘", text(panel, R.id.tv_top_title));
        View controls = panel.findViewById(R.id.ly_control_view);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Open, pause and close set the panel's cloud onoff to 1, 2 and 0 in turn.
        int[] buttons = {R.id.ib_open, R.id.ib_pause, R.id.ib_close};
        for (int i = 0; i < 3; i++) {
            panel.findViewById(buttons[i]).performClick();
            TestSupport.idle();
            assertEquals(new int[]{1, 2, 0}[i], device(PANEL).onoff);
        }
        // Add link opens a bottom-select dialog, and item 0 leads to
        // CurtainPanelLinkDeviceActivity. Its intent carries BINDED_DEVICE_UUID_EMPTY, since no
        // device is bound yet.
        panel.findViewById(R.id.tv_add_link).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bottom_select);
        options.performItemClick(null, 0, 0);
        TestSupport.idle();
        CurtainPanelLinkDeviceActivity link = link(panel, CurtainPanelLinkDeviceActivity.class);
        assertEquals(CurtainPanelActivity.BINDED_DEVICE_UUID_EMPTY, link.getIntent().getStringExtra(CurtainPanelActivity.BINDED_DEVICE_UUID));
        assertEquals(Arrays.asList(CT), cloud().curtainBinds.get(PANEL));
        assertEquals(Arrays.asList("卧室灯"), rows(panel, R.id.mrv_scenes_switch));
        // While a binding exists, the control buttons stay GONE, and they are still GONE after
        // reopening. Deleting the binding empties curtainBinds, makes the controls VISIBLE again
        // and shows the delete-success toast.
        assertEquals(View.GONE, controls.getVisibility());
        panel.finish();
        panel = open(PANEL, CurtainPanelActivity.class);
        assertEquals(Arrays.asList("卧室灯"), rows(panel, R.id.mrv_scenes_switch));
        assertEquals(View.GONE, panel.findViewById(R.id.ly_control_view).getVisibility());
        swipeDelete(panel, R.id.mrv_scenes_switch);
        assertTrue(cloud().curtainBinds.get(PANEL).isEmpty());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ly_control_view).getVisibility());
        assertEquals(panel.getString(R.string.toast_delete_succeed), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the device in the Home tab's grid, as a person would. */
    private <T extends Activity> T open(String uuid, Class<T> type) {
        // Searches the grid on every page fragment. performItemClick gets a null view and uses the
        // position as the id. If no grid holds the uuid, an AssertionError is thrown.
        for (Fragment page : MyApplication.mHomeFragment.getChildFragmentManager().getFragments()) {
            AdapterView<?> grid = page.getView().findViewById(R.id.dgv_device_list);
            for (int i = 0; i < grid.getCount(); i++) {
                if (((DeviceBean) grid.getItemAtPosition(i)).getUuid().equals(uuid)) {
                    grid.performItemClick(null, i, i);
                    T screen = TestSupport.next(main, type);
                    TestSupport.idleFor(600);
                    return screen;
                }
            }
        }
        throw new AssertionError("no " + uuid + " in the grid");
    }

    /** Picks 卧室灯 on the link screen, confirms and hands the result back. */
    private <T extends Activity> T link(Activity from, Class<T> type) {
        return link(from, type, "卧室灯");
    }

    /** Picks the named device on the link screen, confirms and hands the result back. */
    private <T extends Activity> T link(Activity from, Class<T> type, String name) {
        // Before any rows are read, the latest dialog must already be closed. Rows are matched by
        // their tv_device_name text, and each laid-out row that matches is clicked.
        T link = TestSupport.next(from, type);
        TestSupport.idleFor(600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = link.findViewById(R.id.rv_device);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_device_name)).getText().toString())) {
                row.performClick();
            }
        }
        // tv_top_right confirms, and the link screen must then be finishing. Robolectric does not
        // deliver activity results by itself, so receiveResult hands the link screen's result code
        // and intent to from.
        link.findViewById(R.id.tv_top_right).performClick();
        TestSupport.idle();
        assertTrue(link.isFinishing());
        shadowOf(from).receiveResult(link.getIntent(), shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        TestSupport.idleFor(600);
        return link;
    }

    /** Swipes the first row open (nothing draws here, so computeScroll ends the scroll) and taps delete. */
    private static void swipeDelete(Activity screen, int listId) {
        // smoothOpenRightMenu(0) opens the right menu of the first adapter position, and menuItem
        // then picks the first child of the first SwipeMenuView under that row.
        SwipeMenuRecyclerView list = screen.findViewById(listId);
        list.smoothOpenRightMenu(0);
        TestSupport.idleFor(600);
        list.getChildAt(0).computeScroll();
        menuItem(list.getChildAt(0)).performClick();
        TestSupport.idleFor(600);
    }

    /**
     * A depth-first search that returns the first child of the first non-empty SwipeMenuView, or
     * null if none is found. An empty SwipeMenuView gets no match of its own and adds no children
     * to search. A view that is not a ViewGroup ends the loop at once.
     */
    private static View menuItem(View view) {
        if (view instanceof SwipeMenuView && ((ViewGroup) view).getChildCount() > 0) {
            return ((ViewGroup) view).getChildAt(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View item = menuItem(((ViewGroup) view).getChildAt(i));
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only rows the RecyclerView has laid out are read, taken from each row's tv_scenes_name in
     * order.
     */
    private static List<String> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_scenes_name)).getText().toString());
        }
        return names;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id that the ImageView's drawable was created from, so icons can be
     * compared with R.mipmap ids.
     */
    private static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static CloudState.Device device(String uuid) {
        return cloud().current.device(uuid);
    }

    /**
     * Reads the private field state from whichever TalvaTorDevice the SDK currently holds.
     * Reflection failures are rethrown as AssertionError, so callers need no throws clause.
     */
    private static CloudState cloud() {
        try {
            Field f = TalvaTorDevice.class.getDeclaredField("state");
            f.setAccessible(true);
            return (CloudState) f.get(TalvaTorSdk.getDeviceInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
