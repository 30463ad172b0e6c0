/*
 * Binds the nine view fields of CurtainPanelActivity by looking up their ids under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required, so a missing id or a view of another type fails at
 * bind time rather than later with a null field.
 */
package com.talvator.smart.view.activity.device.curtain_panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CurtainPanelActivity_ViewBinding implements Unbinder {
  private CurtainPanelActivity target;

  @UiThread
  public CurtainPanelActivity_ViewBinding(CurtainPanelActivity target) {
    // The decor view holds the whole layout set by the activity, so every id below can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainPanelActivity_ViewBinding(CurtainPanelActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing.
    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.tvAddLink = Utils.findRequiredViewAsType(source, R.id.tv_add_link, "field 'tvAddLink'", TextView.class);
    target.mrvScenesSwitch = Utils.findRequiredViewAsType(source, R.id.mrv_scenes_switch, "field 'mrvScenesSwitch'", SwipeMenuRecyclerView.class);
    target.ibOpen = Utils.findRequiredViewAsType(source, R.id.ib_open, "field 'ibOpen'", ImageButton.class);
    target.ibPause = Utils.findRequiredViewAsType(source, R.id.ib_pause, "field 'ibPause'", ImageButton.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.ly_control_view = Utils.findRequiredViewAsType(source, R.id.ly_control_view, "field 'ly_control_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainPanelActivity target = this.target;
    // A second unbind throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.ivSwitchStatus = null;
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.tvAddLink = null;
    target.mrvScenesSwitch = null;
    target.ibOpen = null;
    target.ibPause = null;
    target.ibClose = null;
    target.ly_control_view = null;
  }
}
