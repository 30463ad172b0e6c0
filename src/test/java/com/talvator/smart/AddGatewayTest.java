/*
 * Drives the manual add-gateway screen through the launcher's UI under Robolectric, then checks
 * what the app shows and what it stores. The helpers chain: myTab starts MainActivity, opens the
 * gateway manager from the third tab and hands back the screen it opens. add fills in the account
 * and password, presses confirm and waits. fatherAdds logs in as FATHER before doing both. The
 * first test tries refused entries before one that binds. The second adds a child gateway from the
 * Home tab and deletes it again through the My tab's gateway manager.
 */
package com.talvator.smart;

import static com.talvator.smart.TestSupport.ACCOUNT;
import static com.talvator.smart.TestSupport.PASSWORD;
import static com.talvator.smart.TestSupport.idle;
import static com.talvator.smart.TestSupport.idleFor;
import static com.talvator.smart.TestSupport.loggedIn;
import static com.talvator.smart.TestSupport.next;
import static com.talvator.smart.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.GlobalDialogActivity;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.gateway.GatewayInfoActivity;
import com.talvator.smart.view.activity.gateway.GatewayInitDataActivity;
import com.talvator.smart.view.activity.gateway.ManualAddGatewayActivity;
import com.talvator.smart.view.activity.gateway.VerifyGatewayNetworkActivity;
import com.talvator.smart.view.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Adding a gateway by account and password: the GD path with its refusals, and a child gateway.
 * The DD path runs in GatewaySetupTest, the path of a 2.5 gateway in GatewayInfoTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGatewayTest {
    /** Owns 爸妈家, a home without a gateway. */
    static final String FATHER = "13900000000";

    /** The launcher's My tab, its gateway manager, and the screen that opens. */
    static <T extends Activity> T myTab(Class<T> type) {
        MainActivity main = startMain();
        gatewayManager(main);
        return next(main, type);
    }

    /**
     * getTabAt is zero-based, so index 2 is the third tab. idle runs between selecting the tab and
     * clicking so that pending work from the selection finishes before the gateway manager item is
     * looked up.
     */
    static void gatewayManager(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tl_main_tab)).getTabAt(2).select();
        idle();
        main.findViewById(R.id.miv_gateway_manager).performClick();
    }

    /**
     * Returns the same activity it was given so calls can chain, as in toast(add(a, ...), ...) and
     * next(add(...), ...). A single add screen takes several attempts in a row.
     */
    static ManualAddGatewayActivity add(ManualAddGatewayActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_input_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_input_password)).setText(password);
        a.findViewById(R.id.btn_sure).performClick();
        idleFor(1100);
        return a;
    }

    static ManualAddGatewayActivity fatherAdds(String account, String password) {
        loggedIn(FATHER, PASSWORD);
        return add(myTab(ManualAddGatewayActivity.class), account, password);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The reset matters because two refusals in a row show the same string. After a reset,
     * getTextOfLatestToast only sees toasts shown later, so an attempt that shows no toast fails
     * the check instead of matching the earlier one.
     */
    static void toast(Activity a, int id) {
        assertEquals(a.getString(id), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void gdGatewayIsBoundVerifiedAndLoadedAfterTheRefusals() {
        // A blank account gets the wrong-entry toast. A wrong password for GW002 gets the gateway
        // password toast.
        ManualAddGatewayActivity a = fatherAdds(" ", "pwd003");
        toast(a, R.string.The_gateway_account_password_is_entered_incorrectly);
        toast(add(a, "GW002", "wrong"), R.string.toast_Gateway_password_error);
        // an unknown gateway is bound as GD, which the account service refuses with 16
        toast(add(a, "GW999", "pwd999"), R.string.toast_Gateway_password_error);
        // GW005 is already bound to another home. The app opens GlobalDialogActivity with that
        // message, and the current home's bind list stays empty.
        GlobalDialogActivity dialog = next(add(a, "GW005", "pwd005"), GlobalDialogActivity.class);
        assertEquals("该网关已被家庭“小李的家”绑定，请先在该家庭中解绑", text(dialog, R.id.tv_content));
        assertTrue(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().isEmpty());

        // GW003 with its right password binds. The add screen finishes, GW003 becomes the first
        // bind entry and the network check screen opens. Pressing config there passes through
        // GatewayInitDataActivity, and both screens end up finishing.
        VerifyGatewayNetworkActivity verify = next(add(a, "GW003", "pwd003"), VerifyGatewayNetworkActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("GW003", FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid());
        verify.findViewById(R.id.btn_config).performClick();
        idle();
        GatewayInitDataActivity init = next(verify, GatewayInitDataActivity.class);
        assertTrue(init.isFinishing());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void homeTabAddsAChildGatewayThatTheMyTabDeletes() {
        // This account's home already has GW001, so adding GW002 from the Home tab puts it second
        // in the SDK's gateway list, and the add screen finishes.
        loggedIn(ACCOUNT, PASSWORD);
        MainActivity main = startMain();
        main.findViewById(R.id.tv_home_device_add).performClick();
        idle();
        ManualAddGatewayActivity a = add(next(main, ManualAddGatewayActivity.class), "GW002", "pwd002");
        assertTrue(a.isFinishing());
        List<GatewayResponse.GatewayBean> gateways = TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway();
        assertEquals("GW001", gateways.get(0).getBindid());
        assertEquals("GW002", gateways.get(1).getBindid());

        // the My tab's gateway manager asks which gateway; the child opens to be deleted
        gatewayManager(main);
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        GatewayInfoActivity child = next(main, GatewayInfoActivity.class);
        assertEquals("书房网关", text(child, R.id.tv_gateway_name));
        child.findViewById(R.id.btn_delete_child).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(child.isFinishing());
        // The count is read after HomeFragment.setCurrentGateway. One gateway is expected to
        // remain once the child is deleted.
        HomeFragment.setCurrentGateway();
        assertEquals(1, TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().size());
    }
}
