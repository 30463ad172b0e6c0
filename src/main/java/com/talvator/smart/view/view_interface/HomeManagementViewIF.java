package com.talvator.smart.view.view_interface;

/**
 * 家庭管理
 */
public interface HomeManagementViewIF extends BaseViewIF {

    /**
     * The home list was fetched again; the view rebuilds its rows from the SDK's cached user.
     */
    void updateData();

    /**
     * 退出家庭成功. position is the row the quit was started from.
     */
    void exitHomeSuccess(String home_id, int position);
}
