/*
 * Connects a DeviceListFragment to the views under a source view. The constructor puts the grid
 * and the add label into the fragment's fields and sends debounced clicks on the label to the
 * fragment's onViewClicked. unbind clears those fields, removes the listener and drops its own
 * target and view references. A binding can be unbound only once, and a second call throws.
 */
package com.talvator.smart.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;

import org.askerov.dynamicgrid.DynamicGridView;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  /**
   * Holds the add label so unbind can remove its click listener after the fragment's field has
   * already been set to null.
   */
  private View view2131297261;

  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    target.dgvDeviceList = Utils.findRequiredViewAsType(source, R.id.dgv_device_list, "field 'dgvDeviceList'", DynamicGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_device_add, "field 'tvHomeDeviceAdd' and method 'onViewClicked'");
    target.tvHomeDeviceAdd = Utils.castView(view, R.id.tv_home_device_add, "field 'tvHomeDeviceAdd'", TextView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // A null target means unbind already ran, so a repeat call stops here before it reaches the
    // view field, which is now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgvDeviceList = null;
    target.tvHomeDeviceAdd = null;

    view2131297261.setOnClickListener(null);
    view2131297261 = null;
  }
}
