/*
 * Fills tvHomeName, tvAddMember and rvMember of HomeInfoEditActivity from a root view and sets
 * them back to null on unbind. The target reference lives only between binding and unbind.
 */
package com.talvator.smart.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds the views of HomeInfoEditActivity. Each id must exist with the given type;
 * findRequiredViewAsType throws when a view is missing or of another type.
 */
public class HomeInfoEditActivity_ViewBinding implements Unbinder {
  private HomeInfoEditActivity target;

  @UiThread
  public HomeInfoEditActivity_ViewBinding(HomeInfoEditActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeInfoEditActivity_ViewBinding(HomeInfoEditActivity target, View source) {
    this.target = target;

    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.tvAddMember = Utils.findRequiredViewAsType(source, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInfoEditActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeName = null;
    target.tvAddMember = null;
    target.rvMember = null;
  }
}
