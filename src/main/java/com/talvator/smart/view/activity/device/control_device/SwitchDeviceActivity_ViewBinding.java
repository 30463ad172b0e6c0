/*
 * Links SwitchDeviceActivity's extra view fields to views in its layout, on top of the base class
 * binding, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SwitchDeviceActivity_ViewBinding extends BaseControlDeviceActivity_ViewBinding {
  private SwitchDeviceActivity target;

  @UiThread
  public SwitchDeviceActivity_ViewBinding(SwitchDeviceActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDeviceActivity_ViewBinding(SwitchDeviceActivity target, View source) {
    // The base class fields are bound first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.controlSwitch = Utils.findRequiredViewAsType(source, R.id.mrv_double_control_switch, "field 'controlSwitch'", SwipeMenuRecyclerView.class);
    target.controlLink = Utils.findRequiredViewAsType(source, R.id.tv_double_control_link, "field 'controlLink'", TextView.class);
    target.lyBind = Utils.findRequiredViewAsType(source, R.id.ly_bind, "field 'lyBind'", LinearLayout.class);
    target.lybing_view = Utils.findRequiredViewAsType(source, R.id.ly_bing_view, "field 'lybing_view'", LinearLayout.class);
    target.v_fill_line = Utils.findRequiredView(source, R.id.v_fill_line, "field 'v_fill_line'");
  }

  @Override
  public void unbind() {
    SwitchDeviceActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlSwitch = null;
    target.controlLink = null;
    target.lyBind = null;
    target.lybing_view = null;
    target.v_fill_line = null;

    // The base class fields are cleared after this class's fields.
    super.unbind();
  }
}
