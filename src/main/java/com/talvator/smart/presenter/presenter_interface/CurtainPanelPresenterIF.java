/*
 * Calls a curtain panel screen makes: bind, read and delete the panel's linked devices, listen for
 * device records, and drive the curtain.
 */
package com.talvator.smart.presenter.presenter_interface;

/**
 * 窗帘面板
 */
public interface CurtainPanelPresenterIF {
    void setBindCurtainPanelDevice();

    void getBindCurtainPanelRecord();

    void deleteCurtainPanelBindDevice();

    void registerDevRecord();

    void unRegisterDevRecord();

    /**
     * 开、暂停、关窗帘，命令取自 getDeviceInfo
     */
    void openOrCloseCurtain();
}
