/*
 * Looks up the tab layout and the pager in a view tree and stores them in the activity's fields;
 * unbind nulls them again and works only once per binding.
 */
package com.talvator.smart.view.activity.device.curtain_panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds the tabs and the pager of CurtainPanelLinkDeviceActivity. ScenesSwitchLinkDeviceActivity
 * has no binding of its own, so ButterKnife uses this one for it as well.
 */
public class CurtainPanelLinkDeviceActivity_ViewBinding implements Unbinder {
  private CurtainPanelLinkDeviceActivity target;

  @UiThread
  public CurtainPanelLinkDeviceActivity_ViewBinding(CurtainPanelLinkDeviceActivity target) {
    // Without a given source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainPanelLinkDeviceActivity_ViewBinding(CurtainPanelLinkDeviceActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the quoted field in the
    // message.
    target.tlDeviceLink = Utils.findRequiredViewAsType(source, R.id.tl_device_link, "field 'tlDeviceLink'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainPanelLinkDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.tlDeviceLink = null;
    target.vpPager = null;
  }
}
