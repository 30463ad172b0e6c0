/*
 * Fills etInputAccount, etInputPassword and btnSure of ManualAddGatewayActivity from a root view
 * and sets them back to null on unbind. The target is kept only so unbind knows which fields to
 * clear.
 */
package com.talvator.smart.view.activity.gateway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds the views of ManualAddGatewayActivity. Each id must exist with the given type;
 * findRequiredViewAsType throws when a view is missing or of another type.
 */
public class ManualAddGatewayActivity_ViewBinding implements Unbinder {
  private ManualAddGatewayActivity target;

  @UiThread
  public ManualAddGatewayActivity_ViewBinding(ManualAddGatewayActivity target) {
    // Searches from the window's decor view, which contains the content once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualAddGatewayActivity_ViewBinding(ManualAddGatewayActivity target, View source) {
    this.target = target;

    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
    target.etInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'etInputPassword'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualAddGatewayActivity target = this.target;
    // A binding is single-use: after the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputAccount = null;
    target.etInputPassword = null;
    target.btnSure = null;
  }
}
