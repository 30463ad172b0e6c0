/*
 * The smart2 "My" tab: it shows the logged-in user's name and id and sends its rows to home
 * management, the home tab, the gateway screens and an about box. ButterKnife binds the annotated
 * views in onCreateView and releases them in onDestroyView, and initView and initListener use
 * those bound fields. The gateway row first asks HomeFragment to set the current gateway. It then
 * opens either the manual add screen, the info screen of the only gateway, or a chooser over the
 * gateway list whose first entry is the main gateway.
 */
package com.talvator.smart2.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.BuildConfig;
import com.talvator.smart.R;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.gateway.GatewayInfoActivity;
import com.talvator.smart.view.activity.gateway.ManualAddGatewayActivity;
import com.talvator.smart.view.activity.home.HomeManagementActivity;
import com.talvator.smart.view.fragment.HomeFragment;
import com.talvator.smart.widget.MyItemView;

/**
 * 我的：用户名和 id，家庭管理、房间管理、网关管理、关于
 */
public class MyFragment extends BaseFragment {

    /**
     * Fields filled by ButterKnife.bind; they hold views only between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.miv_home_management)
    MyItemView myHomeManagement;
    @BindView(R.id.miv_gateway_manager)
    MyItemView mivGatewayManager;
    @BindView(R.id.iv_my_user_picture)
    ImageView ivMyUserPicture;
    @BindView(R.id.tv_my_username)
    TextView tvMyUsername;
    @BindView(R.id.tv_my_userid)
    TextView tvMyUserid;
    @BindView(R.id.miv_room_management)
    MyItemView mivRoomManagement;
    @BindView(R.id.my_about)
    MyItemView myAbout;
    @BindView(R.id.ll_temp)
    LinearLayout llTemp;
    @BindView(R.id.ll_hum)
    LinearLayout llHum;
    @BindView(R.id.ll_pm)
    LinearLayout llPm;
    @BindView(R.id.tex_my_scan)
    TextView myScan;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.my_linear)
    LinearLayout myLinear;
    @BindView(R.id.my_help_feedback)
    MyItemView myViewHelp;
    @BindView(R.id.my_setting)
    MyItemView myViewSetting;
    /**
     * Kept from bind so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds against the view the base class built from getLayoutId, so every @BindView id has
        // to exist in fragment_my.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Needs the SDK to hold a user. The id is shown through the my_user_id format string
        // instead of as raw text.
        User user = TalvaTorSdk.getUserInstance().getUser();
        tvMyUsername.setText(user.getUsername());
        tvMyUserid.setText(getString(R.string.my_user_id, user.getObjectid()));
    }

    /**
     * 网关管理：当前家庭第一个网关的信息，它有子网关时先选网关；没有网关时去添加
     */
    @Override
    public void initListener() {
        mivGatewayManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result means there is no current gateway, so the user is sent to add one
                // by hand.
                if (!HomeFragment.setCurrentGateway()) {
                    startActivity(new Intent(mContext, ManualAddGatewayActivity.class));
                    return;
                }
                //列表第一项是网关本身，其后是它的子网关
                List<GatewayResponse.GatewayBean> gateways = TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway();
                // A single entry is the main gateway with no children, so its info screen opens
                // straight away as type 0.
                if (gateways.size() == 1) {
                    openGatewayInfo(gateways.get(0), 0);
                    return;
                }
                // The names are collected in list order, so the dialog index "which" maps back to
                // the same position in gateways.
                String[] names = new String[gateways.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = gateways.get(i).getName();
                }
                // which == 0 ? 0 : 1 opens index 0 as the main gateway and any other index as a
                // child; for example, three entries open as types 0, 1 and 1.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.my_gateway_manager)
                        .setItems(names, (dialog, which) -> openGatewayInfo(gateways.get(which), which == 0 ? 0 : 1))
                        .show();
            }
        });
    }

    /**
     * type：0 主网关，1 子网关
     */
    private void openGatewayInfo(GatewayResponse.GatewayBean gateway, int type) {
        // The info screen receives the gateway's bindid and bindstr under the keys gatewayId and
        // gatewayPwd, together with the type.
        Intent intent = new Intent(mContext, GatewayInfoActivity.class);
        intent.putExtra("gatewayId", gateway.getBindid());
        intent.putExtra("gatewayPwd", gateway.getBindstr());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any id not listed falls through to default and does
        // nothing.
        switch (view.getId()) {
            //家庭管理
            case R.id.miv_home_management:
                // Starts home management as a new activity on top of the main screen.
                startActivity(new Intent(mContext, HomeManagementActivity.class));
                break;
            //房间管理在首页
            case R.id.miv_room_management:
                ((MainActivity) getActivity()).showHomeTab();
                break;
            //关于
            case R.id.my_about:
                // The message joins the my_version string with BuildConfig.VERSION_NAME. The
                // confirm button has a null listener, so tapping it simply closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.app_name)
                        .setMessage(getString(R.string.my_version) + BuildConfig.VERSION_NAME)
                        .setPositiveButton(R.string.confirm, null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. unbind clears the bound view fields, so the fragment no
        // longer points at the destroyed view hierarchy.
        unbinder.unbind();
    }
}
