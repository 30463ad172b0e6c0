/*
 * Delivers the backend's firmware versions as a list of GatewayVersionResponse on success, or an
 * error code and message on failure.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.device.bean.response.GatewayVersionResponse;

import java.util.List;

/**
 * 获取后台网关版本回调
 */
public interface OnGetGatewayVersionCallback {
    void onSuccess(List<GatewayVersionResponse> versionList);

    void onError(String errorCode, String message);
}
