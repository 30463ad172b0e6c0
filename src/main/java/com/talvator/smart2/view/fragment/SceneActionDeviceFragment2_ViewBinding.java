/*
 * Binds the fragment's single RecyclerView field rvDevice from the source view on construction and
 * nulls it in unbind, which throws if called a second time.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class SceneActionDeviceFragment2_ViewBinding implements Unbinder {
    private SceneActionDeviceFragment2 target;

    @UiThread
    public SceneActionDeviceFragment2_ViewBinding(SceneActionDeviceFragment2 target, View source) {
        this.target = target;

        // Throws if rv_device is absent from the layout or is not a RecyclerView, so the layout
        // must provide it.
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneActionDeviceFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDevice = null;
    }
}
