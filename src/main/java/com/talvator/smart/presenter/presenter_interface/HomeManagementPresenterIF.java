package com.talvator.smart.presenter.presenter_interface;

/**
 * 家庭管理
 */
public interface HomeManagementPresenterIF {

    /**
     * 获取所有家庭信息
     */
    void getAllHomeInfo();

    /**
     * 退出家庭. position is handed back to the view with exitHomeSuccess.
     */
    void quitHome(String homeid, int position);
}
