package com.talvator.smart.view.fragment;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.view.fragment.SceneActionDeviceFragment2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 智能：当前家庭的设备按路拆分后列出，供选择场景动作（SceneActionDeviceFragment2）
 */
public class SmartFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart;
    }

    /**
     * Built each time the tab is shown, from the rooms and devices the Home tab loaded for the
     * current home; the selection lasts while the tab stays open.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showDevices(MyApplication.mHomeFragment.groupBeanList, MyApplication.mHomeFragment.mDeviceBeanList);
        }
    }

    /**
     * Each device becomes a DeviceBean2 whose type code is "0x" + class + zone, four upper-case
     * hex digits each; getDeviceType2 then gives one row per channel (none for unknown types).
     * -1: all the home's devices, not one room's.
     */
    private void showDevices(List<GroupBean> groupBeans, List<DeviceBean> deviceBeans) {
        ArrayList<DeviceBean2> deviceBean2List = new ArrayList<>();
        Set<String> deviceUids = new HashSet<>();
        for (DeviceBean deviceBean : deviceBeans) {
            // The endpoints of one physical device are the channels getDeviceType2 expands, so
            // each deviceuid is converted once.
            if (!deviceUids.add(deviceBean.getDeviceuid())) {
                continue;
            }
            DeviceBean2 deviceBean2 = new DeviceBean2();
            deviceBean2.setUuid(deviceBean.getUuid());
            deviceBean2.setName(deviceBean.getName());
            deviceBean2.setSnid(deviceBean.getSnid());
            deviceBean2.setDeviceType(String.format("0x%04X%04X", deviceBean.getDeviceid(), deviceBean.getZonetype()));
            deviceBean2List.addAll(FbDeviceUtils.getDeviceType2(deviceBean2));
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_smart_content, SceneActionDeviceFragment2.newInstance(getString(R.string.main_tab_smart),
                        -1, new ArrayList<>(groupBeans), deviceBean2List))
                .commitAllowingStateLoss();
    }
}
