/*
 * Serializable device record passed between screens; after construction, only the name can be
 * changed.
 */
package com.talvator.smart.device.bean;

import java.io.Serializable;

/**
 * 设备信息：uuid 末尾两位为 endPoint（十六进制），deviceid 为设备类别，snid 为型号
 */
public class DeviceBean implements Serializable {
    /**
     * Fields are package-private, so code in this package can read and write them directly,
     * bypassing the getters.
     */
    String uuid;
    String deviceuid;
    String name;
    int online;
    int onoff;
    int deviceid;
    int zonetype;
    String snid;

    /**
     * Arguments are stored as given; nothing is checked or parsed.
     */
    public DeviceBean(String uuid, String deviceuid, String name, int online, int onoff, int deviceid, int zonetype, String snid) {
        this.uuid = uuid;
        this.deviceuid = deviceuid;
        this.name = name;
        this.online = online;
        this.onoff = onoff;
        this.deviceid = deviceid;
        this.zonetype = zonetype;
        this.snid = snid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter, so a rename updates the record without rebuilding it.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 0 离线，1 在线
     */
    public int getOnline() {
        return online;
    }

    /**
     * 0 关；窗帘为 0 关 1 开 2 暂停
     */
    public int getOnoff() {
        return onoff;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public int getZonetype() {
        return zonetype;
    }

    public String getSnid() {
        return snid;
    }
}
