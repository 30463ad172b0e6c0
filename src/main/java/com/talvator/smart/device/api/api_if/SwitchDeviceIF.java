package com.talvator.smart.device.api.api_if;

import com.talvator.smart.device.callback.OnCurtainPanelCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.listener.OnSwitchListener;

import java.util.List;

/**
 * 类描述：开关功能API接口
 */

public interface SwitchDeviceIF {

    /**
     * 注册开关状态结果监听
     */
    void registerDevListener(OnSwitchListener listener);
    /**
     * 反注册开关状态结果监听
     */
    void unRegisterDevListener(OnSwitchListener listener);

    /**
     *  获取开关转向速度
     */
    void getSwitchSpeed(String deviceUUID, OnSwitchSpeedCallback callback);
    /**
     *  设置开关转向速度
     */
    void setSwitchSpeed(String deviceUUID, int speed, OnDeviceResultCallback callback);

    /**
     * 设置开关级联窗帘面板
     */
    void setBindCurtainPanelDevice(String deciceUUID, List<String> curtainPaneluuids, OnDeviceResultCallback callback);

    /**
     * 获取开关绑定窗帘面板
     */
    void getBindCurtainPanelRecord(String deciceUUID, OnCurtainPanelCallback callback);

    /**
     * 删除开关绑定的窗帘面板
     */
    void deleteCurtainPanelBindDevice(String deciceUUID, List<String> curtainPaneluuids, OnDeviceResultCallback callback);

    /**
     * 获取面板开关绑定的场景
     * @param controlDeviceId 面板的deviceId
     * @param switchUUID 面板的开关UUID
     * @param callback 回调
     */
    void getSceneSwitchBindInfo(String controlDeviceId, String switchUUID, OnSceneSwitchCallback callback);

    /**
     * 场景开关绑定场景
     * @param switchUUID 面板的开关uuid
     * @param targetSceneId 绑定场景的id
     * @param callback 回调
     */
    void setSceneSwitchBindScene(String switchUUID, String targetSceneId, OnDeviceResultCallback callback);

    /**
     * 场景开关绑定灯和开关
     * @param switchUUID 面板的开关uuid
     * @param targetUUIDs 绑定灯和开关集合
     * @param callback 回调
     */
    void setSceneSwitchBindDevice(String switchUUID, List<String> targetUUIDs, OnDeviceResultCallback callback);


    /**
     * 删除场景开关绑定的灯和开关
     * @param switchUUID 面板的开关uuid
     * @param targetUUIDs 绑定灯和开关集合
     * @param callback 回调
     */
    void deleteSceneSwitchBindDevices(String switchUUID, List<String> targetUUIDs, OnDeviceResultCallback callback);

}
