/*
 * Single-method listener that receives a target id and its defence status, both as ints.
 */
package com.talvator.smart.device.listener;

/**
 * 布防状态监听
 */
public interface OnDefenceListener {
    void onDefenseStatus(int targetid, int status);
}
