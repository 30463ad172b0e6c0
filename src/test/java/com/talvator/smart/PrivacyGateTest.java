/*
 * Drives the launcher's first-launch gate under Robolectric. Each test grants or denies
 * MainActivity's permissions through TestSupport, starts the launcher, and then clicks the
 * agreement dialog's buttons or link spans. It then checks what FbSPUtils stored, which activity
 * was started and whether the launcher finished. agreement fetches the newest dialog and fails
 * unless it is on screen, so each call also checks that the agreement is still shown.
 * assertStarted takes the next started intent off the shadow's queue, so each start is checked
 * once.
 */
package com.talvator.smart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The agreement and permission gate of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {

    /**
     * ShadowDialog keeps the last dialog created, so asserting isShowing rules out a stale one
     * that was already dismissed.
     */
    private static Dialog agreement() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call sees the next start or
     * null. The match is on the explicit component's class name.
     */
    private static void assertStarted(MainActivity main, Class<?> type) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
    }

    @Test
    public void agreeStoresRegistersPushOpensLoginAndIsNotAskedAgain() {
        TestSupport.grantPermissions();
        MainActivity main = TestSupport.startMain();
        agreement().findViewById(R.id.btn_dialog_confirm).performClick();
        TestSupport.idle();
        // After agreeing, the stored authorization flag reads false, the same state
        // TestSupport.loggedIn writes for an agreement given earlier.
        assertFalse(FbSPUtils.getInstance().getAuthorizationState());
        // A device id exists only once the push service has registered, so this shows registration
        // ran during the idle above.
        assertNotNull(PushServiceFactory.getCloudPushService().getDeviceId());
        assertFalse(FbSPUtils.getInstance().getIsFirstLaunch());
        assertStarted(main, LoginActivity.class);
        assertTrue(main.isFinishing());

        // Counting the shown dialogs before the second launch lets an equal count afterwards prove
        // that a returning user gets no agreement.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity again = TestSupport.startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertStarted(again, LoginActivity.class);
    }

    @Test
    public void declineClosesAndStoresNothing() {
        TestSupport.grantPermissions();
        MainActivity main = TestSupport.startMain();
        agreement().findViewById(R.id.btn_dialog_cancel).performClick();
        TestSupport.idle();
        assertTrue(main.isFinishing());
        // The flag keeps its first-launch value of true.
        assertTrue(FbSPUtils.getInstance().getAuthorizationState());
        // Declining starts nothing: neither login nor any page.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void linksAreMarkedAndOpenTheirPages() {
        TestSupport.grantPermissions();
        ActivityController<MainActivity> launch = TestSupport.launchMain();
        MainActivity main = launch.get();
        TextView tv = agreement().findViewById(R.id.tv_context);
        Spanned text = (Spanned) tv.getText();
        int[] keys = {R.string.privacy_tips_key1, R.string.privacy_tips_key2};
        int[] pages = {AppUtils.WEB_USER_AGREEMENT, AppUtils.WEB_PRIVACY_POLICY};
        for (int k = 0; k < 2; k++) {
            // The +1 moves inside the key's text, so getSpans(at, at) hits the spans over the key
            // and not one that only ends where the key begins.
            int at = text.toString().indexOf(main.getString(keys[k])) + 1;
            // Each key carries exactly one colour span and an AbsoluteSizeSpan of size 18.
            assertEquals(1, text.getSpans(at, at, ForegroundColorSpan.class).length);
            assertEquals(18, text.getSpans(at, at, AbsoluteSizeSpan.class)[0].getSize());
            // Clicking the span must start WebActivity, which TestSupport.next builds from that
            // intent.
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(tv);
            WebActivity web = TestSupport.next(main, WebActivity.class);
            // The page extra carries the full address from AppUtils.getAppWeb. The page's WebView,
            // the first child of the content view, must have loaded that same address.
            assertEquals(AppUtils.getAppWeb(pages[k]), web.getIntent().getStringExtra("com.talvator.WEB_TYPE"));
            assertEquals(AppUtils.getAppWeb(pages[k]),
                    shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
            // Pausing and resuming the launcher stands for coming back from the page. The next
            // agreement() call then proves the dialog is still showing.
            launch.pause().resume(); // back from the page
            TestSupport.idle();
        }
        agreement().findViewById(R.id.btn_dialog_confirm).performClick();
        TestSupport.idle();
        // Every dialog shown during the test, not just the latest, must be closed after
        // confirming.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("no agreement left over", d.isShowing());
        }
    }

    @Test
    public void deniedPermissionAsksToOpenSettings() {
        // No permissions are granted here, so the launcher requests them as it starts.
        ActivityController<MainActivity> launch = TestSupport.launchMain();
        MainActivity main = launch.get();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        // Every requested permission is answered as denied, as when a person refuses all of them.
        int[] denied = new int[req.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, denied);
        TestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.notifyMsg), shadowOf(dialog).getMessage().toString());
        // The positive button must open this app's details page in system settings, addressed by a
        // package: URI, while the launcher stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertFalse(main.isFinishing());
        // Granting in the application shadow and then resuming stands for returning from settings,
        // and the agreement dialog must appear then.
        TestSupport.grantPermissions(); // in the settings
        launch.pause().resume();
        TestSupport.idle();
        assertNotNull(agreement().findViewById(R.id.btn_dialog_confirm));
    }
}
