package com.talvator.smart.app.bean;

/**
 * 应用版本信息
 */
public class AppInfoBean {
}
