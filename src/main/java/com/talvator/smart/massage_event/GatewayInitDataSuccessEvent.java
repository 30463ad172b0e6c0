package com.talvator.smart.massage_event;

/**
 * 网关数据初始化完成
 */
public class GatewayInitDataSuccessEvent {
}
