/*
 * Drives the gateway information screen: reading gateway info and type, renaming, unbinding,
 * deleting a child gateway, factory reset, checking for and sending firmware upgrades, and showing
 * upgrade progress. Each method reads its inputs from the view interface, such as the account,
 * password, home id, upgrade type and URL. It then makes one asynchronous SDK call and maps the
 * result onto a view method, often replacing the SDK message with one of the string constants.
 * Progress reaches the view in two ways. backupGatewayForGD and recoverGatewayForGD set fixed step
 * values. onUpdateProgress is the listener callback that registerDevListener and
 * unRegisterDevListener attach and detach.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;
import com.talvator.smart.presenter.presenter_interface.GatewayInfoPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GatewayInfoViewIF;

import java.util.List;

public class  GatewayInfoPresenter implements GatewayInfoPresenterIF, OnUpdateGatewayListener {

    private static final String TAG = "GatewayInfoPresenter";
    /**
     * APP_ID and APP_KEY go into each GatewayParam built here, together with the account as bindid
     * and the password as bindstr, in getGatewayInfo and getGatewayType.
     */
    private static final String APP_ID = "YOUR_ACCESS_ID";
    private static final String APP_KEY = "YOUR_ACCESS_KEY";
    /** 获取网关信息成功 */
    public static final String GET_GATEWAY_INFO_SUCCESS = "com.talvator.get_gateway_info_success";
    /** 获取网关信息失败 */
    public static final String FAILED_OBTAINED_GATEWAY_INFORMATION = "com.talvator.failed_obtained_gateway_information";
    /** 修改网关名字失败 */
    public static final String MODIFYING_THE_GATEWAY_NAME_FAILED = "com.talvator.Modifying_the_gateway_name_failed";
    /** 解除绑定网关成功 */
    public static final String UNBIND_THE_GATEWAY_SUCCESS = "com.talvator.unbind_the_gateway_success";
    /** 解除绑定网关失败 */
    public static final String ERROR_UNBIND_THE_GATEWAY = "com.talvator.error_unbind_the_gateway";
    /** 恢复出厂设置失败 */
    public static final String ERROR_RESET = "com.talvator.error_reset";
    /** 修改网关名字成功 */
    public static final String UPDATE_GATEWAY_NAME_SUCCESS = "com.talvator.update_gateway_name_success";

    /**
     * Supplies every request input and receives every outcome. Failures are reported through
     * onFailure, or through showToast in the upgrade and type paths.
     */
    private GatewayInfoViewIF gatewayInfoViewIF;

    public GatewayInfoPresenter(GatewayInfoViewIF gatewayInfoViewIF) {
        this.gatewayInfoViewIF = gatewayInfoViewIF;
    }

    @Override
    public void getGatewayInfo() {
        LogUtils.e(TAG, "getGatewayInfo: "+gatewayInfoViewIF.gatewayAccount());
        // The wait dialog opens before the request. Both callbacks close it first, so it does not
        // stay up after either outcome.
        gatewayInfoViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam().setAccessId(APP_ID)
                .setKey(APP_KEY)
                .setBindid(gatewayInfoViewIF.gatewayAccount())
                .setBindstr(gatewayInfoViewIF.gatewayPassword()), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                gatewayInfoViewIF.dismissImmediatelyAwaitDialog();
                LogUtils.e(TAG, "onSuccess: "+result[0]);
                // The view receives the constant, not the payload, and result[0] only goes to the
                // log.
                gatewayInfoViewIF.onSuccess(GET_GATEWAY_INFO_SUCCESS);
            }


            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "onError: "+message);
                gatewayInfoViewIF.dismissImmediatelyAwaitDialog();
                // The SDK message is logged and then replaced by
                // FAILED_OBTAINED_GATEWAY_INFORMATION. Only errorCode passes through.
                gatewayInfoViewIF.onFailure(errorCode, FAILED_OBTAINED_GATEWAY_INFORMATION);
            }
        });

    }

    @Override
    public void updateGatewayName() {
        TalvaTorSdk.getDeviceInstance().updateGatewayName(gatewayInfoViewIF.gatewayName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // The first SDK result string goes to the view as the name-change result.
                gatewayInfoViewIF.updateGatewayNameSuccess(result[0]);
            }


            @Override
            public void onError(String errorCode, String message) {
                gatewayInfoViewIF.onFailure(errorCode, MODIFYING_THE_GATEWAY_NAME_FAILED);
            }
        });
    }

    @Override
    public void unBindGateway() {
        // Goes through the user instance rather than the device instance, and also needs the home
        // id from the view.
        TalvaTorSdk.getUserInstance().unBindGateway(gatewayInfoViewIF.gatewayAccount(),
                gatewayInfoViewIF.gatewayPassword(), gatewayInfoViewIF.homeId(), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        gatewayInfoViewIF.unBindGatewaySuccess(UNBIND_THE_GATEWAY_SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        // Error "30" keeps the SDK message. Any other code is reported with
                        // ERROR_UNBIND_THE_GATEWAY instead. For example, ("30", m) gives
                        // onFailure("30", m) and ("5", m) gives onFailure("5",
                        // ERROR_UNBIND_THE_GATEWAY).
                        if ("30".equals(errorCode)){
                            gatewayInfoViewIF.onFailure(errorCode, message);
                        }else {
                            gatewayInfoViewIF.onFailure(errorCode, ERROR_UNBIND_THE_GATEWAY);
                        }

                    }
                });
    }

    @Override
    public void deleteChildGateway() {
        // Uses the second device instance, and the SDK error message reaches the view unchanged.
        TalvaTorSdk.getDeviceInstance2().deleteChildGateway(gatewayInfoViewIF.gatewayAccount(),
                gatewayInfoViewIF.gatewayPassword(),
                new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        Log.e(TAG, "deleteChildGateway....onSuccess: "+result[0] );
                        gatewayInfoViewIF.deleteChildGatewaySuccess();
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        gatewayInfoViewIF.onFailure(errorCode, message);
                    }
                });
    }

    @Override
    public void gatewayFactoryReset() {
        // Resets with GatewayResetType.ClearInfo. Success hands result[0] to the view, and failure
        // replaces the message with ERROR_RESET.
        TalvaTorSdk.getDeviceInstance().resetGateway(GatewayResetType.ClearInfo, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
               LogUtils.e(TAG,"onSuccess: 网关恢复出厂设置成功");
               gatewayInfoViewIF.restoreFactorySettingsSuccessfully(result[0]);
            }

            @Override
            public void onError(String errorCode, String message) {
                gatewayInfoViewIF.onFailure(errorCode, ERROR_RESET);
            }
        });
    }

    @Override
    public void getHomeInfo() {
        // Refreshes the home list. Success is only logged, without any view notice. Failure
        // reports a literal key string as the message.
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: 绑定网关后重新获取家庭信息，不需要做提示");

            }

            @Override
            public void onError(String errorCode, String message) {
                gatewayInfoViewIF.onFailure(errorCode, "com.talvator.get_home_info_failure");

            }
        });
    }

    @Override
    public void getGatewayNewVersion() {
        // Reads the latest version list from a fixed address. getGatewayNewVersionForGm is
        // identical apart from the address it passes.
        TalvaTorSdk.getDeviceInstance().getGatewayVersion("https://dev.gateway-cloud.example/backup/binupd.js", new OnGetGatewayVersionCallback() {
            @Override
            public void onSuccess(List<GatewayVersionResponse> bindDevList) {
                // A non-empty list goes to getNewGatewaySuccess. An empty list becomes
                // onFailure("-1", "").
                if (bindDevList.size() != 0
                ){
                    gatewayInfoViewIF.getNewGatewaySuccess(bindDevList);
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本成功" );
                }else {
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本失败" );
                    gatewayInfoViewIF.onFailure("-1","");
                }

            }

            @Override
            public void onError(String errorCode, String message) {
                Log.e(TAG, "onSuccess: 获取后台最新网关版本失败"+errorCode+message);
                gatewayInfoViewIF.onFailure(errorCode,  message);
            }
        });
    }

    @Override
    public void getGatewayNewVersionForGm() {
        // Same version check as getGatewayNewVersion, with a different fixed address and the same
        // empty-list rule.
        TalvaTorSdk.getDeviceInstance().getGatewayVersion("https://dev.gateway-cloud.example/backup-ota/binupd.js", new OnGetGatewayVersionCallback() {
            @Override
            public void onSuccess(List<GatewayVersionResponse> bindDevList) {
                if (bindDevList.size() != 0){
                    gatewayInfoViewIF.getNewGatewaySuccess(bindDevList);
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本成功" );
                }else {
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本失败" );
                    gatewayInfoViewIF.onFailure("-1","");
                }

            }

            @Override
            public void onError(String errorCode, String message) {
                Log.e(TAG, "onSuccess: 获取后台最新网关版本失败"+errorCode+message);
                gatewayInfoViewIF.onFailure(errorCode,  message);
            }
        });
    }

    @Override
    public void sendUpdateGatewayInstruction() {
        // Upgrade type and URL both come from the view. Success calls startUpgrade. Failure only
        // shows a toast and never calls onFailure.
        TalvaTorSdk.getDeviceInstance().upgradeGateway(gatewayInfoViewIF.upgradeType(),gatewayInfoViewIF.upgradeUrl(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "upgradeGateway...onSuccess: 下发升级网关指令成功");
                gatewayInfoViewIF.startUpgrade();
            }

            @Override
            public void onError(String errorCode, String message) {
                Log.e(TAG, "upgradeGateway...onError: "+errorCode+message );
                gatewayInfoViewIF.showToast(R.string.request_failure);
             }
        });
    }

    @Override
    public void getGatewayType() {
        // Builds the same GatewayParam as getGatewayInfo.
        TalvaTorSdk.getDeviceInstance().getGatewayType(new GatewayParam().setAccessId(APP_ID)
                .setKey(APP_KEY)
                .setBindid(gatewayInfoViewIF.gatewayAccount())
                .setBindstr(gatewayInfoViewIF.gatewayPassword()), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "getGatewayType...onSuccess: "+result[0]);
                // Unlike getGatewayInfo, the raw first result string goes to onSuccess. The view's
                // onSuccess can therefore receive either a constant or a gateway type value.
                gatewayInfoViewIF.onSuccess(result[0]);
            }

            @Override
            public void onError(String errorCode, String message) {
                Log.e(TAG, "getGatewayType...onError: "+errorCode+"..."+message);
                // Failure shows the SDK message as a toast.
                gatewayInfoViewIF.showToast(message);
            }
        });
    }

    @Override
    public void backupGatewayForGD() {
        // Chains two requests, and the upgrade is sent only after the backup succeeds. Trace:
        // backup succeeds, progress 35, upgrade succeeds, progress 40. If the backup fails the
        // view gets error step 1, and if the upgrade fails it gets 2. recoverGatewayForGD uses 3.
        TalvaTorSdk.getDeviceInstance().backupGatewayForGD(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                gatewayInfoViewIF.updateProgress(35);
                TalvaTorSdk.getDeviceInstance().upgradeGateway(gatewayInfoViewIF.upgradeType(),gatewayInfoViewIF.upgradeUrl(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        Log.e(TAG, "upgradeGateway...onSuccess: 下发升级网关指令成功");
                        gatewayInfoViewIF.updateProgress(40);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        Log.e(TAG, "upgradeGateway...onError: "+errorCode+message );
                        gatewayInfoViewIF.updateGatewayErrorForGD(2);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String message) {
                gatewayInfoViewIF.updateGatewayErrorForGD(1);
            }
        });


    }

    @Override
    public void recoverGatewayForGD() {
        // Passes 1 as the first argument to the SDK call. Success sets progress to 110, above the
        // 35 and 40 set during backup.
        TalvaTorSdk.getDeviceInstance().recoverGatewayForGD(1, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                gatewayInfoViewIF.updateProgress(110);

            }

            @Override
            public void onError(String errorCode, String message) {
                gatewayInfoViewIF.updateGatewayErrorForGD(3);
            }
        });
    }

    @Override
    public void upgradeForGM(String url, String md5) {
        // The url and md5 come from the caller rather than the view, and the call goes through the
        // second device instance. Success and failure are handled the same way as in
        // sendUpdateGatewayInstruction.
        TalvaTorSdk.getDeviceInstance2().upgradeForGM(url, md5, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "upgradeGateway...onSuccess: 下发升级网关指令成功");
                gatewayInfoViewIF.startUpgrade();
            }

            @Override
            public void onError(String errorCode, String message) {
                Log.e(TAG, "upgradeGateway...onError: "+errorCode+message );
                gatewayInfoViewIF.showToast(R.string.request_failure);
            }
        });
    }

    @Override
    public void onUpdateProgress(String gatewayId, Integer event, Integer progress) {
        Log.e(TAG, "onUpdateProgress: "+"...."+ FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid());
        // Events from other gateways are dropped. The gateway id is compared with the bindid of
        // the first bind entry of the current home, so that home must have at least one bind.
        // Example: with that bindid "G1", ("G1", 18, 60) calls updateProgress(60), while ("G2",
        // 18, 60) and ("G1", 2, 60) do nothing.
        if (gatewayId.equals(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())){
            // only events 1 and 18 carry upgrade progress
            if (event == 1 || event == 18){
                Log.e(TAG, "onUpdateProgress: "+progress );
                gatewayInfoViewIF.updateProgress(progress);
            }
        }
    }


    @Override
    public void registerDevListener() {
        // Attaches this presenter so that onUpdateProgress can receive events. It is removed again
        // by unRegisterDevListener, which passes the same instance.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }
}
