/*
 * Shows a selectable list of devices and opens a device control screen when certain device types
 * are selected. newInstance packs the page name, group id, groups and devices into the arguments,
 * and initView reads them back. initData then walks the chosen group's members, builds the adapter
 * and posts LINK_DISMISS_DIALOG on EventBus. Tapping a row toggles its select state. A row that
 * becomes selected is mapped from its deviceType string to a type code, which picks the infrared,
 * color temperature or RGB activity. The presenter's onSuccess and onFailure callbacks also post
 * LINK_DISMISS_DIALOG.
 */
package com.talvator.smart2.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.DeviceLinkPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceLinkPresenterIF;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.view.view_interface.DeviceLinkViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.adapter.SceneActionDeviceRecycleAdapter2;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.view.activity.device.infrared.InfraredChildDeviceListActivity2;
import com.talvator.smart2.view.activity.device.light.ColorTemperatureLampActivity2;
import com.talvator.smart2.view.activity.device.light.RGBLightActivity2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneActionDeviceFragment2 extends BaseFragment implements DeviceLinkViewIF {

    /**
     * newInstance writes these bundle keys, and initView reads back LINK_GROUP_ID, LINK_ALL_GROUP
     * and LINK_ALL_DEVICE. LINK_DISMISS_DIALOG is sent as the text of a MessageSmart on EventBus.
     */
    public static final String ARGS_PAGE = "com.talvator.device_link_type_page";
    public static final String LINK_ALL_DEVICE = "com.talvator.link_all_device";
    public static final String LINK_GET_ALL_DEVICE = "com.talvator.link_get_all_device";
    public static final String LINK_ALL_GROUP = "com.talvator.link_all_group";
    public static final String LINK_GROUP_ID = "com.talvator.link_group_id";
    public static final String LINK_DISMISS_DIALOG = "com.talvator.link_dismiss_dialog";
    private static final String TAG = "SceneDeviceLinkFragment2";

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    /**
     * Rows are looked up by position in this list, and the click handler flips each bean's select
     * state in place, so its order must match the adapter's positions.
     */
    public List<DeviceBean2> deviceBeanList;
    SceneActionDeviceRecycleAdapter2 recycleAdapter;
    Unbinder unbinder;
    List<GroupBean> groupBeanList;
    DeviceLinkPresenterIF deviceLinkPresenterIF;
    /**
     * -1 means no group. initView overwrites it from the arguments, and initData scans
     * groupBeanList only when the value is not -1.
     */
    int groupId = -1;


    /**
     * groupId must not be null because putInt unboxes it. groupBeans must be an ArrayList and
     * deviceBeans Serializable, or the casts throw ClassCastException.
     */
    public static SceneActionDeviceFragment2 newInstance(String page, Integer groupId, List<GroupBean> groupBeans, List<DeviceBean2> deviceBeans) {
        Bundle args = new Bundle();
        args.putString(ARGS_PAGE, page);
        args.putInt(LINK_GROUP_ID, groupId);
        args.putParcelableArrayList(LINK_ALL_GROUP, (ArrayList<? extends Parcelable>) groupBeans);
        args.putSerializable(LINK_ALL_DEVICE, (Serializable) deviceBeans);

        SceneActionDeviceFragment2 fragment = new SceneActionDeviceFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public SceneActionDeviceFragment2() {
        // The presenter is given this fragment as its view, so its results arrive in onSuccess and
        // onFailure below.
        deviceLinkPresenterIF = new DeviceLinkPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_link;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Needs arguments set by newInstance; a fragment made with the bare constructor fails
        // here.
        groupId = getArguments().getInt(LINK_GROUP_ID);
        groupBeanList = getArguments().getParcelableArrayList(LINK_ALL_GROUP);
        // Unchecked cast; the value must be the List of DeviceBean2 stored by newInstance.
        deviceBeanList = (List<DeviceBean2>) getArguments().getSerializable(LINK_ALL_DEVICE);
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void initData() {
        if (groupId != -1) {
            // Finds the group whose ID equals groupId; groupBeanList must be non-null here.
            for (int i = 0; i < groupBeanList.size(); i++) {
                if (groupId == groupBeanList.get(i).getGroupID()) {
                    for (int j = 0; j < groupBeanList.get(i).getGroupMembers().size(); j++) {
                        GroupBean.GroupMember groupMember = groupBeanList.get(i).getGroupMembers().get(j);
                        String uuidBack = groupMember.getUuid();
                        // deviceid and zonetype are strings on the member; a non-numeric value
                        // makes parseInt throw NumberFormatException and aborts initData.
                        int deviceId = Integer.parseInt(groupMember.getDeviceid());
                        int zoneType = Integer.parseInt(groupMember.getZonetype());
                        String snid = null;
                        // Looks up the snid by uuid without stopping at a match, so with duplicate
                        // uuids the last matching device wins, and with no match snid stays null.
                        for (int k = 0; k < deviceBeanList.size(); k++) {
                            if (uuidBack.equals(deviceBeanList.get(k).getUuid())) {
                                snid = deviceBeanList.get(k).getSnid();
                            }
                        }
                        FbDeviceUtils.DeviceType type = FbDeviceUtils.getDeviceType(deviceId, zoneType, snid, uuidBack);
                        // Type codes start at 1, so type 1 reads index 0 of deviceIconArrPre.
                        int pre = FbImagesUtils.deviceIconArrPre[type.getType() - 1];
                        String deviceName = groupMember.getDeviceName();
                        // An empty member name falls back to the type's default name; a null name
                        // would throw here.
                        if (deviceName.isEmpty()) {
                            deviceName = type.getDefaultName();
                        }
                        Log.e(TAG, "initData: deviceId" + deviceId);

                        int controllable = JudgingControllableDeviceUtils.device(deviceId);
                    }
                }
            }
        }
        // setAdapter must run before notifyDataSetChanged because it creates recycleAdapter. It
        // also needs rvDevice to be bound already.
        setAdapter();
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind locates SceneActionDeviceFragment2_ViewBinding and fills rvDevice; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view; unbinding the same binding twice throws IllegalStateException.
        unbinder.unbind();
    }

    private void setAdapter() {
        recycleAdapter = new SceneActionDeviceRecycleAdapter2(getContext(), deviceBeanList, R.layout.item_room_device2, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                int type = -1;
                // Tapping a selected row only deselects it; only the change to selected can open a
                // device screen.
                boolean selectState = deviceBeanList.get(position).getSelectState();
                if (selectState) {
                    deviceBeanList.get(position).setSelectState(false);
                } else {
                    deviceBeanList.get(position).setSelectState(true);
                    String deviceType = deviceBeanList.get(position).getDeviceType();
                    // Maps the type code string to a local type number. A null deviceType throws
                    // NullPointerException from the string switch, and any unlisted code gives -1,
                    // which opens nothing. For example, "0x010C0001" gives 5 and opens
                    // ColorTemperatureLampActivity2, while "0x010D0001" gives 8 and opens
                    // RGBLightActivity2.
                    switch (deviceType) {
                        //LED灯泡
                        case "0x01000001":
                            type = 1;
                            break;
                        //吸顶灯
                        case "0x01000002":
                            type = 2;
                            break;
                        //射灯
                        case "0x01010001":
                            type = 3;
                            break;
                        //背景灯带
                        case "0x01010002":
                            type = 4;
                            break;
                        //调光调色灯泡
                        case "0x010C0001":
                            type = 5;
                            break;
                        //照明射灯
                        case "0x02200002":
                            type = 6;
                            break;
                        //户外灯带
                        case "0x02200001":
                            type = 7;
                            break;
                        //彩灯灯泡
                        case "0x010D0001":
                            type = 8;
                            break;
                        //户外lightstrip - led
                        case "0x02100002":
                            type = 9;
                            break;
                        //户外lightstrip - kit
                        case "0x02100001":
                            type = 10;
                            break;
                        //红外
                        case "0x01630001":
                            type = 0;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    // Every branch passes the tapped bean under "com.talvator.device_bean" with
                    // type 2. It launches with FLAG_ACTIVITY_NEW_TASK and
                    // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the screen stays out of the recent
                    // apps list. Types 1 to 7 all open ColorTemperatureLampActivity2.
                    switch (type) {
                        case 0:
                            //红外
                            Intent intent0 = new Intent(mContext, InfraredChildDeviceListActivity2.class);
                            intent0.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                            intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent0.putExtra("type", 2);
                            startActivity(intent0);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            //LED灯泡、吸顶灯、射灯、背景灯带
                            Intent intent1 = new Intent(mContext, ColorTemperatureLampActivity2.class);
                            intent1.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent1.putExtra("type", 2);
                            startActivity(intent1);
                            break;
                        case 5:
                        case 6:
                        case 7:
                            //调光调色灯泡、照明射灯、户外灯带
                            Intent intent2 = new Intent(mContext, ColorTemperatureLampActivity2.class);
                            intent2.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent2.putExtra("type", 2);
                            startActivity(intent2);
                            break;
                        case 8:
                        case 9:
                        case 10:
                            //彩灯灯泡、户外lightstrip - led、户外lightstrip - kit
                            Intent intent3 = new Intent(mContext, RGBLightActivity2.class);
                            intent3.putExtra("com.talvator.device_bean", deviceBeanList.get(position));
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent3.putExtra("type", 2);
                            startActivity(intent3);
                            break;
                        default:
                            break;
                    }
                }
                // Redraws every row so the new select state shows, after both a select and a
                // deselect.
                recycleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        // rvDevice must already be bound here, so setAdapter can only run after onCreateView.
        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));
        rvDevice.setAdapter(recycleAdapter);
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageSmart event) {
    }

    @Override
    public void onSuccess(String msg) {
        // Both presenter outcomes post the same dismiss message, so a listening dialog closes
        // whether the request succeeded or failed.
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));

    }

    @Override
    public void onFailure(String errorCode, String msg) {
        EventBus.getDefault().post(new MessageSmart(LINK_DISMISS_DIALOG));
    }
}
