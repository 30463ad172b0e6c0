/*
 * Assigns each view field of GatewayInfoActivity from the layout and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the search root, so it only finds
 * views once the content view is set, while the two-argument one searches any given root.
 * findRequiredViewAsType throws if an id is absent or its view has another type, so the fields and
 * the layout must match. A binding can be unbound only once.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds the views of GatewayInfoActivity.
 */
public class GatewayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as cleared.
   */
  private GatewayInfoActivity target;

  @UiThread
  public GatewayInfoActivity_ViewBinding(GatewayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayInfoActivity_ViewBinding(GatewayInfoActivity target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the view is missing or has the wrong
    // type.
    target.tvGatewayId = Utils.findRequiredViewAsType(source, R.id.tv_gateway_id, "field 'tvGatewayId'", TextView.class);
    target.tvGatewayName = Utils.findRequiredViewAsType(source, R.id.tv_gateway_name, "field 'tvGatewayName'", TextView.class);
    target.tvGatewayModel = Utils.findRequiredViewAsType(source, R.id.tv_gateway_model, "field 'tvGatewayModel'", TextView.class);
    target.tvGatewayVersion = Utils.findRequiredViewAsType(source, R.id.tv_gateway_version, "field 'tvGatewayVersion'", TextView.class);
    target.tvGatewayNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_gateway_new_version, "field 'tvGatewayNewVersion'", TextView.class);
    target.btnRename = Utils.findRequiredViewAsType(source, R.id.btn_rename, "field 'btnRename'", Button.class);
    target.btnCheckVersion = Utils.findRequiredViewAsType(source, R.id.btn_check_version, "field 'btnCheckVersion'", Button.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    target.btnFactoryReset = Utils.findRequiredViewAsType(source, R.id.btn_factory_reset, "field 'btnFactoryReset'", Button.class);
    target.btnDeleteChild = Utils.findRequiredViewAsType(source, R.id.btn_delete_child, "field 'btnDeleteChild'", Button.class);
    target.llUpgrade = Utils.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
    target.pbUpgrade = Utils.findRequiredViewAsType(source, R.id.pb_upgrade, "field 'pbUpgrade'", ProgressBar.class);
    target.tvUpgradeProgress = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_progress, "field 'tvUpgradeProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views, so code that reads them
    // after unbind gets null.
    target.tvGatewayId = null;
    target.tvGatewayName = null;
    target.tvGatewayModel = null;
    target.tvGatewayVersion = null;
    target.tvGatewayNewVersion = null;
    target.btnRename = null;
    target.btnCheckVersion = null;
    target.btnUpgrade = null;
    target.btnUnbind = null;
    target.btnFactoryReset = null;
    target.btnDeleteChild = null;
    target.llUpgrade = null;
    target.pbUpgrade = null;
    target.tvUpgradeProgress = null;
  }
}
