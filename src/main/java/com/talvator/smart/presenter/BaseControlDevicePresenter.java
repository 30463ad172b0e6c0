/*
 * Drives the control screen of one device, identified by the view's uuid. Queries and commands go
 * to the SDK device instance, and their callbacks report straight to the view. The presenter also
 * registers itself as a push listener, so each registerDevListener call should be matched by
 * unRegisterDevListener when the view goes away. Every command that changes a switch uses one
 * shared callback, which only confirms the request.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.presenter.presenter_interface.BaseControlDevicePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.BaseControlDeviceViewIF;

/**
 * Presenter for an on/off device. Commands go to the SDK device instance; the state the gateway
 * reports back through OnSwitchListener is what updates the view.
 */
public class BaseControlDevicePresenter implements BaseControlDevicePresenterIF, OnSwitchListener {
    private static final String TAG = "BaseControlDevicePresenter";

    private BaseControlDeviceViewIF baseControlDeviceViewIF;

    public BaseControlDevicePresenter(BaseControlDeviceViewIF baseControlDeviceViewIF) {
        this.baseControlDeviceViewIF = baseControlDeviceViewIF;
    }

    @Override
    public void registerDevListener() {
        // Registers this object itself, so onSwitchStatus below starts receiving pushes for every
        // device.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void getSwitchStatus() {
        // The uuid is read from the view when the call is made, not stored here, so the view must
        // already know its device.
        TalvaTorSdk.getDeviceInstance().getDeviceStatus(baseControlDeviceViewIF.uuid(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // result[0] 开关状态, result[1] 在线状态
                baseControlDeviceViewIF.showDeviceStatus(Integer.parseInt(result[0]));
                // A result of {"1", "0"} shows status 1 and online state 0; fewer than two
                // entries, or an entry that is not a number, makes this callback throw.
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
        // The view supplies the whole argument for setDeviceSwitchStatus, so the view decides
        // which device is switched and to which state.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(baseControlDeviceViewIF.openDevice(), switchCallback);
    }

    @Override
    public void closeDeviceSwitch() {
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(baseControlDeviceViewIF.closeDevice(), switchCallback);
    }

    @Override
    public void controlSoundAndLightAlarmSwitch(int onoff) {
        // onoff is forwarded exactly as given, with no range check here.
        TalvaTorSdk.getDeviceInstance().setAlarmSwitch(baseControlDeviceViewIF.uuid(), onoff, switchCallback);
    }

    /**
     * The icons are not changed here: the new state arrives through onSwitchStatus.
     */
    private OnDeviceResultCallback switchCallback = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... result) {
            // Only the first result entry reaches the view; any further entries are dropped.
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
            // A pushed status is shown as it arrives and does not change the online display,
            // unlike getSwitchStatus.
            baseControlDeviceViewIF.showDeviceStatus(status);
        }
    }
}
