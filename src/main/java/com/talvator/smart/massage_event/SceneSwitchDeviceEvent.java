/*
 * Event that carries the list of scene items the user picked, kept by reference from the
 * constructor to the getter.
 */
package com.talvator.smart.massage_event;

import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

/**
 * 选中的关联设备
 */
public class SceneSwitchDeviceEvent {

    private List<SmartScenesItemBean> scenesItemBeanList;

    public SceneSwitchDeviceEvent(List<SmartScenesItemBean> scenesItemBeanList) {
        this.scenesItemBeanList = scenesItemBeanList;
    }

    public List<SmartScenesItemBean> getScenesItemBeanList() {
        return scenesItemBeanList;
    }
}
