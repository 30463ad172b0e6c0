/*
 * View for linking devices to a curtain panel: it gives the panel's uuid and the uuids to delete,
 * and receives the fetched groups and devices.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface CurtainPanelLinkDeviceViewIF extends BaseViewIF {
    /**
     * 面板或开关的 uuid
     */
    String uuid();

    List<String> deleteDeviceUUIDList();

    void getAllGroupSuccess(List<GroupBean> groupList);

    void getAllDeviceList(List<DeviceBean> devices);
}
