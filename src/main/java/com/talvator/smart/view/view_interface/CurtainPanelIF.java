/*
 * View contract for a curtain panel screen, on top of the shared toast, dialog and result methods.
 * Getters hand out the device, device info, scene id and the uuid lists to set and to delete.
 * Callbacks bring back binding records, online state, bottom-picker options and device renames.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.CurtainPanelBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;

import java.util.List;

public interface CurtainPanelIF extends BaseViewIF {
    void setAdapter();

    void online(int isOnline);

    void showBottomDialog(List<String> list);

    DeviceBean getDeviceBean();

    String scenesId();

    List<String> setDeviceUUIDList();

    List<String> deleteDeviceUUIDList();

    void getCurtainBingRecordSuccess(List<CurtainPanelBean> deviceUuidList);

    void onDevInfoUpdateName(String uuid, String name);

    DeviceInfo getDeviceInfo();
}
