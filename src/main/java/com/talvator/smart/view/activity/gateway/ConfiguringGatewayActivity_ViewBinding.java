/*
 * A ButterKnife binding that fills the four @BindView fields of ConfiguringGatewayActivity from a
 * root view and clears them again on unbind. The fields are package-private so this class can
 * assign them directly.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds the views of ConfiguringGatewayActivity.
 */
public class ConfiguringGatewayActivity_ViewBinding implements Unbinder {
  private ConfiguringGatewayActivity target;

  @UiThread
  public ConfiguringGatewayActivity_ViewBinding(ConfiguringGatewayActivity target) {
    // The decor view root covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfiguringGatewayActivity_ViewBinding(ConfiguringGatewayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.etWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'etWifiSsid'", EditText.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
    target.rgConnectionType = Utils.findRequiredViewAsType(source, R.id.rg_connection_type, "field 'rgConnectionType'", RadioGroup.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfiguringGatewayActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Later use of them sees
    // null.
    target.etWifiSsid = null;
    target.etWifiPassword = null;
    target.rgConnectionType = null;
    target.btnNext = null;
  }
}
