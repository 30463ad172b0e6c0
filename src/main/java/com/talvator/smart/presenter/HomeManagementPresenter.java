/*
 * Loads the user's homes and lets the user leave one, both through the SDK user instance. Neither
 * success passes data to the view: the list refresh only calls updateData, and leaving a home
 * hands back the id and list position that the view supplied. Failures are logged and reported to
 * the view's onFailure.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.HomeManagementPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeManagementViewIF;

/**
 * Presenter for the home list. The SDK refreshes its cached user; the view rebuilds its rows
 * from that cache in updateData.
 */
public class HomeManagementPresenter implements HomeManagementPresenterIF {
    private static final String TAG = "HomeManagementPresenter";

    private HomeManagementViewIF homeManagementViewIF;

    public HomeManagementPresenter(HomeManagementViewIF homeManagementViewIF) {
        this.homeManagementViewIF = homeManagementViewIF;
    }

    /**
     * 获取所有家庭信息
     */
    @Override
    public void getAllHomeInfo() {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // Called with no arguments; whatever the SDK puts in result is not passed on.
                homeManagementViewIF.updateData();
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getAllHomeInfo onError: " + errorCode + " " + message);
                homeManagementViewIF.onFailure(errorCode, message);
            }
        });
    }

    /**
     * 退出家庭
     */
    @Override
    public void quitHome(String homeid, int position) {
        // homeid and position are captured by the callback and handed back unchanged, so for
        // example quitHome("h1", 2) ends in exitHomeSuccess("h1", 2).
        TalvaTorSdk.getUserInstance().quitHome(homeid, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                homeManagementViewIF.exitHomeSuccess(homeid, position);
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "quitHome onError: " + errorCode + " " + message);
                homeManagementViewIF.onFailure(errorCode, message);
            }
        });
    }
}
