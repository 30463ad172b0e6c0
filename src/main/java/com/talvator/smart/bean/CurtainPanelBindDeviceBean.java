/*
 * Mutable holder for one bindable item: a text label, an Integer icon, a flag that marks scenes,
 * and a uuid. Values are set through either constructor or the setters.
 */
package com.talvator.smart.bean;

@SuppressWarnings("unused")
public class CurtainPanelBindDeviceBean {
    private String str;
    private Integer icon;
    /**
     * Exposed as isScenes and setScenes, following the JavaBean naming for boolean properties.
     */
    private boolean isScenes;
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isScenes() {
        return isScenes;
    }

    public void setScenes(boolean scenes) {
        isScenes = scenes;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    /**
     * Leaves uuid null; use the four-argument constructor when the item needs an identifier.
     */
    public CurtainPanelBindDeviceBean(String str, Integer icon, boolean isScenes) {
        this.str = str;
        this.icon = icon;
        this.isScenes = isScenes;
    }

    public CurtainPanelBindDeviceBean(String uuid, String str, Integer icon, boolean isScenes) {
        this.uuid = uuid;
        this.str = str;
        this.icon = icon;
        this.isScenes = isScenes;
    }
}
