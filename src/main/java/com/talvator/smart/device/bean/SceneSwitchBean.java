package com.talvator.smart.device.bean;

import java.util.List;

/**
 * 场景开关的绑定记录：uuid 为面板开关，targetuuids 为绑定的灯和开关，targetsceneid 为绑定的场景
 */
public class SceneSwitchBean {
    String deviceuid;
    String uuid;
    List<String> targetuuids;
    String targetsceneid;

    public SceneSwitchBean(String deviceuid, String uuid, List<String> targetuuids, String targetsceneid) {
        this.deviceuid = deviceuid;
        this.uuid = uuid;
        this.targetuuids = targetuuids;
        this.targetsceneid = targetsceneid;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public String getUuid() {
        return uuid;
    }

    public List<String> getTargetuuids() {
        return targetuuids;
    }

    public String getTargetsceneid() {
        return targetsceneid;
    }
}
