/*
 * Delivers the gateway's rooms as GroupBean items on success, or an error code with a message.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

/**
 * 网关下所有房间回调
 */
public interface OnGroupCallback {
    void onSuccess(List<GroupBean> groupList);

    void onError(String errorCode, String message);
}
