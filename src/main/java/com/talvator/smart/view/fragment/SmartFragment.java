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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // The endpoints of one physical device are the channels getDeviceType2 expands, so they
        // are gathered by deviceuid and each device is converted once.
        Map<String, List<DeviceBean>> devices = new LinkedHashMap<>();
        for (DeviceBean deviceBean : deviceBeans) {
            if (!devices.containsKey(deviceBean.getDeviceuid())) {
                devices.put(deviceBean.getDeviceuid(), new ArrayList<>());
            }
            devices.get(deviceBean.getDeviceuid()).add(deviceBean);
        }
        ArrayList<DeviceBean2> deviceBean2List = new ArrayList<>();
        for (List<DeviceBean> endpoints : devices.values()) {
            DeviceBean deviceBean = endpoints.get(0);
            DeviceBean2 deviceBean2 = new DeviceBean2();
            deviceBean2.setUuid(deviceBean.getUuid());
            deviceBean2.setName(deviceBean.getName());
            // 每一路的名字，按端点顺序
            deviceBean2.setName0(channelName(endpoints, 0));
            deviceBean2.setName1(channelName(endpoints, 1));
            deviceBean2.setName2(channelName(endpoints, 2));
            deviceBean2.setName3(channelName(endpoints, 3));
            deviceBean2.setSnid(deviceBean.getSnid());
            deviceBean2.setDeviceType(String.format("0x%04X%04X", deviceBean.getDeviceid(), deviceBean.getZonetype()));
            deviceBean2List.addAll(FbDeviceUtils.getDeviceType2(deviceBean2));
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_smart_content, SceneActionDeviceFragment2.newInstance(getString(R.string.main_tab_smart),
                        -1, new ArrayList<>(groupBeans), deviceBean2List))
                .commitAllowingStateLoss();
    }

    private static String channelName(List<DeviceBean> endpoints, int channel) {
        return channel < endpoints.size() ? endpoints.get(channel).getName() : null;
    }
}
