package com.talvator.smart.presenter;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.presenter.presenter_interface.BaseControlDevicePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.BaseControlDeviceViewIF;

/**
 * Presenter for an on/off device. Commands go to the SDK device instance; the state the gateway
 * reports back through OnSwitchListener is what updates the view.
 */
public class BaseControlDevicePresenter implements BaseControlDevicePresenterIF, OnSwitchListener, OnDevListener {
    private static final String TAG = "BaseControlDevicePresenter";

    private BaseControlDeviceViewIF baseControlDeviceViewIF;

    public BaseControlDevicePresenter(BaseControlDeviceViewIF baseControlDeviceViewIF) {
        this.baseControlDeviceViewIF = baseControlDeviceViewIF;
    }

    @Override
    public void registerDevListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener((OnSwitchListener) this);
        TalvaTorSdk.getDeviceInstance().registerDevListener((OnDevListener) this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener((OnSwitchListener) this);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener((OnDevListener) this);
    }

    @Override
    public void getSwitchStatus() {
        TalvaTorSdk.getDeviceInstance().getDeviceStatus(baseControlDeviceViewIF.uuid(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // result[0] 开关状态, result[1] 在线状态
                baseControlDeviceViewIF.showDeviceStatus(Integer.parseInt(result[0]));
                baseControlDeviceViewIF.showDeviceOnline(Integer.parseInt(result[1]));
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getSwitchStatus onError: " + errorCode + "..." + message);
                baseControlDeviceViewIF.onFailure(errorCode, message);
            }
        });
    }

    @Override
    public void openDeviceSwitch() {
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(baseControlDeviceViewIF.openDevice(), switchCallback);
    }

    @Override
    public void closeDeviceSwitch() {
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(baseControlDeviceViewIF.closeDevice(), switchCallback);
    }

    @Override
    public void controlSoundAndLightAlarmSwitch(int onoff) {
        TalvaTorSdk.getDeviceInstance().setAlarmSwitch(baseControlDeviceViewIF.uuid(), onoff, switchCallback);
    }

    /**
     * The icons are not changed here: the new state arrives through onSwitchStatus.
     */
    private OnDeviceResultCallback switchCallback = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... result) {
            baseControlDeviceViewIF.setSwitchSuccess(result[0]);
        }

        @Override
        public void onError(String errorCode, String message) {
            LogUtils.e(TAG, "switch onError: " + errorCode + "..." + message);
            baseControlDeviceViewIF.onFailure(errorCode, message);
        }
    };

    @Override
    public void onSwitchStatus(String uuid, int status) {
        // Reports for other devices are ignored.
        if (uuid.equals(baseControlDeviceViewIF.uuid())) {
            baseControlDeviceViewIF.showDeviceStatus(status);
        }
    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {
        if (uuid.equals(baseControlDeviceViewIF.uuid())) {
            baseControlDeviceViewIF.updateName(name);
        }
    }

    @Override
    public void onOnlineStatus(NoticeBean deviceInfo, boolean onlineStatus) {

    }

    @Override
    public void onTrigger(NoticeBean deviceInfo) {

    }

    @Override
    public void onAlarmStatusChanged(NoticeBean deviceInfo, DeviceAlarmStatus deviceAlarmStatus) {

    }

    @Override
    public void onTemp(NoticeBean deviceInfo) {

    }

    @Override
    public void onVoltageStatus(NoticeBean deviceInfo, boolean status) {

    }

    @Override
    public void onEnergy(NoticeBean deviceInfo, int energy) {

    }

    @Override
    public void onHumidity(NoticeBean deviceInfo) {

    }

    @Override
    public void onRemoved(NoticeBean deviceInfo) {

    }

    @Override
    public void onAdd(NoticeBean deviceInfo) {

    }

    @Override
    public void onDevRssi(NoticeBean deviceInfo) {

    }

    @Override
    public void onGatewayStatus(GatewayResponse.GatewayBean gatewayBean) {

    }
}
