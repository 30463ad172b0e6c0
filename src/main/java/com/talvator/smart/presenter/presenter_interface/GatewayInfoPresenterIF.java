/*
 * Calls a gateway info screen makes on its presenter, with separate GM and GD variants for version
 * checks, upgrade, backup and recovery.
 */
package com.talvator.smart.presenter.presenter_interface;

/**
 * 网关信息：查询、改名、解绑、恢复出厂设置、删除子网关、版本检查与升级。
 */
public interface GatewayInfoPresenterIF {

    void getGatewayInfo();

    void updateGatewayName();

    void unBindGateway();

    void deleteChildGateway();

    void gatewayFactoryReset();

    void getHomeInfo();

    void getGatewayNewVersion();

    void getGatewayNewVersionForGm();

    void sendUpdateGatewayInstruction();

    void getGatewayType();

    void backupGatewayForGD();

    void recoverGatewayForGD();

    /**
     * The package address and its MD5 are both passed in by the caller rather than fetched by the
     * presenter.
     */
    void upgradeForGM(String url, String md5);

    void registerDevListener();

    void unRegisterDevListener();
}
