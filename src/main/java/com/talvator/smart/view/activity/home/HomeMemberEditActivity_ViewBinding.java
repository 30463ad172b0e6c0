/*
 * Copies six views out of a view tree into the matching fields of a HomeMemberEditActivity and
 * later clears them again. The one-argument constructor searches the activity's window decor view
 * and the two-argument one searches any given root. unbind nulls both the binding's own reference
 * and each bound field, so it can run only once per binding.
 */
package com.talvator.smart.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvator.smart.R;
import com.talvator.smart.widget.ItemInputView;

/**
 * Binds the views of HomeMemberEditActivity. Each id must exist with the given type;
 * findRequiredViewAsType throws when a view is missing or of another type.
 */
public class HomeMemberEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null here is how a second unbind call is detected.
   */
  private HomeMemberEditActivity target;

  @UiThread
  public HomeMemberEditActivity_ViewBinding(HomeMemberEditActivity target) {
    // Delegates with the decor view, so the lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMemberEditActivity_ViewBinding(HomeMemberEditActivity target, View source) {
    this.target = target;

    target.iivName = Utils.findRequiredViewAsType(source, R.id.iiv_name, "field 'iivName'", ItemInputView.class);
    target.iivAccount = Utils.findRequiredViewAsType(source, R.id.iiv_account, "field 'iivAccount'", ItemInputView.class);
    target.sbtnPermission = Utils.findRequiredViewAsType(source, R.id.sbtn_permission, "field 'sbtnPermission'", SwitchButton.class);
    target.sbtnCameraPermission = Utils.findRequiredViewAsType(source, R.id.sbtn_camera_permission, "field 'sbtnCameraPermission'", SwitchButton.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMemberEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.iivName = null;
    target.iivAccount = null;
    target.sbtnPermission = null;
    target.sbtnCameraPermission = null;
    target.tvDelete = null;
    target.llPermission = null;
  }
}
