/*
 * Scene switch screen contract, with the same shape as the curtain panel one. Getters provide the
 * device, scene id and the uuid lists to set and to delete. Callbacks deliver scene binding
 * records, online state, bottom-picker options and device renames.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneSwitchBean;

import java.util.List;

public interface SceneSwitchViewIF extends BaseViewIF {
    void setAdapter();

    void online(int online);

    String scenesId();

    void showBottomDialog(List<String> deviceNameArr);

    DeviceBean getDeviceBean();

    List<String> setDeviceUUIDList();

    List<String> deleteDeviceUUIDList();

    void getSceneBingRecordSuccess(List<SceneSwitchBean> sceneBingRecordList);

    void onDevInfoUpdateName(String uuid, String name);
}
