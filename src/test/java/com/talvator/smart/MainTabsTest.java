/*
 * Checks the main screen's three tabs for the seeded account. The Home tab lists rooms and devices
 * and opens a device's screen; the Smart tab lists devices with a selection mark, and tapping a
 * row opens a screen for its type; the My tab shows the user and its entries. start signs in and
 * starts MainActivity before each test. Helpers tap by id and idle 100 ms, select a tab, or take
 * the next started intent and assert its component class.
 */
package com.talvator.smart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.device.curtain_panel.CurtainPanelActivity;
import com.talvator.smart.view.activity.device.control_device.SwitchDeviceActivity;
import com.talvator.smart.view.activity.gateway.GatewayInfoActivity;
import com.talvator.smart.view.activity.gateway.ManualAddGatewayActivity;
import com.talvator.smart.view.activity.home.HomeManagementActivity;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.view.activity.device.infrared.InfraredChildDeviceListActivity2;
import com.talvator.smart2.view.activity.device.light.ColorTemperatureLampActivity2;
import com.talvator.smart2.view.activity.device.light.RGBLightActivity2;
import com.talvator.smart2.view.fragment.SceneActionDeviceFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's Home, Smart and My tabs over the seed's home "我的家". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainTabsTest {
    private MainActivity main;

    @Before
    public void start() {
        TestSupport.loggedIn(TestSupport.ACCOUNT, TestSupport.PASSWORD);
        main = TestSupport.startMain();
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        TestSupport.idleFor(100);
    }

    private void tab(int i) {
        ((TabLayout) view(R.id.tl_main_tab)).getTabAt(i).select();
        TestSupport.idleFor(100);
    }

    private Intent started(Class<?> type) {
        // Takes the next started intent off the queue, so successive calls check screens in the
        // order they were started.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private AlertDialog dialog() {
        // Tests that call this have just opened a dialog; it is cast to the platform AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void homeShowsRoomsAndDevicesAndOpensTheirScreens() {
        assertSame(main, MyApplication.mMainActivity);
        // Eight devices are loaded for the home, while the first room's grid shows 5.
        assertEquals(8, MyApplication.mHomeFragment.mDeviceBeanList.size());
        assertEquals("我的家", text(main.getWindow().getDecorView(), R.id.tv_home_family));
        TabLayout rooms = view(R.id.tab_rooms);
        assertEquals(2, rooms.getTabCount());
        assertEquals("客厅", rooms.getTabAt(0).getText());
        assertEquals("卧室", rooms.getTabAt(1).getText());
        GridView grid = view(R.id.dgv_device_list);
        assertEquals(5, grid.getCount());
        assertEquals("两路开关1", text(grid.getChildAt(0), R.id.tv_device_name));
        assertEquals("客厅窗帘", text(grid.getChildAt(2), R.id.tv_device_name));
        // Taps position 2, the curtain, and then position 0, the switch. Each tap must start the
        // matching screen with the tapped device's bean under com.talvator.device_bean, compared
        // by uuid.
        int[] taps = {2, 0};
        Class<?>[] screens = {CurtainPanelActivity.class, SwitchDeviceActivity.class};
        for (int k = 0; k < 2; k++) {
            grid.performItemClick(grid.getChildAt(taps[k]), taps[k], taps[k]);
            DeviceBean bean = (DeviceBean) started(screens[k]).getSerializableExtra("com.talvator.device_bean");
            assertEquals(((DeviceBean) grid.getItemAtPosition(taps[k])).getUuid(), bean.getUuid());
        }
        click(R.id.tv_home_device_add);
        // Adding a device leads to manual gateway adding.
        started(ManualAddGatewayActivity.class);
    }

    @Test
    public void addingARoomAddsATab() {
        click(R.id.tv_home_room_add);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // An empty name is refused with a toast and adds no tab.
        assertEquals(main.getString(R.string.main_room_name_empty), ShadowToast.getTextOfLatestToast());
        click(R.id.tv_home_room_add);
        ((EditText) shadowOf(dialog()).getView()).setText("书房");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);
        TabLayout rooms = view(R.id.tab_rooms);
        assertEquals(3, rooms.getTabCount());
        assertEquals("书房", rooms.getTabAt(2).getText());
    }

    @Test
    public void smartSelectionTogglesAndOpensTheScreenOfItsType() {
        tab(1);
        // Tab 1 is Smart; its list fragment sits in the child fragment manager of the fragment
        // tagged smart.
        SceneActionDeviceFragment2 list = (SceneActionDeviceFragment2) main.getSupportFragmentManager()
                .findFragmentByTag("smart").getChildFragmentManager().findFragmentById(R.id.fl_smart_content);
        RecyclerView rv = view(R.id.rv_device);
        // Three device type codes, each paired with the screen its row must open.
        String[] codes = {"0x010C0001", "0x010D0001", "0x01630001"};
        Class[] screens = {ColorTemperatureLampActivity2.class, RGBLightActivity2.class,
                InfraredChildDeviceListActivity2.class};
        for (int k = 0; k < 3; k++) {
            int p = pos(list, codes[k]);
            String name = text(rv.findViewHolderForAdapterPosition(p).itemView, R.id.tv_device2_name);
            // Each row is unselected before its tap and selected afterwards, and the opened screen
            // shows that row's name and type.
            assertEquals(R.drawable.main_unselected, selectRes(rv, p));
            rv.findViewHolderForAdapterPosition(p).itemView.performClick();
            TestSupport.idle();
            View shown = TestSupport.next(main, screens[k]).getWindow().getDecorView();
            assertEquals(name, text(shown, R.id.tv_device2_name));
            assertEquals(codes[k], text(shown, R.id.tv_device2_type));
            assertEquals(R.drawable.main_selected, selectRes(rv, p));
        }
        int p = pos(list, codes[0]);
        // Tapping a selected row again clears its mark and opens nothing.
        rv.findViewHolderForAdapterPosition(p).itemView.performClick();
        TestSupport.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(R.drawable.main_unselected, selectRes(rv, p));
    }

    @Test
    public void smartRowsTakeTheChannelNamesTheHomeTabShows() {
        tab(1);
        SceneActionDeviceFragment2 list = (SceneActionDeviceFragment2) main.getSupportFragmentManager()
                .findFragmentByTag("smart").getChildFragmentManager().findFragmentById(R.id.fl_smart_content);
        // The first row with type 0x02020002 and the row after it carry the names the Home tab
        // uses, 客厅窗帘 for the first.
        int p = pos(list, "0x02020002");
        assertEquals("客厅窗帘", list.deviceBeanList.get(p).getName());
        assertEquals("双轨窗帘面板2", list.deviceBeanList.get(p + 1).getName());
    }

    private static int pos(SceneActionDeviceFragment2 list, String code) {
        int p = 0;
        // A code that no row has runs past the end of the list and throws
        // IndexOutOfBoundsException.
        while (!code.equals(list.deviceBeanList.get(p).getDeviceType())) {
            p++;
        }
        return p;
    }

    private static int selectRes(RecyclerView rv, int p) {
        ImageView iv = rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.iv_device2_select);
        // Reads which drawable resource the mark was created from, through the drawable's shadow.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myTabShowsTheUserAndItsFourEntries() {
        tab(2);
        View root = main.getWindow().getDecorView();
        assertEquals("Talvator", text(root, R.id.tv_my_username));
        // The id line is a format string filled with the user id.
        assertEquals(main.getString(R.string.my_user_id, "U1001"), text(root, R.id.tv_my_userid));
        click(R.id.miv_home_management);
        started(HomeManagementActivity.class);
        click(R.id.my_about);
        // About opens a dialog whose message is the version label followed by the version name,
        // titled with the app name.
        assertEquals(main.getString(R.string.my_version) + BuildConfig.VERSION_NAME,
                shadowOf(dialog()).getMessage().toString());
        assertEquals(main.getString(R.string.app_name), shadowOf(dialog()).getTitle().toString());
        click(R.id.miv_gateway_manager);
        Intent gw = started(GatewayInfoActivity.class);
        assertEquals("GW001", gw.getStringExtra("gatewayId"));
        assertEquals("pwd001", gw.getStringExtra("gatewayPwd"));
        // With the seed home current, the gateway entry opens that gateway's info with its id,
        // password and type 0; after the saved current home is changed to H2002, the same entry
        // opens manual adding instead.
        assertEquals(0, gw.getIntExtra("type", -1));
        FbSPUtils.getInstance().saveCurrentHomeId("H2002");
        click(R.id.miv_gateway_manager);
        started(ManualAddGatewayActivity.class);
        click(R.id.miv_room_management);
        // Room management switches to tab 0, the Home tab, where the room tabs are shown.
        assertEquals(0, ((TabLayout) view(R.id.tl_main_tab)).getSelectedTabPosition());
        assertTrue(view(R.id.tab_rooms).isShown());
    }
}
