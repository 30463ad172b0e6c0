/*
 * Calls the linked-device picker makes: load groups and devices, then remove the switch's previous
 * binding before a new one is set.
 */
package com.talvator.smart.presenter.presenter_interface;

/**
 * 关联设备选择
 */
public interface CurtainPanelLinkDevicePresenterIF {
    void getAllGroup();

    void getAllDevice();

    /**
     * 删除之前绑定的设备
     */
    void deleteBindDevice();
}
