package com.talvator.smart.presenter.presenter_interface;

/**
 * 手动添加网关：按账号密码绑定网关到当前家庭，或在 FGC80MT 主网关下添加子网关。
 */
public interface ManualAddGatewayPresenterIF {

    /**
     * 绑定网关到当前家庭，成功后重新获取家庭信息，再以 tag 回调 onSuccess。
     *
     * @param tag "com.talvator.add_manully.DD" 或 "com.talvator.add_manully.GD"
     */
    void bindGatewayLink(String tag);

    /**
     * 添加子网关，成功回调 onSuccess("com.talvator.add_manully.child")。
     */
    void addChildGateway();
}
