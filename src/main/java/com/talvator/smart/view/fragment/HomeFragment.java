/*
 * Runs the home tab: it shows the current home's name and one page per room, each page a
 * DeviceListFragment with that room's devices. On every resume, loadData selects the home's first
 * gateway through setCurrentGateway, then fetches the rooms and then the devices. Only when both
 * have arrived does it replace groupBeanList and mDeviceBeanList and tell RoomPagerAdapter to
 * rebuild its pages. roomDevices matches devices to a room by uuid, and the adapter falls back to
 * a single all-devices page when there are no rooms. The fragment registers itself in
 * MyApplication.mHomeFragment, from which SmartFragment reads its two lists.
 */
package com.talvator.smart.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：当前家庭的名称，每个房间一个标签页，每页是该房间的设备列表（DeviceListFragment）
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tab_rooms)
    TabLayout tabRooms;
    @BindView(R.id.vp_pager)
    MyViewPager vpPager;
    @BindView(R.id.iv_home_bg)
    ImageView ivHomeBg;
    @BindView(R.id.ll_home_massage)
    LinearLayout llHomeMassage;
    @BindView(R.id.ll_device_add)
    LinearLayout llDeviceAdd;
    @BindView(R.id.tv_home_scene_mode)
    TextView tvHomeSceneMode;
    @BindView(R.id.ll_home_scene_1)
    LinearLayout llHomeScene1;
    @BindView(R.id.ll_home_scene_2)
    LinearLayout llHomeScene2;
    @BindView(R.id.ll_home_scene_3)
    LinearLayout llHomeScene3;
    @BindView(R.id.ll_home_scene_4)
    LinearLayout llHomeScene4;
    @BindView(R.id.abl_appbarLayout)
    AppBarLayout ablAppbarLayout;
    @BindView(R.id.include_home_scene)
    LinearLayout llHomeScene;
    @BindView(R.id.tv_home_family)
    TextView tvHomeFamily;
    @BindView(R.id.tv_home_room_add)
    TextView tvHomeRoomAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.pb_scene_loading)
    ProgressBar pbSceneLoading;
    @BindView(R.id.pb_room_loading)
    ProgressBar pbRoomLoading;
    /**
     * Kept from onCreateView so onDestroyView can unbind the views.
     */
    Unbinder unbinder;

    /**
     * 当前家庭的全部设备，设备界面从这里取绑定设备的名称和类型
     */
    public List<DeviceBean> mDeviceBeanList = new ArrayList<>();
    /**
     * Rooms of the current home, replaced as a whole in loadData; an empty list means one
     * all-devices page.
     */
    List<GroupBean> groupBeanList = new ArrayList<>();
    /**
     * Created in initView and told to rebuild its pages each time loadData changes the lists.
     */
    RoomPagerAdapter roomPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Registers this instance so other screens can read its room and device lists.
        MyApplication.mHomeFragment = this;
        roomPagerAdapter = new RoomPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(roomPagerAdapter);
        // The tabs take their titles from getPageTitle and follow the pager's page count.
        tabRooms.setupWithViewPager(vpPager);
    }

    /**
     * Reloaded on every resume, so rooms, devices and names changed on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * 添加房间
     */
    public void onViewClicked(View view) {
        // A plain EditText is the dialog's whole content; its text is read only when confirm is
        // pressed.
        final EditText etRoomName = new EditText(mContext);
        etRoomName.setHint(R.string.main_room_name_hint);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.main_room_add)
                .setView(etRoomName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed here, so addRoom treats a name made only of spaces as empty.
                        addRoom(etRoomName.getText().toString().trim());
                    }
                })
                .show();
    }

    private void addRoom(String roomName) {
        if (roomName.isEmpty()) {
            Toast.makeText(mContext, R.string.main_room_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        TalvaTorSdk.getDeviceInstance().addGroup(roomName, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // After a room is created the whole home is reloaded, so the new tab appears with
                // its page.
                loadData();
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "addGroup onError: " + errorCode + " " + message);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rooms first, then the devices; the pages are rebuilt once both have arrived.
     */
    void loadData() {
        User.HomeInfo homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        // The home name is set even when the gateway check below fails; having no current home
        // leaves it blank.
        tvHomeFamily.setText(homeInfo == null ? "" : homeInfo.getHomename());
        if (!setCurrentGateway()) {
            // Without a gateway the home has no rooms and no devices.
            groupBeanList.clear();
            mDeviceBeanList.clear();
            // With both lists empty, the adapter shows the single all-devices page, which is then
            // empty.
            roomPagerAdapter.notifyDataSetChanged();
            return;
        }
        // The spinner is hidden again on success, or through loadFailure on either error.
        pbRoomLoading.setVisibility(View.VISIBLE);
        TalvaTorSdk.getDeviceInstance().getAllGroup(new OnGroupCallback() {
            @Override
            public void onSuccess(final List<GroupBean> groupBeans) {
                // The device request is sent only after the rooms arrive, so a failed room request
                // never fetches devices.
                TalvaTorSdk.getDeviceInstance().getAllDevice(new OnDeviceListCallback() {
                    @Override
                    public void onSuccess(List<DeviceBean> deviceBeans) {
                        // The view may be gone by the time the answer arrives.
                        if (getView() == null) {
                            return;
                        }
                        pbRoomLoading.setVisibility(View.GONE);
                        // Both lists are replaced together just before the single notify, so pages
                        // are never built from the rooms of one load and the devices of another.
                        groupBeanList.clear();
                        groupBeanList.addAll(groupBeans);
                        mDeviceBeanList.clear();
                        mDeviceBeanList.addAll(deviceBeans);
                        roomPagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        loadFailure("getAllDevice", errorCode, message);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String message) {
                loadFailure("getAllGroup", errorCode, message);
            }
        });
    }

    private void loadFailure(String call, String errorCode, String message) {
        LogUtils.e(TAG, call + " onError: " + errorCode + " " + message);
        // The error is logged even after the view is gone; only the UI updates are skipped.
        if (getView() == null) {
            return;
        }
        pbRoomLoading.setVisibility(View.GONE);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Points the SDK at the current home's first bound gateway. False when the home has none.
     */
    public static boolean setCurrentGateway() {
        User.HomeInfo homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        // Only the first entry of the bind list is used, so a home with several gateways still
        // talks to just that one.
        if (homeInfo == null || homeInfo.getBind() == null || homeInfo.getBind().size() == 0) {
            return false;
        }
        TalvaTorSdk.getDeviceInstance().setGatewayParam(new GatewayParam()
                .setAccessId("YOUR_ACCESS_ID")
                .setKey("YOUR_KEY")
                .setBindid(homeInfo.getBind().get(0).getBindid())
                .setBindstr(homeInfo.getBind().get(0).getBindstr()));
        return true;
    }

    /**
     * The devices of one room, matched by the room members' uuids. With no room at all a single
     * page lists every device.
     */
    ArrayList<DeviceBean> roomDevices(int position) {
        // With no rooms, the single page gets a copy of every device.
        if (groupBeanList.isEmpty()) {
            return new ArrayList<>(mDeviceBeanList);
        }
        ArrayList<DeviceBean> devices = new ArrayList<>();
        // Each member is looked up against every device, so the result follows the room's member
        // order. Example: members [B, A] over devices [A, B] give [B, A].
        for (GroupBean.GroupMember groupMember : groupBeanList.get(position).getGroupMembers()) {
            for (DeviceBean deviceBean : mDeviceBeanList) {
                if (deviceBean.getUuid().equals(groupMember.getUuid())) {
                    devices.add(deviceBean);
                }
            }
        }
        return devices;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so a newer HomeFragment that has already
        // registered itself is not unset.
        if (MyApplication.mHomeFragment == this) {
            MyApplication.mHomeFragment = null;
        }
    }

    /**
     * 房间标签页。POSITION_NONE makes every reload rebuild the pages with the new device lists.
     */
    class RoomPagerAdapter extends FragmentStatePagerAdapter {

        RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a freshly built list, so pages do not share the fragment's own lists.
            return DeviceListFragment.newInstance(roomDevices(position));
        }

        @Override
        public int getCount() {
            // At least one page always exists, matching roomDevices and getPageTitle in the empty
            // case.
            return groupBeanList.isEmpty() ? 1 : groupBeanList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groupBeanList.isEmpty() ? getString(R.string.main_all_device) : groupBeanList.get(position).getGroupName();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
