/*
 * Single callback that reports a gateway id together with an upgrade event number and a progress
 * value, both as boxed Integers.
 */
package com.talvator.smart.device.listener;

/**
 * 网关升级进度监听，event 1 和 18 带升级进度
 */
public interface OnUpdateGatewayListener {
    void onUpdateProgress(String gatewayId, Integer event, Integer progress);
}
