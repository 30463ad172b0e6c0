/*
 * Immutable record of one selected device: its uuid, name and icon resource.
 */
package com.talvator.smart.bean;

import java.io.Serializable;

/**
 * 选中的关联设备：uuid、名称和图标（资源 id）
 * Lists of it travel between screens as a Serializable extra.
 */
public class SmartScenesItemBean implements Serializable {
    private String uuid;
    private String deviceName;
    /**
     * Boxed, so it may be null; Integer and String are both Serializable, so the whole bean can
     * travel in an extra.
     */
    private Integer icon;

    public SmartScenesItemBean(String uuid, String deviceName, Integer icon) {
        this.uuid = uuid;
        this.deviceName = deviceName;
        this.icon = icon;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getIcon() {
        return icon;
    }

}
