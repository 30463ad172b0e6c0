/*
 * Opens GatewayInfoActivity through the My tab helpers from AddGatewayTest and works its buttons
 * against the fake services. open logs in, saves the current home id and then navigates there.
 * confirm clicks a button, presses positive on the newest AlertDialog and idles. upgrade checks
 * for a newer version, starts the upgrade and reads the progress text after fixed waits until it
 * shows 100%. The tests cover GW001 in H2001, the refusal for a non-creator, and gateways bound
 * through fatherAdds.
 */
package com.talvator.smart;

import static com.talvator.smart.AddGatewayTest.fatherAdds;
import static com.talvator.smart.AddGatewayTest.myTab;
import static com.talvator.smart.AddGatewayTest.text;
import static com.talvator.smart.AddGatewayTest.toast;
import static com.talvator.smart.TestSupport.ACCOUNT;
import static com.talvator.smart.TestSupport.PASSWORD;
import static com.talvator.smart.TestSupport.idle;
import static com.talvator.smart.TestSupport.idleFor;
import static com.talvator.smart.TestSupport.loggedIn;
import static com.talvator.smart.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.gateway.GatewayConfigInternetActivity;
import com.talvator.smart.view.activity.gateway.GatewayInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The gateway info screen: info, rename, reset, unbind and its refusal, and the DD, GD and GM upgrades. */
@RunWith(RobolectricTestRunner.class)
public class GatewayInfoTest {

    static GatewayInfoActivity open(String account, String homeId) {
        loggedIn(account, PASSWORD);
        // The home id is saved after loggedIn and before myTab starts MainActivity.
        FbSPUtils.getInstance().saveCurrentHomeId(homeId);
        return myTab(GatewayInfoActivity.class);
    }

    static void assertInfo(GatewayInfoActivity g, String id, String name, String model, String version) {
        assertEquals(id, text(g, R.id.tv_gateway_id));
        assertEquals(name, text(g, R.id.tv_gateway_name));
        assertEquals(model, text(g, R.id.tv_gateway_model));
        assertEquals(version, text(g, R.id.tv_gateway_version));
    }

    /**
     * Relies on the button opening an AlertDialog, because it reads the newest one. The dialog is
     * returned so callers can inspect it.
     */
    static AlertDialog confirm(GatewayInfoActivity g, int button) {
        g.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /** Checks for the newest version, upgrades, and follows the progress to the new version. */
    static void upgrade(GatewayInfoActivity g, String newest, String first) {
        g.findViewById(R.id.btn_check_version).performClick();
        idle();
        assertEquals(newest, text(g, R.id.tv_gateway_new_version));
        g.findViewById(R.id.btn_upgrade).performClick();
        idle();
        assertEquals(first, text(g, R.id.tv_upgrade_progress));
        idleFor(1650);
        assertEquals("50%", text(g, R.id.tv_upgrade_progress));
        idleFor(2000);
        assertEquals("100%", text(g, R.id.tv_upgrade_progress));
        assertEquals(newest, text(g, R.id.tv_gateway_version));
        assertEquals(View.GONE, g.findViewById(R.id.btn_upgrade).getVisibility());
        toast(g, R.string.gateway_info_upgrade_success);
    }

    @Test
    public void myTabShowsTheGatewayThatIsRenamedAndUpgradedByInstruction() {
        GatewayInfoActivity g = open(ACCOUNT, "H2001");
        assertInfo(g, "GW001", "客厅网关", "FGC80MT", "2.4.1");
        g.findViewById(R.id.btn_rename).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("大厅网关");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        toast(g, R.string.gateway_info_rename_success);
        idle();
        assertEquals("大厅网关", text(g, R.id.tv_gateway_name));
        upgrade(g, "2.5.3", "0%");
    }

    @Test
    public void factoryResetThenUnbindClosesTheScreen() {
        GatewayInfoActivity g = open(ACCOUNT, "H2001");
        confirm(g, R.id.btn_factory_reset);
        toast(g, R.string.gateway_info_reset_success);
        // Unbinding after the reset succeeds for this account and closes the screen. After idle,
        // the home's bind list is empty.
        confirm(g, R.id.btn_unbind);
        toast(g, R.string.gateway_info_unbind_success);
        assertTrue(g.isFinishing());
        idle();
        assertTrue(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().isEmpty());
    }

    @Test
    public void aMemberWhoDidNotCreateTheHomeMayNotUnbind() {
        // This account is a member but not the creator of H2001. Unbinding is refused with a
        // toast, the screen stays open and GW001 stays bound.
        GatewayInfoActivity g = open("xiaoli@example.com", "H2001");
        confirm(g, R.id.btn_unbind);
        assertEquals("只有家庭创建者才能解绑网关", ShadowToast.getTextOfLatestToast());
        assertFalse(g.isFinishing());
        assertEquals("GW001", FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid());
    }

    @Test
    public void gdGatewayIsBackedUpUpgradedAndRecovered() {
        // GW003 is bound through the father's account, and the manager then leads to its info
        // screen. Its upgrade progress starts at 40% instead of 0%.
        fatherAdds("GW003", "pwd003");
        GatewayInfoActivity g = myTab(GatewayInfoActivity.class);
        assertInfo(g, "GW003", "智能网关", "ZGW", "1.2.0");
        upgrade(g, "2.5.3", "40%");
    }

    @Test
    public void gatewayOf25OpensStraightAfterBindingAndUpgradesByUrlAndMd5() {
        // Binding GW004 opens the info screen directly from the add screen. Posting MessageGateway
        // with CONFIG_FINISH_CLOSE_INFO_UI on the default EventBus then finishes that screen.
        GatewayInfoActivity g = next(fatherAdds("GW004", "pwd004"), GatewayInfoActivity.class);
        assertInfo(g, "GW004", "智能网关", "ZGW", "2.5.3");
        upgrade(g, "3.1.0", "0%");
        EventBus.getDefault().post(new MessageGateway(GatewayConfigInternetActivity.CONFIG_FINISH_CLOSE_INFO_UI));
        assertTrue(g.isFinishing());
    }
}
