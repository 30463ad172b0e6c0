/*
 * Immutable row data for the switch binding list: an id, display text and an optional icon
 * resource.
 */
package com.talvator.smart.bean;

/**
 * 开关绑定列表的一行：设备或场景；isScenes 区分两者
 */
public class SceneSwitchBingDeviceOrSceneBean {
    private String uuid;
    private String str;
    /**
     * Boxed so it can be null; null and 0 both mean no icon, and the adapter then shows its
     * default image.
     */
    private Integer icon;
    private boolean isScenes;

    public SceneSwitchBingDeviceOrSceneBean(String uuid, String str, Integer icon, boolean isScenes) {
        this.uuid = uuid;
        this.str = str;
        this.icon = icon;
        this.isScenes = isScenes;
    }

    public String getUuid() {
        return uuid;
    }

    public String getStr() {
        return str;
    }

    public Integer getIcon() {
        return icon;
    }

    public boolean isScenes() {
        return isScenes;
    }
}
