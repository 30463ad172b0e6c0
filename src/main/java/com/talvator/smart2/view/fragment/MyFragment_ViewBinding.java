/*
 * Binds the views of a MyFragment to its fields and clears them again in unbind. The constructor
 * looks up each required view by id in the source view, casts it and stores it on the target.
 * Three of them, the home management, room management and about items, also get a debouncing click
 * listener that forwards to target.onViewClicked. They are also kept in view2131296904,
 * view2131296909 and view2131296934 so that unbind can detach those listeners. unbind may run only
 * once.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.MyItemView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private MyFragment target;

    /**
     * Kept only so unbind can remove the click listener; the next two fields do the same for the
     * room management and about items.
     */
    private View view2131296904;
    private View view2131296909;
    private View view2131296934;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is missing
        // from the layout, so dropping this item from the layout breaks binding of the whole
        // fragment.
        view = Utils.findRequiredView(source, R.id.miv_home_management, "field 'myHomeManagement' and method 'onViewClicked'");
        target.myHomeManagement = Utils.castView(view, R.id.miv_home_management, "field 'myHomeManagement'", MyItemView.class);
        view2131296904 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks. All three items call the
        // same onViewClicked, which has to tell them apart by the clicked view p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and type-checked in one call; a view of another
        // class makes the cast throw with the field named in the message.
        target.mivGatewayManager = Utils.findRequiredViewAsType(source, R.id.miv_gateway_manager, "field 'mivGatewayManager'", MyItemView.class);
        target.ivMyUserPicture = Utils.findRequiredViewAsType(source, R.id.iv_my_user_picture, "field 'ivMyUserPicture'", ImageView.class);
        target.tvMyUsername = Utils.findRequiredViewAsType(source, R.id.tv_my_username, "field 'tvMyUsername'", TextView.class);
        target.tvMyUserid = Utils.findRequiredViewAsType(source, R.id.tv_my_userid, "field 'tvMyUserid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.miv_room_management, "field 'mivRoomManagement' and method 'onViewClicked'");
        target.mivRoomManagement = Utils.castView(view, R.id.miv_room_management, "field 'mivRoomManagement'", MyItemView.class);
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_about, "field 'myAbout' and method 'onViewClicked'");
        target.myAbout = Utils.castView(view, R.id.my_about, "field 'myAbout'", MyItemView.class);
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTemp = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
        target.llHum = Utils.findRequiredViewAsType(source, R.id.ll_hum, "field 'llHum'", LinearLayout.class);
        target.llPm = Utils.findRequiredViewAsType(source, R.id.ll_pm, "field 'llPm'", LinearLayout.class);
        target.myScan = Utils.findRequiredViewAsType(source, R.id.tex_my_scan, "field 'myScan'", TextView.class);
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
        target.myLinear = Utils.findRequiredViewAsType(source, R.id.my_linear, "field 'myLinear'", LinearLayout.class);
        target.myViewHelp = Utils.findRequiredViewAsType(source, R.id.my_help_feedback, "field 'myViewHelp'", MyItemView.class);
        target.myViewSetting = Utils.findRequiredViewAsType(source, R.id.my_setting, "field 'myViewSetting'", MyItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // target is nulled just below, so a second call throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the fragment does not keep the old view hierarchy alive
        // after its views are gone.
        target.myHomeManagement = null;
        target.mivGatewayManager = null;
        target.ivMyUserPicture = null;
        target.tvMyUsername = null;
        target.tvMyUserid = null;
        target.mivRoomManagement = null;
        target.myAbout = null;
        target.llTemp = null;
        target.llHum = null;
        target.llPm = null;
        target.myScan = null;
        target.myToolbar = null;
        target.myLinear = null;
        target.myViewHelp = null;
        target.myViewSetting = null;

        // Listeners are removed through the stored view fields because the fragment's own fields
        // were nulled above.
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131296909.setOnClickListener(null);
        view2131296909 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
    }
}
