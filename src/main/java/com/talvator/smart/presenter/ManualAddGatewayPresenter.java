/*
 * Adds a gateway in one of two ways: by binding it to a home through the user service, or by
 * adding it as a child gateway through the second device instance. Binding runs as a chain: bind
 * first, then reload the home list. The view's onSuccess receives the caller's tag only after both
 * steps succeed. Adding a child gateway takes one request and then reports the fixed
 * ADD_CHILD_GATEWAY_SUCCESS key. Every failure reaches the view's onFailure.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.ManualAddGatewayPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GDManualAddGatewayViewIF;

/**
 * Presenter of ManualAddGatewayActivity. Binding goes through the account service and is followed
 * by a reload of the home list, so the view finds the new bind in the current home when onSuccess
 * arrives.
 */
public class ManualAddGatewayPresenter implements ManualAddGatewayPresenterIF {

    private static final String TAG = "ManualAddGatewayPresenter";
    /** 添加子网关成功 */
    public static final String ADD_CHILD_GATEWAY_SUCCESS = "com.talvator.add_manully.child";
    /** 绑定后重新获取家庭信息失败 */
    public static final String GET_HOME_INFO_FAILURE = "com.talvator.get_home_info_failure";

    private GDManualAddGatewayViewIF gdManualAddGatewayViewIF;

    public ManualAddGatewayPresenter(GDManualAddGatewayViewIF gdManualAddGatewayViewIF) {
        this.gdManualAddGatewayViewIF = gdManualAddGatewayViewIF;
    }

    @Override
    public void bindGatewayLink(String tag) {
        // The home id, account and password are all read from the view when the call is made; tag
        // is never sent, only echoed back.
        TalvaTorSdk.getUserInstance().bindGateway(gdManualAddGatewayViewIF.homeId(),
                gdManualAddGatewayViewIF.gatewayAccount(),
                gdManualAddGatewayViewIF.gatewayPassword(), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        LogUtils.e(TAG, "bindGateway...onSuccess: " + tag);
                        // tag is carried through the reload so the view can tell which bind
                        // finished; for example bindGatewayLink("scan") ends in onSuccess("scan").
                        getHomeInfo(tag);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        LogUtils.e(TAG, "bindGateway...onError: " + errorCode + "..." + message);
                        gdManualAddGatewayViewIF.onFailure(errorCode, message);
                    }
                });
    }

    /**
     * 绑定网关后重新获取家庭信息，成功后才通知界面
     */
    private void getHomeInfo(String tag) {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                gdManualAddGatewayViewIF.onSuccess(tag);
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getHomeInfoList...onError: " + errorCode + "..." + message);
                // The SDK message is replaced by GET_HOME_INFO_FAILURE. A failed bind keeps the
                // SDK message, so the view can tell a failed reload after a successful bind from a
                // failed bind.
                gdManualAddGatewayViewIF.onFailure(errorCode, GET_HOME_INFO_FAILURE);
            }
        });
    }

    @Override
    public void addChildGateway() {
        // Uses getDeviceInstance2 rather than the instance the other presenters use; the account
        // and password come from the same view fields as in the bind.
        TalvaTorSdk.getDeviceInstance2().addChildGateway(gdManualAddGatewayViewIF.gatewayAccount(),
                gdManualAddGatewayViewIF.gatewayPassword(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        LogUtils.e(TAG, "addChildGateway...onSuccess");
                        gdManualAddGatewayViewIF.onSuccess(ADD_CHILD_GATEWAY_SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        LogUtils.e(TAG, "addChildGateway...onError: " + errorCode + "..." + message);
                        gdManualAddGatewayViewIF.onFailure(errorCode, message);
                    }
                });
    }
}
