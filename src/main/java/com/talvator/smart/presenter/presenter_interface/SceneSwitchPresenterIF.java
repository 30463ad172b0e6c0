package com.talvator.smart.presenter.presenter_interface;

/**
 * 双控开关绑定
 */
public interface SceneSwitchPresenterIF {
    /**
     * 获取开关已绑定的设备
     */
    void getBingRecord();

    /**
     * 绑定 setDeviceUUIDList 中的设备
     */
    void setBingDevice();

    /**
     * 删除 deleteDeviceUUIDList 中的绑定设备
     */
    void deleteScenesSwitchBingDevice();
}
