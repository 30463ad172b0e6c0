/*
 * Per-channel device record for the smart2 screens. It holds the uuid, type code, snid, names and
 * states for channels 0 to 3, the name, state, type number and channel index of the one channel it
 * stands for, and a UI selection flag. It is Serializable so BaseDevice2Activity can receive it as
 * an intent extra, and Cloneable so one bean can be copied per channel.
 */
package com.talvator.smart2.device.bean;

import java.io.Serializable;

/**
 * 智能页的设备（一路一个）
 * deviceType is "0x" + 4 hex digits of class + 4 of zone, upper case, e.g. "0x00020002".
 * FbDeviceUtils.getDeviceType2 fills type, index, name and state for each channel and keeps a
 * clone per channel; a shallow copy is enough since every field is a value.
 */
public class DeviceBean2 implements Serializable, Cloneable {
    private String uuid;
    private String deviceType;
    private String snid;
    private String name;
    /**
     * name0 to name3 and state0 to state3 hold every channel's values, while name and state hold
     * only the values of the channel this copy stands for.
     */
    private String name0;
    private String name1;
    private String name2;
    private String name3;
    /**
     * 当前这一路的状态，"0" 关 "1" 开
     */
    private String state;
    private String state0;
    private String state1;
    private String state2;
    private String state3;
    /**
     * FbDeviceUtils 的类型序号
     */
    private int type;
    /**
     * 第几路，从 0 开始
     */
    private int index;
    /**
     * UI-only flag, false by default, that SceneActionDeviceRecycleAdapter2 reads to pick the row
     * icon. It is serialized and cloned along with the device data.
     */
    private boolean selectState;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName0() {
        return name0;
    }

    public void setName0(String name0) {
        this.name0 = name0;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState0() {
        return state0;
    }

    public void setState0(String state0) {
        this.state0 = state0;
    }

    public String getState1() {
        return state1;
    }

    public void setState1(String state1) {
        this.state1 = state1;
    }

    public String getState2() {
        return state2;
    }

    public void setState2(String state2) {
        this.state2 = state2;
    }

    public String getState3() {
        return state3;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    /**
     * Narrows the return type to DeviceBean2 and makes the method public, so callers can copy a
     * bean without a cast. super.clone copies field by field, so the copy shares the same String
     * instances, which cannot change.
     */
    @Override
    public DeviceBean2 clone() {
        try {
            return (DeviceBean2) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen: this class is Cloneable.
            throw new AssertionError(e);
        }
    }
}
