/*
 * Sends two SDK requests in a fixed order: getAllDevice is started only from getAllGroup's success
 * callback, so devices are never requested when the group load fails. Both error callbacks lead to
 * initDataFailure, and the device success callback both posts the event and finishes, so every
 * outcome ends with this screen closing.
 */
package com.talvator.smart.view.activity.gateway;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Loads the new gateway's rooms and then its devices. When both have arrived it posts
 * GatewayInitDataSuccessEvent, which also closes VerifyGatewayNetworkActivity, and closes itself.
 * A failure shows the message and closes only this screen, so the verify screen can try again.
 */
public class GatewayInitDataActivity extends BaseToolBarActivity {
    private static final String TAG = "GatewayInitDataActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_init_data;
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.gateway_init_data_title));
    }

    @Override
    protected void initData() {
        //加载房间，再加载设备
        TalvaTorSdk.getDeviceInstance().getAllGroup(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groupList) {
                // The groups are not kept here; only their count is logged.
                LogUtils.e(TAG, "getAllGroup...onSuccess: " + groupList.size());
                getAllDevice();
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getAllGroup...onError: " + errorCode + "..." + message);
                initDataFailure(message);
            }
        });
    }

    private void getAllDevice() {
        TalvaTorSdk.getDeviceInstance().getAllDevice(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> deviceList) {
                LogUtils.e(TAG, "getAllDevice...onSuccess: " + deviceList.size());
                // The event carries no data, so subscribers learn only that both loads succeeded.
                EventBus.getDefault().post(new GatewayInitDataSuccessEvent());
                finish();
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getAllDevice...onError: " + errorCode + "..." + message);
                initDataFailure(message);
            }
        });
    }

    private void initDataFailure(String message) {
        // The SDK message is appended straight after the localized text, with no separator.
        showToast(getResources().getString(R.string.gateway_init_data_failure) + message);
        // finish is called on every outcome, so this screen never stays open after the loads.
        finish();
    }
}
