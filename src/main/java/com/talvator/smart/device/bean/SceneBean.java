package com.talvator.smart.device.bean;

/**
 * 场景
 */
public class SceneBean {
}
