package com.talvator.smart.massage_event;

/**
 * 网关有变化，需要刷新网关信息
 */
public class UpdateGatewayEvent {
}
