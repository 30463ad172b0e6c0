/*
 * Fills ivDdGateway and btnConfig of VerifyGatewayNetworkActivity from a root view and sets both
 * back to null on unbind. The target reference lives only between the two steps.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds the views of VerifyGatewayNetworkActivity. Each id must exist with the given type;
 * findRequiredViewAsType throws when a view is missing or of another type.
 */
public class VerifyGatewayNetworkActivity_ViewBinding implements Unbinder {
  private VerifyGatewayNetworkActivity target;

  @UiThread
  public VerifyGatewayNetworkActivity_ViewBinding(VerifyGatewayNetworkActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyGatewayNetworkActivity_ViewBinding(VerifyGatewayNetworkActivity target, View source) {
    this.target = target;

    target.ivDdGateway = Utils.findRequiredViewAsType(source, R.id.iv_dd_gateway, "field 'ivDdGateway'", ImageView.class);
    target.btnConfig = Utils.findRequiredViewAsType(source, R.id.btn_config, "field 'btnConfig'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyGatewayNetworkActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDdGateway = null;
    target.btnConfig = null;
  }
}
