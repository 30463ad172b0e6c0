/*
 * Getters the manual add-gateway screen exposes: gateway account, password, home id and gateway
 * type.
 */
package com.talvator.smart.view.view_interface;

/**
 * 手动添加网关界面。结果经 onSuccess(tag) / onFailure(errorCode, errorMsg) 回到界面。
 */
public interface GDManualAddGatewayViewIF extends BaseViewIF {

    String gatewayAccount();

    String gatewayPassword();

    String homeId();

    String getGatewayType();
}
