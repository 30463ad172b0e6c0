/*
 * A ButterKnife binding that assigns ten views of GatewayConfigInternetActivity from one root:
 * four buttons, four LinearLayouts, an ImageView and a RippleLayout. unbind clears all ten and the
 * target, and it can run only once. The one-argument constructor binds against the window's decor
 * view.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.contact.RippleLayout;

/**
 * Binds the views of GatewayConfigInternetActivity. Note the field names that differ from their
 * ids: setWifiBtu is btn_setWifiBtn, setWifi is btn_SetWifi and getSetWifi is ly_setwifi.
 */
public class GatewayConfigInternetActivity_ViewBinding implements Unbinder {
  private GatewayConfigInternetActivity target;

  @UiThread
  public GatewayConfigInternetActivity_ViewBinding(GatewayConfigInternetActivity target) {
    // The decor view root covers every view in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayConfigInternetActivity_ViewBinding(GatewayConfigInternetActivity target, View source) {
    this.target = target;

    // Ids are matched exactly, so the mixed case in btn_setWifiBtn, btn_Cancel and btn_SetWifi
    // must match the layout as written.
    target.setWifiBtu = Utils.findRequiredViewAsType(source, R.id.btn_setWifiBtn, "field 'setWifiBtu'", Button.class);
    target.btnReconfigure = Utils.findRequiredViewAsType(source, R.id.btn_reconfigure, "field 'btnReconfigure'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    target.setWifi = Utils.findRequiredViewAsType(source, R.id.btn_SetWifi, "field 'setWifi'", Button.class);
    target.getSetWifi = Utils.findRequiredViewAsType(source, R.id.ly_setwifi, "field 'getSetWifi'", LinearLayout.class);
    target.gatewayConfigging = Utils.findRequiredViewAsType(source, R.id.gateway_configging, "field 'gatewayConfigging'", LinearLayout.class);
    target.gatewaySuccess = Utils.findRequiredViewAsType(source, R.id.gateway_success, "field 'gatewaySuccess'", LinearLayout.class);
    target.gatewayFailure = Utils.findRequiredViewAsType(source, R.id.gateway_failure, "field 'gatewayFailure'", LinearLayout.class);
    target.ivGatewayConfig = Utils.findRequiredViewAsType(source, R.id.iv_gateway_config, "field 'ivGatewayConfig'", ImageView.class);
    // RippleLayout is the app's own widget. If the layout has a view of another class under this
    // id, the lookup throws.
    target.rippleAcousticWave = Utils.findRequiredViewAsType(source, R.id.ripple_acoustic_wave, "field 'rippleAcousticWave'", RippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayConfigInternetActivity target = this.target;
    // Once target is cleared, a repeated unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are reset so the activity keeps no views after unbind. Code that touches them
    // later gets null.
    target.setWifiBtu = null;
    target.btnReconfigure = null;
    target.btnCancel = null;
    target.setWifi = null;
    target.getSetWifi = null;
    target.gatewayConfigging = null;
    target.gatewaySuccess = null;
    target.gatewayFailure = null;
    target.ivGatewayConfig = null;
    target.rippleAcousticWave = null;
  }
}
