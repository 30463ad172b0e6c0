/*
 * Serves a device-picking view with three separate requests to the SDK device instance: rooms,
 * devices, and removal of the panel's bound devices. Each success goes straight to the view. Each
 * failure is logged and passed to the view's onFailure with the SDK's code and message. The view
 * field is protected and the delete callback is a field, so a subclass can send a different delete
 * request and still report the same way.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.presenter.presenter_interface.CurtainPanelLinkDevicePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.CurtainPanelLinkDeviceViewIF;

import java.util.List;

/**
 * Presenter of the device picker: loads the rooms and the devices, and deletes the panel's
 * previous binding before the new selection is returned.
 */
public class CurtainPanelLinkDevicePresenter implements CurtainPanelLinkDevicePresenterIF {
    private static final String TAG = "CurtainPanelLinkDevicePresenter";

    protected CurtainPanelLinkDeviceViewIF linkDeviceViewIF;

    public CurtainPanelLinkDevicePresenter(CurtainPanelLinkDeviceViewIF linkDeviceViewIF) {
        this.linkDeviceViewIF = linkDeviceViewIF;
    }

    @Override
    public void getAllGroup() {
        // Neither getAllGroup nor getAllDevice depends on the other, so the view may call them in
        // any order.
        TalvaTorSdk.getDeviceInstance().getAllGroup(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                linkDeviceViewIF.getAllGroupSuccess(groupBeans);
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getAllGroup onError: " + errorCode + "..." + message);
                linkDeviceViewIF.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void getAllDevice() {
        TalvaTorSdk.getDeviceInstance().getAllDevice(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> deviceBeans) {
                linkDeviceViewIF.getAllDeviceList(deviceBeans);
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getAllDevice onError: " + errorCode + "..." + message);
                linkDeviceViewIF.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void deleteBindDevice() {
        // Both the panel uuid and the uuids to unbind are read from the view when the call is
        // made.
        TalvaTorSdk.getDeviceInstance().deleteCurtainPanelBindDevice(linkDeviceViewIF.uuid(),
                linkDeviceViewIF.deleteDeviceUUIDList(), deleteCallback);
    }

    /**
     * Shared with ScenesSwitchLinkDevicePresenter, whose delete differs only in the SDK call.
     */
    protected OnDeviceResultCallback deleteCallback = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... result) {
            // Reports with CurtainPanelPresenter's delete key so the view can tell this result
            // from its other onSuccess keys; the SDK result strings are ignored.
            linkDeviceViewIF.onSuccess(CurtainPanelPresenter.DELETE_BING_DEVICE_SUCCESS);
        }

        @Override
        public void onError(String errorCode, String message) {
            LogUtils.e(TAG, "deleteBindDevice onError: " + errorCode + "..." + message);
            // The log text stays the same for every request that shares this callback.
            linkDeviceViewIF.onFailure(errorCode, message);
        }
    };
}
