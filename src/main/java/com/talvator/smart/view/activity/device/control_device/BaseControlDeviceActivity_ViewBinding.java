/*
 * A ButterKnife binding that looks up four views under a root and writes them into the activity's
 * fields; unbind sets them back to null. The one-argument constructor uses the window's decor view
 * as the root.
 */
package com.talvator.smart.view.activity.device.control_device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds the four views of BaseControlDeviceActivity. Subclass layouts must hold these ids too,
 * since SwitchDeviceActivity_ViewBinding runs this constructor on the same root.
 */
public class BaseControlDeviceActivity_ViewBinding implements Unbinder {
  private BaseControlDeviceActivity target;

  @UiThread
  public BaseControlDeviceActivity_ViewBinding(BaseControlDeviceActivity target) {
    // Using the decor view as the root means an id anywhere in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseControlDeviceActivity_ViewBinding(BaseControlDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.ivSwitchStatus = Utils.findRequiredViewAsType(source, R.id.iv_switch_status, "field 'ivSwitchStatus'", ImageView.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseControlDeviceActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    // After unbind, the activity no longer holds these views. Any use of the fields after that
    // sees null.
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.ivSwitchStatus = null;
    target.ibSwitch = null;
  }
}
