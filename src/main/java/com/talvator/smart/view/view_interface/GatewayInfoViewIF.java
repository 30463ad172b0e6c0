/*
 * Gateway info screen contract. Getters supply the account, password, name, home id, upgrade type
 * and upgrade URL. Callbacks report the results of renaming, unbinding, deleting a child gateway
 * and restoring factory settings. The upgrade callbacks cover the fetched version list, the start
 * of the upgrade, its progress and a GD-only failure step.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.response.GatewayVersionResponse;

import java.util.List;

/**
 * 网关信息界面，GatewayInfoPresenter 的视图。
 */
public interface GatewayInfoViewIF extends BaseViewIF {

    String gatewayAccount();

    String gatewayPassword();

    String gatewayName();

    String homeId();

    /** 升级类型：1 GD网关，2 DD网关，3 GM网关 */
    int upgradeType();

    /** 最新版本的升级地址 */
    String upgradeUrl();

    void updateGatewayNameSuccess(String msg);

    void unBindGatewaySuccess(String msg);

    void deleteChildGatewaySuccess();

    void restoreFactorySettingsSuccessfully(String msg);

    void getNewGatewaySuccess(List<GatewayVersionResponse> versionList);

    void startUpgrade();

    void updateProgress(int progress);

    /**
     * GD网关升级失败
     *
     * @param step 1 备份失败，2 升级失败，3 恢复失败
     */
    void updateGatewayErrorForGD(int step);
}
