package com.talvator.smart.bean;

/**
 * 中央空调的名称
 */
public class CentralAirNameBean {
}
