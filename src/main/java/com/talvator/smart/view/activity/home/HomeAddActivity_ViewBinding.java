/*
 * Assigns the five view fields of HomeAddActivity from a root view, two of them project
 * ItemInputView widgets, and nulls all five on unbind. The target reference is dropped first, so
 * the binding cannot be unbound twice.
 */
package com.talvator.smart.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemInputView;

/**
 * Binds the views of HomeAddActivity. Each id must exist with the given type;
 * findRequiredViewAsType throws when a view is missing or of another type.
 */
public class HomeAddActivity_ViewBinding implements Unbinder {
  private HomeAddActivity target;

  @UiThread
  public HomeAddActivity_ViewBinding(HomeAddActivity target) {
    // Uses the window's decor view as the root, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAddActivity_ViewBinding(HomeAddActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    // The view under this id must be an ItemInputView or a subclass of it, or the type check
    // fails.
    target.iivHomeName = Utils.findRequiredViewAsType(source, R.id.iiv_home_name, "field 'iivHomeName'", ItemInputView.class);
    target.iivHomeAddress = Utils.findRequiredViewAsType(source, R.id.iiv_home_address, "field 'iivHomeAddress'", ItemInputView.class);
    target.llHomePic = Utils.findRequiredViewAsType(source, R.id.ll_home_pic, "field 'llHomePic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAddActivity target = this.target;
    // Throws on a repeated unbind, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvCreate = null;
    target.iivHomeName = null;
    target.iivHomeAddress = null;
    target.llHomePic = null;
  }
}
