/*
 * Holds one scene-switch binding record as a list of target uuids, set once in the constructor and
 * read through its getter.
 */
package com.talvator.smart.device.bean;

import java.util.List;

/**
 * 场景开关的绑定记录：targetuuids 为绑定的灯和开关
 */
public class SceneSwitchBean {
    List<String> targetuuids;

    public SceneSwitchBean(List<String> targetuuids) {
        this.targetuuids = targetuuids;
    }

    public List<String> getTargetuuids() {
        return targetuuids;
    }
}
