/*
 * Mutable holder that pairs a device uid and a uuid with a list of target uuids. Each setter
 * returns this, so the values can be set in one chained expression.
 */
package com.talvator.smart.device.bean;

import java.util.List;

public class CurtainPanelBean {
    String deviceuid;
    String uuid;
    List<String> targetuuids;

    public String getDeviceuid() {
        return deviceuid;
    }

    public CurtainPanelBean setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public CurtainPanelBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public List<String> getTargetuuids() {
        return targetuuids;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through here.
     */
    public CurtainPanelBean setTargetuuids(List<String> targetuuids) {
        this.targetuuids = targetuuids;
        return this;
    }
}
