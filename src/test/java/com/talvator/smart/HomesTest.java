/*
 * Tests the home management screens against the SDK user service after TestSupport signs in: the
 * home list and its quit dialog, HomeAddActivity's name check and camera-then-crop picture, adding
 * a member, and editing or deleting one. Helpers read the screens: click taps and idles, and rows
 * joins each RecyclerView row's first two texts. member() asks the SDK directly for U1003 in home
 * H2001, so those checks rest on what the service holds rather than on the screen. Only the member
 * test registers this instance on the default EventBus, where HomeInfoUpdateEvent posts are
 * counted in updates; tearDown unregisters it and tears Glide down after every test.
 */
package com.talvator.smart;

import static com.talvator.smart.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.soundcloud.android.crop.Crop;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeMemberCallback;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.home.*;
import com.talvator.smart.widget.ItemInputView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home list, quitting, creating a home, and a home's members. */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {
    /**
     * Counts events received while registered; the member-adding test expects exactly one.
     */
    private int updates;

    @After
    public void tearDown() {
        // Resets Glide's singleton so that its state does not carry into the next test.
        Glide.tearDown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posts the event.
     */
    @Subscribe
    public void onUpdate(HomeInfoUpdateEvent e) {
        updates++;
    }

    @Test
    public void listShowsOwnHomesFirstAndQuitRemovesAJoinedHome() {
        // Signs in as an account that owns one home and has joined another.
        loggedIn("xiaoli@example.com", PASSWORD);
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tab)).getTabAt(2).select();
        idle();
        click(main.findViewById(R.id.miv_home_management));
        HomeManagementActivity hm = next(main, HomeManagementActivity.class);
        // Each row reads the home's name and then its role, with the user's own homes before the
        // joined ones.
        assertEquals(Arrays.asList("小李的家 我创建的", "我的家 我加入的"), rows(hm, R.id.rv_content));

        // Tapping the joined home in row 1 asks to quit it; after confirming, the home must be
        // gone from the list and H2001 from the user's home info.
        click(row(hm, R.id.rv_content, 1));
        assertEquals(hm.getString(R.string.home_quit_hint), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_context)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm));
        assertEquals(Arrays.asList("小李的家 我创建的"), rows(hm, R.id.rv_content));
        for (User.HomeInfo h : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
            assertNotEquals("H2001", h.getHomeid());
        }
    }

    @Test
    public void createHomeNeedsANameAndTakesTheCroppedPicture() {
        loggedIn(ACCOUNT, PASSWORD);
        // The list screen is built on its own, without the main screen, so the new home's row can
        // be checked in it at the end.
        HomeManagementActivity hm = Robolectric.buildActivity(HomeManagementActivity.class).setup().get();
        idle();
        click(hm.findViewById(R.id.iv_top_right));
        ActivityController<HomeAddActivity> screen = launch(hm, HomeAddActivity.class);
        HomeAddActivity add = screen.get();
        ItemInputView name = add.findViewById(R.id.iiv_home_name);
        // A name made only of spaces is refused like an empty one: a toast appears and no dialog
        // opens.
        name.getEditText().setText("  ");
        click(add.findViewById(R.id.tv_create));
        assertEquals("家庭名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        Intent camera = takePhoto(add);
        ShadowActivity sa = shadowOf(add);
        // Even with no data in the camera's result, the crop request uses the URI given to the
        // camera as EXTRA_OUTPUT, so the picture comes from that file.
        sa.receiveResult(camera, Activity.RESULT_OK, new Intent()); // a camera that answers with no data
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());

        // The crop made the picture folder. With the folder there, the camera request goes to the
        // media scanner, which Robolectric lacks, so the empty folder goes first.
        assertTrue(new File(AppUtils.SAVE_REAL_PATH).delete());
        camera = takePhoto(add);
        // Recreating while the camera is open checks that the camera's output URI survives into
        // the new activity instance, which then gets the result with null data.
        screen.recreate(); // while the camera is open
        idle();
        // The controller now holds a new activity, so the views and the shadow are looked up
        // again.
        add = screen.get();
        name = add.findViewById(R.id.iiv_home_name);
        sa = shadowOf(add);
        sa.receiveResult(camera, Activity.RESULT_OK, null);
        crop = sa.getNextStartedActivityForResult();
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result carries its output URI, and its path becomes the new home's picture.
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        idle();

        name.getEditText().setText("新家");
        idleFor(1100);
        click(add.findViewById(R.id.tv_create));
        assertTrue(add.isFinishing());
        List<User.HomeInfo> homes = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        // The created home is expected to be the last entry in the user's home info.
        User.HomeInfo created = homes.get(homes.size() - 1);
        assertEquals("新家", created.getHomename());
        assertEquals(out.getPath(), created.getPic());
        // The list screen shows the new home after the account's own home and before the joined
        // one.
        assertEquals(Arrays.asList("我的家 我创建的", "新家 我创建的", "爸妈家 我加入的"), rows(hm, R.id.rv_content));
    }

    @Test
    public void addMemberNeedsANicknameAndAnAccountTheServiceKnows() {
        loggedIn(ACCOUNT, PASSWORD);
        HomeManagementActivity hm = Robolectric.buildActivity(HomeManagementActivity.class).setup().get();
        idle();
        click(row(hm, R.id.rv_content, 0));
        Intent open = shadowOf(hm).peekNextStartedActivity();
        // Row 0 is the user's own home. The default of 0 makes the check fail if CREATOR_SUM is
        // missing.
        assertEquals(1, open.getIntExtra(HomeManagementActivity.CREATOR_SUM, 0));
        // launch keeps the controller, so the edit screen can later be paused and resumed to
        // reload its members.
        ActivityController<HomeInfoEditActivity> edit = launch(hm, HomeInfoEditActivity.class);
        assertEquals("我的家", text(edit.get().findViewById(R.id.tv_home_name)));
        assertEquals(Arrays.asList("Talvator U1001", "小李 U1003"), rows(edit.get(), R.id.rv_member));
        // Registers only here, so updates counts just the event from adding a member.
        EventBus.getDefault().register(this);

        click(edit.get().findViewById(R.id.tv_add_member));
        HomeMemberEditActivity add = next(edit.get(), HomeMemberEditActivity.class);
        // Checks run in order: with no nickname the nickname toast shows; with a nickname, an
        // unknown phone number gets 账号不存在 and the screen stays; the known account laolin is
        // accepted and the screen finishes.
        input(add, R.id.iiv_account, "13700000000");
        confirm(add);
        assertEquals(add.getString(R.string.member_nicknames_no_empty), ShadowToast.getTextOfLatestToast());
        input(add, R.id.iiv_name, "老林");
        confirm(add);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        input(add, R.id.iiv_account, "laolin");
        confirm(add);
        assertTrue(add.isFinishing());

        // Pausing and resuming reloads the members, and the new member U1002 appears last.
        edit.pause().resume();
        idle();
        assertEquals(Arrays.asList("Talvator U1001", "小李 U1003", "老林 U1002"), rows(edit.get(), R.id.rv_member));
        assertEquals(1, updates);
    }

    @Test
    public void editSendsTheChangedNicknameAndPermissionsAndDeleteRemovesTheMember() {
        loggedIn(ACCOUNT, PASSWORD);
        // Opened directly for H2001 through the home_id extra.
        ActivityController<HomeInfoEditActivity> edit = Robolectric.buildActivity(HomeInfoEditActivity.class,
                new Intent().putExtra("home_id", "H2001")).setup();
        idle();
        // Row 1 is the second member, U1003.
        HomeMemberEditActivity m = member(edit);
        assertEquals("U1003", ((ItemInputView) m.findViewById(R.id.iiv_account)).getEditTextStr());
        input(m, R.id.iiv_name, "小李子");
        ((SwitchButton) m.findViewById(R.id.sbtn_permission)).setChecked(false);
        confirm(m);
        assertTrue(m.isFinishing());
        // member() returns nickname, permission and camera permission joined by spaces; after this
        // edit they read 小李子 1 1.
        assertEquals("小李子 1 1", member());

        m = member(edit);
        ((SwitchButton) m.findViewById(R.id.sbtn_camera_permission)).setChecked(false);
        confirm(m);
        assertTrue(m.isFinishing());
        assertEquals("小李子 1 0", member());

        m = member(edit);
        click(m.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(m.isFinishing());
        // After the confirmed delete, U1003 is no longer in the list, so member() returns null.
        assertNull(member());
    }

    private static HomeMemberEditActivity member(ActivityController<HomeInfoEditActivity> edit) {
        // Resuming reloads the member list, so row 1 shows the latest edit before it is tapped.
        edit.pause().resume();
        idle();
        click(row(edit.get(), R.id.rv_member, 1));
        return next(edit.get(), HomeMemberEditActivity.class);
    }

    /** U1003 in home H2001 as the service holds it: nickname, permission, camera permission. */
    private static String member() {
        // A one-element array lets the anonymous callback store its result; it stays null if U1003
        // is not in the list.
        String[] found = {null};
        TalvaTorSdk.getUserInstance().getHomeMembers("H2001", new OnHomeMemberCallback() {
            @Override
            public void onSuccess(List<HomeMemberBean> list) {
                for (HomeMemberBean b : list) {
                    if (b.getObjectid().equals("U1003")) {
                        found[0] = b.getNickname() + " " + b.getPermission() + " " + b.getCamerapermission();
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                fail(message);
            }
        });
        // The callback is expected to run during this idle; found[0] is read only afterwards.
        idle();
        return found[0];
    }

    /** Taps the picture and picks the camera; returns what was asked of the camera. */
    private static Intent takePhoto(HomeAddActivity add) {
        click(add.findViewById(R.id.ll_home_pic));
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bottom_select);
        // Item 0 of the bottom dialog is the camera. The capture intent is returned so that its
        // EXTRA_OUTPUT can be compared with the crop input.
        shadowOf(items).performItemClick(0);
        idle();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    private static void input(Activity a, int id, String s) {
        ((ItemInputView) a.findViewById(id)).getEditText().setText(s);
    }

    private static void confirm(Activity a) {
        click(a.findViewById(R.id.tv_top_right));
        // Idles 600 ms so that the service's reply and any toast or finish arrive before the
        // caller asserts.
        idleFor(600);
    }

    private static void click(View v) {
        // performClick returns false when the view has no click listener, so a tap that does
        // nothing fails here.
        assertTrue(v.performClick());
        idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static View row(Activity a, int list, int i) {
        // getChildAt indexes laid-out children only, so i must be a row that is currently on
        // screen.
        return ((RecyclerView) a.findViewById(list)).getChildAt(i);
    }

    private static List<String> rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            ViewGroup g = (ViewGroup) rv.getChildAt(i);
            // Joins the first two child texts with a space, giving for example 我的家 我创建的.
            out.add(text(g.getChildAt(0)) + " " + text(g.getChildAt(1)));
        }
        return out;
    }
}
