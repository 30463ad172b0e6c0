/*
 * Mutable holder of device data with many optional fields: values, uuids, target and curtain panel
 * lists, a scene id, child devices and firmware package data. Every setter returns this, so a
 * caller can chain only the fields it needs and leave the rest null. The numeric fields are boxed
 * Integers, which lets an unset number be told apart from an explicit 0.
 */
package com.talvator.smart.device.bean;

import java.util.List;

/**
 *      设备信息
 */
@SuppressWarnings("unused")

public class DeviceInfo {
    /**
     * Fields are package-private, so code in this package can read and write them without the
     * accessors.
     */
    String packageData;
    String FirmwareVersion;
    List<String> targetuuids;
    /**
     * 场景id
     */
    String targetsceneid;
    /**
     * Stored by reference through setChilddevices; the list is not copied.
     */
    List<ChildDevice> childdevices;
    Integer InfraredDeviceType;
    Integer option;
    Integer packagenumber;
    Integer time;
    Integer hue;
    String value;
    String uuid;
    String valueother;
    String name;
    Integer number;

    String deviceuid;

    String FunctionKey;

    public String getName() {
        return name;
    }

    public DeviceInfo setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getPackagenumber() {
        return packagenumber;
    }

    public DeviceInfo setPackagenumber(Integer packagenumber) {
        this.packagenumber = packagenumber;
        return this;
    }

    public Integer getNumber() {
        return number;
    }

    public DeviceInfo setNumber(Integer number) {
        this.number = number;
        return this;
    }

    public String getPackageData() {
        return packageData;
    }

    public DeviceInfo setPackageData(String packageData) {
        this.packageData = packageData;
        return this;
    }

    public Integer getTime() {
        return time;
    }

    public DeviceInfo setTime(Integer time) {
        this.time = time;
        return this;
    }

    public Integer getHue() {
        return hue;
    }

    public DeviceInfo setHue(Integer hue) {
        this.hue = hue;
        return this;
    }

    public Integer getOption() {
        return option;
    }

    public DeviceInfo setOption(Integer option) {
        this.option = option;
        return this;
    }

    public List<String> getTargetuuids() {
        return targetuuids;
    }

    public DeviceInfo setTargetuuids(List<String> targetuuids) {
        this.targetuuids = targetuuids;
        return this;
    }

    /**
     * Backed by the curtainpaneluuids field declared further down, not by targetuuids.
     */
    public List<String> getCurtainPaneluuids() {
        return curtainpaneluuids;
    }

    public DeviceInfo setCurtainPaneluuids(List<String> curtainpaneluuids) {
        this.curtainpaneluuids = curtainpaneluuids;
        return this;
    }

    public String getTargetsceneid() {
        return targetsceneid;
    }

    public DeviceInfo setTargetsceneid(String targetsceneid) {
        this.targetsceneid = targetsceneid;
        return this;
    }

    /**
     * Read and written only through getCurtainPaneluuids and setCurtainPaneluuids above.
     */
    List<String> curtainpaneluuids;

    public List<ChildDevice> getChilddevices() {
        return childdevices;
    }

    public DeviceInfo setChilddevices(List<ChildDevice> childdevices) {
        this.childdevices = childdevices;
        return this;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public DeviceInfo setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
        return this;
    }

    public Integer getInfraredDeviceType() {
        return InfraredDeviceType;
    }

    /**
     * Assigns without this. because the capitalised field name differs from the parameter name;
     * the same holds for the FirmwareVersion and FunctionKey setters.
     */
    public DeviceInfo setInfraredDeviceType(Integer infraredDeviceType) {
        InfraredDeviceType = infraredDeviceType;
        return this;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public DeviceInfo setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
        return this;
    }

    public String getFunctionKey() {
        return FunctionKey;
    }

    public DeviceInfo setFunctionKey(String functionKey) {
        FunctionKey = functionKey;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public DeviceInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Leaves every field null, for callers that fill in only the fields they need through the
     * chained setters.
     */
    public DeviceInfo() {
    }

    /**
     * Sets only uuid; every other field stays null.
     */
    public DeviceInfo(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sets uuid and value only; constructors cannot be chained, so any further fields are added
     * with the setters afterwards.
     */
    public DeviceInfo(String uuid, String value) {
        this.uuid = uuid;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public DeviceInfo setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValueother() {
        return valueother;
    }

    public DeviceInfo setValueother(String valueother) {
        this.valueother = valueother;
        return this;
    }
}
