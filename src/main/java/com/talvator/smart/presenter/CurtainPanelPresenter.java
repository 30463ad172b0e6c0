/*
 * Connects a curtain panel screen to the device SDK. Each action method reads the panel UUID and
 * any device list from the view interface, makes one asynchronous SDK call, and reports back to
 * the same view. The view receives onSuccess with one of the string constants below, a data
 * callback, or onFailure with the SDK error code. The presenter is also a device listener, but of
 * those events only a name update reaches the view. registerDevRecord and unRegisterDevRecord pass
 * this same instance to the SDK's register and unregister calls.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.CurtainPanelBean;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnCurtainPanelCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.presenter.presenter_interface.CurtainPanelPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.CurtainPanelIF;

import java.util.List;

public class CurtainPanelPresenter implements CurtainPanelPresenterIF, OnDevListener {
    private static final String TAG = "SceneSwitchPresenter";


    /**
     * 绑定设备成功
     */
    public static final String BING_DEVICE_SUCCESS = "com.talvator.bing_device_success";
    /**
     * 获取绑定设备成功
     */
    public static final String GET_BING_RECORD_SUCCESS = "com.talvator.get_bing_record_success";
    /**
     * 绑定场景成功
     */
    public static final String BING_SCENES_SUCCESS = "com.talvator.bing_Scenes_Success";
    /**
     * 删除绑定设备成功
     */
    public static final String DELETE_BING_DEVICE_SUCCESS = "com.talvator.delete_bing_device_success";


    /**
     * Both the source of request inputs (getDeviceBean, the UUID lists, getDeviceInfo) and the
     * target of every callback, so it must stay usable until pending requests answer.
     */
    private CurtainPanelIF curtainPanelIF;

    public CurtainPanelPresenter(CurtainPanelIF curtainPanelIF) {
        this.curtainPanelIF = curtainPanelIF;
    }


    /**
     * 设置窗帘面板绑定设备
     */
    @Override
    public void setBindCurtainPanelDevice() {
        // The UUID list comes from setDeviceUUIDList as it stands. The SDK's success strings are
        // ignored and the view only receives BING_DEVICE_SUCCESS.
        TalvaTorSdk.getDeviceInstance().setBindCurtainPanelDevice(curtainPanelIF.getDeviceBean().getUuid(),
                curtainPanelIF.setDeviceUUIDList(), new OnDeviceResultCallback() {

                    @Override
                    public void onSuccess(String... result) {
                        curtainPanelIF.onSuccess(BING_DEVICE_SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        curtainPanelIF.onFailure(errorCode, message);
                    }
                });
    }

    /**
     * 获取窗帘面板的绑定记录
     */
    @Override
    public void getBindCurtainPanelRecord() {
        // OnCurtainPanelCallback has two onSuccess overloads; the records are handled in the List
        // overload below.
        TalvaTorSdk.getDeviceInstance().getBindCurtainPanelRecord(curtainPanelIF.getDeviceBean().getUuid(), new OnCurtainPanelCallback() {
            @Override
            public void onSuccess(List<CurtainPanelBean> bindDevList) {
                // A null list is reported as failure with code "-1" and an empty message. An empty
                // list still counts as success and reaches getCurtainBingRecordSuccess. The
                // success constant is sent before the data.
                if (bindDevList != null) {
                    curtainPanelIF.onSuccess(GET_BING_RECORD_SUCCESS);
                    curtainPanelIF.getCurtainBingRecordSuccess(bindDevList);
                } else {
                    curtainPanelIF.onFailure("-1", "");
                }
            }

            // Left empty, so a result delivered through this overload produces no view update.
            @Override
            public void onSuccess(String... result) {

            }

            @Override
            public void onError(String errorCode, String message) {
                // 209 only closes the waiting dialog; any other error goes to onFailure.
                if ("209".equals(errorCode)) {
                    curtainPanelIF.dismissImmediatelyAwaitDialog();
                } else {
                    curtainPanelIF.onFailure(errorCode, message);
                }
            }
        });

    }

    @Override
    public void deleteCurtainPanelBindDevice() {
        // Removes the bindings listed by deleteDeviceUUIDList from this panel. Success sends
        // DELETE_BING_DEVICE_SUCCESS, and failure passes the SDK code and message through
        // unchanged.
        TalvaTorSdk.getDeviceInstance().deleteCurtainPanelBindDevice(curtainPanelIF.getDeviceBean().getUuid(), curtainPanelIF.deleteDeviceUUIDList(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                curtainPanelIF.onSuccess(DELETE_BING_DEVICE_SUCCESS);
                Log.e(TAG, "deleteScenesSwitchBingDevice "+" onSuccess: 删除成功");
            }

            @Override
            public void onError(String errorCode, String message) {
                curtainPanelIF.onFailure(errorCode, message);
                Log.e(TAG, "deleteScenesSwitchBingDevice "+" onError: "+errorCode+"..."+message);
            }
        });
    }


    /**
     * 注册设备监听器
     */
    @Override
    public void registerDevRecord() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    /**
     * 注销设备监听器
     */
    @Override
    public void unRegisterDevRecord() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }



    /**
     * 开关窗帘
     */
    @Override
    public void openOrCloseCurtain() {
        // On success the view is not notified at all, and only the log records it. Only a failure
        // reaches the view, through onFailure.
        TalvaTorSdk.getDeviceInstance().setDeviceSwitchStatus(curtainPanelIF.getDeviceInfo(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "openOrCloseCurtain "+" onSuccess: ");
            }


            @Override
            public void onError(String errorCode, String message) {
                Log.e(TAG, "openOrCloseCurtain "+"onError: "+errorCode+"..."+message);
                curtainPanelIF.onFailure(errorCode, message);
            }
        });
    }



    /**
     * Rename events are forwarded with the same uuid and name. The view decides whether they
     * concern this panel.
     */
    @Override
    public void onDevInfoUpdateName(String uuid,String name) {
        curtainPanelIF.onDevInfoUpdateName(uuid,name);
    }

    /**
     * This and the remaining listener callbacks are empty, so online, alarm, sensor, add/remove,
     * signal and gateway events are ignored by this screen.
     */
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
