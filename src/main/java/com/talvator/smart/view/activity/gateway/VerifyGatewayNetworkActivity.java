/*
 * Checks that a gateway is reachable on the network before its data is initialised. The type extra
 * picks which gateway picture to show. On each button press the SDK is asked for the current
 * gateway status. An online gateway, or a reply with no status in it, leads on to
 * GatewayInitDataActivity, while an offline gateway or an error keeps the user here with a toast.
 * The screen closes itself when a GatewayInitDataSuccessEvent arrives.
 */
package com.talvator.smart.view.activity.gateway;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.GatewayInitDataSuccessEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.sdk.TalvaTorSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyGatewayNetworkActivity extends BaseToolBarActivity {
    @BindView(R.id.iv_dd_gateway)
    ImageView ivDdGateway;
    @BindView(R.id.btn_config)
    Button btnConfig;
    int type;
    String model;

    @Override
    protected void initView() {
        // A missing extra defaults to 1, the GD picture; values other than 1 and 2 leave the
        // image's background unchanged.
        type = getIntent().getIntExtra("type", 1);
        setTopTitle(getResources().getString(R.string.verify_gateway_network));
        setTopLeftButton(R.mipmap.icon_return, this::finish);

        switch (type) {
            case 1://GD网关
                ivDdGateway.setBackgroundResource(R.mipmap.icon_intelligentgateway);
                break;
            case 2://DD网关
                ivDdGateway.setBackgroundResource(R.mipmap.icon_dingdonggateway);
                break;
        }

    }

    @Override
    protected void initListener() {
        //配置网络
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAwaitDialog(R.string.verify_gateway_network_hint_3);
                // Called with no parameters, the SDK queries the gateway already set up, whose
                // reply is then read through getGatewayData().
                TalvaTorSdk.getDeviceInstance().getGatewayInfo(new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... model) {
                        GatewayResponse gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
                        if (gatewayResponse != null) {
                            // Params are checked before the gateway list; an online value of 0
                            // means offline, so the user stays here. Otherwise its model is stored
                            // globally for the init screen.
                            if (gatewayResponse.getParams() != null) {
                                if (gatewayResponse.getParams().getOnline().equals(0)) {
                                    dismissImmediatelyAwaitDialog();
                                    showToast(getResources().getString(R.string.device_search_error_1));
                                } else {
                                    MyApplication.gatewayModel = gatewayResponse.getParams().getModel();
                                    dismissImmediatelyAwaitDialog();
                                    startActivity(GatewayInitDataActivity.class, false);
                                }
                                return;
                            } else if (gatewayResponse.getGateway() != null && gatewayResponse.getGateway().size() > 0) {
                                if (gatewayResponse.getGateway().get(0).getOnline() == 0) {
                                    dismissImmediatelyAwaitDialog();
                                    showToast(getResources().getString(R.string.device_search_error_1));
                                } else {
                                    // Only the gateway-list path posts UpdateGatewayEvent before
                                    // moving on; the params path does not.
                                    EventBus.getDefault().post(new UpdateGatewayEvent());
                                    MyApplication.gatewayModel = gatewayResponse.getGateway().get(0).getModel();
                                    dismissImmediatelyAwaitDialog();
                                    startActivity(GatewayInitDataActivity.class, false);
                                }
                                return;
                            }
                        }
                        // Reached when the reply is null or has neither params nor a non-empty
                        // gateway list; the flow still moves on to the init screen, without
                        // checking online status.
                        Log.e("BaseToolBarActivity", "getRealTimeGatewayStatus...onSuccess: "+model[0] );
                        dismissImmediatelyAwaitDialog();
                        startActivity(GatewayInitDataActivity.class, false);

                    }

                    @Override
                    public void onError(String errorCode, String errorStr) {
                        // Every SDK error produces the same "not found" toast, whatever the code.
                        Log.e("BaseToolBarActivity", "getRealTimeGatewayStatus...onError: "+ errorCode+"..."+ errorStr);

                        dismissImmediatelyAwaitDialog();
                        showToast(getResources().getString(R.string.device_search_error_1));
                    }
                });
            }
        });
    }

    @Override
    protected void initBase() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_gateway_network;
    }

    /**
     * EventBus delivers this on the main thread; finishing here removes the verify screen once
     * data initialisation has succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GatewayInitDataSuccessEvent event) {
        finish();
    }
}
