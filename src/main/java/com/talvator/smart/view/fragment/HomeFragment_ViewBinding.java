/*
 * Connects a HomeFragment to the views under a source view. The constructor looks up each view by
 * resource id, checks its type and stores it in the matching fragment field. Clicks on the
 * room-add label go through a debounced listener to the fragment's onViewClicked, which gets the
 * clicked view. unbind sets every bound field back to null and removes that listener. A second
 * call to unbind throws.
 */
package com.talvator.smart.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the only view that has a listener, so unbind can detach it even after the fragment's
   * field has been cleared.
   */
  private View view2131297272;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the constructor throw, and the quoted field
    // name appears in the error message, so every id here must exist in the inflated layout.
    target.tabRooms = Utils.findRequiredViewAsType(source, R.id.tab_rooms, "field 'tabRooms'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", MyViewPager.class);
    target.ivHomeBg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'ivHomeBg'", ImageView.class);
    target.llHomeMassage = Utils.findRequiredViewAsType(source, R.id.ll_home_massage, "field 'llHomeMassage'", LinearLayout.class);
    target.llDeviceAdd = Utils.findRequiredViewAsType(source, R.id.ll_device_add, "field 'llDeviceAdd'", LinearLayout.class);
    target.tvHomeSceneMode = Utils.findRequiredViewAsType(source, R.id.tv_home_scene_mode, "field 'tvHomeSceneMode'", TextView.class);
    target.llHomeScene1 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_1, "field 'llHomeScene1'", LinearLayout.class);
    target.llHomeScene2 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_2, "field 'llHomeScene2'", LinearLayout.class);
    target.llHomeScene3 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_3, "field 'llHomeScene3'", LinearLayout.class);
    target.llHomeScene4 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_4, "field 'llHomeScene4'", LinearLayout.class);
    target.ablAppbarLayout = Utils.findRequiredViewAsType(source, R.id.abl_appbarLayout, "field 'ablAppbarLayout'", AppBarLayout.class);
    // The id used here belongs to an included layout, so the root of that include must be a
    // LinearLayout or the type check fails.
    target.llHomeScene = Utils.findRequiredViewAsType(source, R.id.include_home_scene, "field 'llHomeScene'", LinearLayout.class);
    target.tvHomeFamily = Utils.findRequiredViewAsType(source, R.id.tv_home_family, "field 'tvHomeFamily'", TextView.class);
    // The view is looked up and cast in two separate steps because the same instance must go both
    // into the field and into the listener.
    view = Utils.findRequiredView(source, R.id.tv_home_room_add, "field 'tvHomeRoomAdd' and method 'onViewClicked'");
    target.tvHomeRoomAdd = Utils.castView(view, R.id.tv_home_room_add, "field 'tvHomeRoomAdd'", TextView.class);
    view2131297272 = view;
    // The debouncing listener ignores a tap that comes right after another one, so a quick double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so one handler can tell which view was pressed. At present
        // this is always the room-add label.
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.pbSceneLoading = Utils.findRequiredViewAsType(source, R.id.pb_scene_loading, "field 'pbSceneLoading'", ProgressBar.class);
    target.pbRoomLoading = Utils.findRequiredViewAsType(source, R.id.pb_room_loading, "field 'pbRoomLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call throws at the check
    // above.
    this.target = null;

    target.tabRooms = null;
    target.vpPager = null;
    target.ivHomeBg = null;
    target.llHomeMassage = null;
    target.llDeviceAdd = null;
    target.tvHomeSceneMode = null;
    target.llHomeScene1 = null;
    target.llHomeScene2 = null;
    target.llHomeScene3 = null;
    target.llHomeScene4 = null;
    target.ablAppbarLayout = null;
    target.llHomeScene = null;
    target.tvHomeFamily = null;
    target.tvHomeRoomAdd = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.pbSceneLoading = null;
    target.pbRoomLoading = null;

    // The listener is removed so the view no longer holds a reference to the fragment once the
    // binding is released.
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
  }
}
