/*
 * Binds a gateway to the current home from an account and password typed by the user. A click
 * first looks the gateway up through the device SDK. The reply picks a binding route, passed to
 * the presenter as a tag string, or adds a child gateway instead. The presenter reads the inputs
 * back through the view-interface getters, so the fields must be filled before any presenter call.
 * The presenter then reports to onSuccess or onFailure, which choose the next screen or an error
 * message. The chosen model is also stored in the global MyApplication.gatewayModel, which later
 * screens and the SDK parameters read.
 */
package com.talvator.smart.view.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.ManualAddGatewayPresenter;
import com.talvator.smart.presenter.presenter_interface.ManualAddGatewayPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.SetMessagePushSingle;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.GlobalDialogActivity;
import com.talvator.smart.view.view_interface.GDManualAddGatewayViewIF;

import org.greenrobot.eventbus.EventBus;

public class ManualAddGatewayActivity extends BaseToolBarActivity implements GDManualAddGatewayViewIF {

    @BindView(R.id.et_input_account)
    EditText etInputAccount;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * The trimmed input from the most recent click; the presenter reads these through
     * gatewayAccount() and gatewayPassword() when it binds.
     */
    String account;
    String password;
    String homeId;
    ManualAddGatewayPresenterIF manualAddGatewayPresenterIF;
    /**
     * Starts empty and is set only when the lookup reply carries a model; the '#' fallback paths
     * leave it at its previous value.
     */
    String gatewayType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // The presenter keeps this activity as its view and pulls account, password, home id and
        // type from it.
        manualAddGatewayPresenterIF = new ManualAddGatewayPresenter(this);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.manual_add_gateway));
        setTopLeftButton(R.mipmap.icon_return, this::finish);

    }

    @Override
    protected void initListener() {

        //绑定
        btnSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Read before the lookup starts, unlike the read inside onSuccess; only this
                // earlier snapshot decides whether a child gateway may be added.
                GatewayResponse motherGatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();

                account = etInputAccount.getText().toString().trim();
                password = etInputPassword.getText().toString().trim();
                // Input that is blank after trimming, such as "  ", stops here with a toast,
                // before any dialog or SDK call.
                if (account.length() == 0
                        || password.length() == 0) {
                    showToast(getResources().getString(R.string.The_gateway_account_password_is_entered_incorrectly));
                    return;
                }
                // On the bind and child paths this dialog stays up until onSuccess or onFailure
                // dismisses it; only the no-child and error branches close it inside the callback.
                showAwaitDialog(R.string.Binding);
                TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam()
                        .setAccessId("YOUR_ACCESS_ID")
                        .setKey("YOUR_KEY")
                        .setBindid(account)
                        .setBindstr(password), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... moudle) {
                        //判断有无网关
                        User.HomeInfo homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                        GatewayResponse gatewayResponse = TalvaTorDevice.getInstance().getGatewayData();

                        //无网关绑定新网关
                        if (homeInfo == null || homeInfo.getBind() == null || homeInfo.getBind().size() == 0) {
                            // Whenever the reply has params, the DD route is used, whatever model
                            // they report.
                            if (gatewayResponse.getParams() != null) {
                                gatewayType = gatewayResponse.getParams().getModel();
                                MyApplication.gatewayModel = gatewayType;
                                manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.DD");
                            } else if (gatewayResponse.getGateway() != null && gatewayResponse.getGateway().size() > 0) {
                                gatewayType = gatewayResponse.getGateway().get(0).getModel();
                                MyApplication.gatewayModel = gatewayType;
                                // Only these two models keep their own model name; any other
                                // listed model is recorded as "gd".
                                if ("FGC80M4".equals(gatewayType) || "FGC80MT".equals(gatewayType)) {
                                    manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.DD");
                                } else {
                                    MyApplication.gatewayModel = "gd";
                                    // For "gd" gateways a '#' in the password selects the route:
                                    // "abc#1" binds as DD, "abc1" binds as GD.
                                    if (password.contains("#")) {
                                        manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.DD");
                                    } else {
                                        manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.GD");
                                    }
                                }
                            } else {
                                MyApplication.gatewayModel = "gd";
                                if (password.contains("#")) {
                                    manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.DD");
                                } else {
                                    manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.GD");
                                }
                            }
                        } else {//主网关为FGC80MT时添加子网关
                            // A child gateway is added only when the pre-lookup snapshot's params
                            // model is FGC80MT; otherwise the user is told a main gateway already
                            // exists.
                            if (motherGatewayResponse != null && motherGatewayResponse.getParams() != null && "FGC80MT".equals(motherGatewayResponse.getParams().getModel())) {
                                manualAddGatewayPresenterIF.addChildGateway();
                            } else {
                                dismissAwaitDialog();
                                showToast(R.string.main_gateway_status_hint_2);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorStr) {
                        // Error code "104" still goes on to a GD bind, with the dialog already
                        // closed and gatewayType unchanged; every other code just shows the SDK's
                        // message.
                        if ("104".equals(errorCode)) {
                            dismissAwaitDialog();
                            manualAddGatewayPresenterIF.bindGatewayLink("com.talvator.add_manully.GD");
                        } else {
                            dismissAwaitDialog();
                            showToast(errorStr);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Read once at setup; every later bind in this screen uses this home id through homeId().
        homeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_add_gateway;
    }

    @Override
    public String gatewayAccount() {
        return account;
    }

    @Override
    public String gatewayPassword() {
        return password;
    }

    @Override
    public String homeId() {
        return homeId;
    }

    @Override
    public String getGatewayType() {
        return gatewayType;
    }

    /**
     * The finish event goes out before the tag is checked, so it is posted on every success path,
     * including the child-gateway one.
     */
    @Override
    public void onSuccess(String tag) {
        EventBus.getDefault().post(new MessageFinishEvent("finish"));
        dismissAwaitDialog();
        if (ManualAddGatewayPresenter.ADD_CHILD_GATEWAY_SUCCESS.equals(tag)) {
            EventBus.getDefault().post(new UpdateGatewayEvent());
            finish();
            return;
        }
        // After a bind, the home's first bound entry, together with the model chosen in the click
        // handler, becomes the SDK's current gateway parameters.
        if (FbSPUtils.getInstance().getCurrentHomeInfo().getBind() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getBind().size() > 0) {
            TalvaTorSdk.getDeviceInstance().setGatewayParam(
                    new GatewayParam()
                            .setAccessId("YOUR_ACCESS_ID")
                            .setKey("YOUR_KEY")
                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                            .setBindstr(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr())
                            .setModel(MyApplication.gatewayModel));
        }
        SetMessagePushSingle.getInstance().setPushSetting("0", 1);

        GatewayResponse gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
        // A first gateway whose version contains "2.5.", for example "2.5.3", skips the
        // configuration screens and opens the gateway info screen with type 0. It posts its own
        // UpdatePushEvent because the return skips the one at the end.
        if (gatewayResponse != null && gatewayResponse.getGateway() != null && gatewayResponse.getGateway().size() > 0 &&
                gatewayResponse.getGateway().get(0).getVersion() != null && gatewayResponse.getGateway().get(0).getVersion().contains("2.5.")) {
            EventBus.getDefault().post(new UpdatePushEvent());
            Intent intent1 = new Intent(mActivity, GatewayInfoActivity.class);
            intent1.putExtra("gatewayId", gatewayResponse.getGateway().get(0).getBindid());
            intent1.putExtra("gatewayPwd", FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr());
            intent1.putExtra("type", 0);
            startActivity(intent1);
            finish();
            return;
        }

        // The DD tag, or any tag other than GD, leads to network configuration with type 2; the GD
        // tag leads to network verification with type 1, which that screen shows as a GD gateway.
        if (!tag.equals("com.talvator.add_manully.GD")) {
            Intent intent = new Intent(this, ConfiguringGatewayActivity.class);
            intent.putExtra("type", 2);
            // The id just bound; a lookup that gave only params has no gateway list.
            intent.putExtra("gatewayId", account);
            intent.putExtra("model", MyApplication.gatewayModel);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, VerifyGatewayNetworkActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
        // finish() only schedules the close, so this event is still posted after either branch
        // above.
        EventBus.getDefault().post(new UpdatePushEvent());
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {

        dismissImmediatelyAwaitDialog();
        // A failed home-info refresh is recognised by its message rather than its code and is
        // handed to the shared user-error handling.
        if (errorMsg.equals(ManualAddGatewayPresenter.GET_HOME_INFO_FAILURE)) {
            showToast("重新获取家庭信息失败");
            PublicErrorCode.userSystemError(errorCode);
            return;
        }
        // The numeric code picks the message; for example "16" shows the gateway password error,
        // and unlisted codes show the generic one.
        switch (Integer.valueOf(errorCode)) {

            case 1:
                showToast(getResources().getString(R.string.request_failure));
                break;
            case -1:
                showToast(getResources().getString(R.string.gateway_failure));
                break;
            case 102:
                showToast(getResources().getString(R.string.toast_Request_timed_out));
                break;
            case 16:
                showToast(getResources().getString(R.string.toast_Gateway_password_error));
                break;
            case 17://网关正在绑定
                Intent it = new Intent(mActivity, GlobalDialogActivity.class);
                // NEW_TASK is set on the launch of the global dialog activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("type", 2);
                // The "*" placeholder in the template is replaced with the failure message
                // supplied by the presenter.
                it.putExtra("content", getResources().getString(R.string.gateway_is_binding).replace("*", errorMsg));
                mActivity.startActivity(it);
                break;
            default:
                showToast(getResources().getString(R.string.toast_Other_exception));
                break;
        }
    }
}
