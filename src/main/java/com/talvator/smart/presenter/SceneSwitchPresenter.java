/*
 * Reads, sets and deletes the devices bound to a scene switch through the SDK device instance.
 * Each request uses the uuid of the view's current device bean. A success reports either the list
 * of records or a CurtainPanelPresenter result key. A failure is logged and passed to onFailure
 * with the SDK's code and message. Nothing is cached here, so every call reads the device bean
 * from the view again.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.bean.SceneSwitchBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.presenter.presenter_interface.SceneSwitchPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.SceneSwitchViewIF;

import java.util.List;

/**
 * Presenter for the devices bound to a two-way switch. It reports to the view with the same
 * result keys as CurtainPanelPresenter. It is created in the view's field initialiser, so the
 * constructor only keeps the view.
 */
public class SceneSwitchPresenter implements SceneSwitchPresenterIF {
    private static final String TAG = "SceneSwitchPresenter";

    private SceneSwitchViewIF sceneSwitchViewIF;

    public SceneSwitchPresenter(SceneSwitchViewIF sceneSwitchViewIF) {
        this.sceneSwitchViewIF = sceneSwitchViewIF;
    }

    @Override
    public void getBingRecord() {
        // The record query needs both identifiers: the device id, converted with String.valueOf,
        // and the uuid; the set and delete requests use only the uuid.
        TalvaTorSdk.getDeviceInstance().getSceneSwitchBindInfo(String.valueOf(sceneSwitchViewIF.getDeviceBean().getDeviceid()),
                sceneSwitchViewIF.getDeviceBean().getUuid(), new OnSceneSwitchCallback() {
                    @Override
                    public void onSuccess(List<SceneSwitchBean> sceneSwitchBeans) {
                        // The list is passed on exactly as received, so an empty list reaches the
                        // view as an empty list.
                        sceneSwitchViewIF.getSceneBingRecordSuccess(sceneSwitchBeans);
                    }

                    // The record comes only through the list overload above.
                    @Override
                    public void onSuccess(String... result) {

                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        LogUtils.e(TAG, "getBingRecord onError: " + errorCode + "..." + message);
                        sceneSwitchViewIF.onFailure(errorCode, message);
                    }
                });
    }

    @Override
    public void setBingDevice() {
        // setDeviceUUIDList() on the view supplies the uuids to bind; the SDK result strings are
        // not passed on.
        TalvaTorSdk.getDeviceInstance().setSceneSwitchBindDevice(sceneSwitchViewIF.getDeviceBean().getUuid(),
                sceneSwitchViewIF.setDeviceUUIDList(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        // This is the same key that CurtainPanelPresenter defines, so the view's
                        // onSuccess has to switch on that constant.
                        sceneSwitchViewIF.onSuccess(CurtainPanelPresenter.BING_DEVICE_SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        LogUtils.e(TAG, "setBingDevice onError: " + errorCode + "..." + message);
                        sceneSwitchViewIF.onFailure(errorCode, message);
                    }
                });
    }

    @Override
    public void deleteScenesSwitchBingDevice() {
        TalvaTorSdk.getDeviceInstance().deleteSceneSwitchBindDevices(sceneSwitchViewIF.getDeviceBean().getUuid(),
                sceneSwitchViewIF.deleteDeviceUUIDList(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        // The delete key is different from the bind key, which is how the view
                        // tells these two results apart.
                        sceneSwitchViewIF.onSuccess(CurtainPanelPresenter.DELETE_BING_DEVICE_SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        LogUtils.e(TAG, "deleteScenesSwitchBingDevice onError: " + errorCode + "..." + message);
                        sceneSwitchViewIF.onFailure(errorCode, message);
                    }
                });
    }
}
