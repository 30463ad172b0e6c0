/*
 * Shows one gateway's details and runs its management actions (rename, version check, upgrade,
 * unbind, factory reset, child delete) through GatewayInfoPresenter, which calls back into the
 * GatewayInfoViewIF methods here. The presenter takes its inputs from this screen through
 * gatewayAccount, gatewayPassword, gatewayName, homeId, upgradeType and upgradeUrl, so the fields
 * behind those methods must be filled before the matching action runs. Loading starts two requests
 * whose results both arrive through onSuccess, and the version and model they fill decide the
 * upgrade branch. During an upgrade the UI is driven by startUpgrade, updateProgress and
 * updateGatewayErrorForGD, and a finished upgrade reloads the gateway info so the new version is
 * shown.
 */
package com.talvator.smart.view.activity.gateway;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.presenter.GatewayInfoPresenter;
import com.talvator.smart.presenter.presenter_interface.GatewayInfoPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GatewayInfoViewIF;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The view of GatewayInfoPresenter. Extras: "gatewayId" and "gatewayPwd" (the gateway's account and
 * password) and "type" (0 a main gateway, 1 a child gateway, which can only be deleted).
 * The upgrade path follows the model reported by getGatewayType and the firmware: FGC80M4 and
 * FGC80MT are DD gateways (upgrade instruction); other gateways from firmware 2.5 on are the GM
 * generation, the one ManualAddGatewayActivity opens this screen for straight after binding
 * (url + md5 from the OTA list); the rest are GD gateways (backup, upgrade, recover at 100%).
 */
public class GatewayInfoActivity extends BaseToolBarActivity implements GatewayInfoViewIF {
    private static final String TAG = "GatewayInfoActivity";
    /** 升级类型 */
    private static final int UPGRADE_TYPE_GD = 1;
    /**
     * upgradeType returns one of these three values, and both upgrade() and the check-version
     * click branch on it.
     */
    private static final int UPGRADE_TYPE_DD = 2;
    private static final int UPGRADE_TYPE_GM = 3;

    @BindView(R.id.tv_gateway_id)
    TextView tvGatewayId;
    @BindView(R.id.tv_gateway_name)
    TextView tvGatewayName;
    @BindView(R.id.tv_gateway_model)
    TextView tvGatewayModel;
    @BindView(R.id.tv_gateway_version)
    TextView tvGatewayVersion;
    @BindView(R.id.tv_gateway_new_version)
    TextView tvGatewayNewVersion;
    @BindView(R.id.btn_rename)
    Button btnRename;
    @BindView(R.id.btn_check_version)
    Button btnCheckVersion;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;
    @BindView(R.id.btn_unbind)
    Button btnUnbind;
    @BindView(R.id.btn_factory_reset)
    Button btnFactoryReset;
    @BindView(R.id.btn_delete_child)
    Button btnDeleteChild;
    @BindView(R.id.ll_upgrade)
    LinearLayout llUpgrade;
    @BindView(R.id.pb_upgrade)
    ProgressBar pbUpgrade;
    @BindView(R.id.tv_upgrade_progress)
    TextView tvUpgradeProgress;

    /**
     * Created in initBase; every action on this screen goes through it.
     */
    GatewayInfoPresenterIF gatewayInfoPresenterIF;
    /**
     * gatewayId and gatewayPwd come from the launching intent and leave this class only through
     * gatewayAccount and gatewayPassword.
     */
    String gatewayId;
    String gatewayPwd;
    int type;
    /**
     * Read once in initBase from the current home stored by FbSPUtils and never updated
     * afterwards.
     */
    String homeId;
    /**
     * Set only by the rename dialog just before updateGatewayName, so gatewayName() returns null
     * until the first rename.
     */
    String newName;
    /**
     * Filled by the getGatewayType result in onSuccess; while it is still null, upgradeType
     * decides by version alone.
     */
    String model;
    /**
     * Set by showGatewayInfo from the SDK's gateway data; compareVersion reads it both to pick the
     * upgrade branch and to decide whether a found version is newer.
     */
    String version;
    /**
     * Latest version from the last successful check; the GM upgrade and upgradeUrl read its url
     * and md5, so a version check has to have completed first.
     */
    GatewayVersionResponse newVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_info;
    }

    @Override
    protected void initBase() {
        gatewayId = getIntent().getStringExtra("gatewayId");
        gatewayPwd = getIntent().getStringExtra("gatewayPwd");
        // Any value other than 1, including the default 0 when the extra is absent, is treated by
        // initView as a main gateway.
        type = getIntent().getIntExtra("type", 0);
        homeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
        gatewayInfoPresenterIF = new GatewayInfoPresenter(this);
        //注册升级进度监听，onDestroy 中注销
        gatewayInfoPresenterIF.registerDevListener();
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.gateway_info_title));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        // A child gateway can only be deleted; unbinding and reset belong to the main gateway.
        btnDeleteChild.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        btnUnbind.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        btnFactoryReset.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        btnRename.setOnClickListener(v -> showRenameDialog());
        btnCheckVersion.setOnClickListener(v -> {
            // The branch is chosen at click time, so it depends on the model and version that have
            // been loaded by then.
            if (upgradeType() == UPGRADE_TYPE_GM) {
                gatewayInfoPresenterIF.getGatewayNewVersionForGm();
            } else {
                gatewayInfoPresenterIF.getGatewayNewVersion();
            }
        });
        btnUpgrade.setOnClickListener(v -> upgrade());
        // Unbind, reset and child delete all go through showConfirmDialog, so the presenter call
        // runs only after the user confirms.
        btnUnbind.setOnClickListener(v -> showConfirmDialog(R.string.gateway_info_unbind_hint,
                () -> gatewayInfoPresenterIF.unBindGateway()));
        btnFactoryReset.setOnClickListener(v -> showConfirmDialog(R.string.gateway_info_reset_hint,
                () -> gatewayInfoPresenterIF.gatewayFactoryReset()));
        btnDeleteChild.setOnClickListener(v -> showConfirmDialog(R.string.gateway_info_delete_child_hint,
                () -> gatewayInfoPresenterIF.deleteChildGateway()));
    }

    @Override
    protected void initData() {
        // Two independent requests; both results come back through onSuccess and are told apart
        // there, whichever arrives first.
        gatewayInfoPresenterIF.getGatewayInfo();
        gatewayInfoPresenterIF.getGatewayType();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerDevListener in initBase, so each screen instance registers once and
        // unregisters once.
        gatewayInfoPresenterIF.unRegisterDevListener();
        super.onDestroy();
    }

    private void showRenameDialog() {
        // The field starts with the name currently shown, so the user edits it rather than
        // retyping it.
        EditText etName = new EditText(mActivity);
        etName.setText(tvGatewayName.getText());
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.gateway_info_rename)
                .setView(etName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String name = etName.getText().toString().trim();
                    // The input is trimmed first, so a name made only of spaces is rejected too;
                    // the AlertDialog still closes on the positive button, so the user has to
                    // reopen it to retry.
                    if (name.length() == 0) {
                        showToast(R.string.gateway_info_name_empty);
                        return;
                    }
                    // updateGatewayName takes no argument; the name reaches the presenter only
                    // through gatewayName(), which returns this field, so it must be set before
                    // the call.
                    newName = name;
                    gatewayInfoPresenterIF.updateGatewayName();
                })
                .show();
    }

    /**
     * Shared yes/no dialog: Cancel has no listener and only dismisses, while onConfirm runs on the
     * UI thread after Confirm.
     */
    private void showConfirmDialog(int messageId, Runnable onConfirm) {
        new AlertDialog.Builder(mActivity)
                .setMessage(messageId)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> onConfirm.run())
                .show();
    }

    /**
     * 按网关型号升级：DD 下发升级指令，GD 先备份，GM 用最新版本的地址和 md5
     */
    private void upgrade() {
        switch (upgradeType()) {
            case UPGRADE_TYPE_DD:
                gatewayInfoPresenterIF.sendUpdateGatewayInstruction();
                break;
            case UPGRADE_TYPE_GM:
                gatewayInfoPresenterIF.upgradeForGM(newVersion.getUrl(), newVersion.getMd5());
                break;
            // Only the GD branch calls startUpgrade itself, and it does so before
            // backupGatewayForGD so the panel is back at 0% before any progress for this run is
            // shown.
            default:
                startUpgrade();
                gatewayInfoPresenterIF.backupGatewayForGD();
                break;
        }
    }

    /**
     * 显示网关信息，数据来自 SDK 保存的网关数据
     */
    private void showGatewayInfo() {
        // Reads the first gateway in the SDK's stored list; gatewayId is not used to pick it.
        GatewayResponse.GatewayBean gatewayBean = TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().get(0);
        tvGatewayId.setText(gatewayBean.getBindid());
        tvGatewayName.setText(gatewayBean.getName());
        // Caching the version here is what lets a reload after an upgrade change the result of
        // upgradeType and of the next version check.
        version = gatewayBean.getVersion();
        tvGatewayVersion.setText(version);
    }

    /**
     * Compares dotted versions number by number, e.g. "2.4.10" is newer than "2.4.9".
     */
    private static int compareVersion(String v1, String v2) {
        // split takes a regex, so the dot is escaped; an unescaped dot would match every
        // character.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // The loop runs to the length of the longer array and pads the shorter one with zeros, so
        // "2.5" and "2.5.0" compare equal; each part goes through Integer.parseInt, so a part with
        // non-digit characters throws NumberFormatException.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                // Only the sign matters: "2.4.10" against "2.4.9" gives 10 - 9 = 1, and "2.4"
                // against "2.5" gives 4 - 5 = -1.
                return x - y;
            }
        }
        return 0;
    }

    @Override
    public String gatewayAccount() {
        return gatewayId;
    }

    @Override
    public String gatewayPassword() {
        return gatewayPwd;
    }

    @Override
    public String gatewayName() {
        return newName;
    }

    @Override
    public String homeId() {
        return homeId;
    }

    @Override
    public int upgradeType() {
        // The model takes precedence over the version: these two models are DD whatever their
        // firmware.
        if ("FGC80M4".equals(model) || "FGC80MT".equals(model)) {
            return UPGRADE_TYPE_DD;
        }
        // Example: version "2.4.9" against "2.5" stops at 4 - 5 = -1, so GD; "2.5" or "2.5.0" give
        // 0 and "3.0" gives 1, so both of those are GM.
        return compareVersion(version, "2.5") >= 0 ? UPGRADE_TYPE_GM : UPGRADE_TYPE_GD;
    }

    @Override
    public String upgradeUrl() {
        return newVersion.getUrl();
    }

    /**
     * Receives GET_GATEWAY_INFO_SUCCESS, or the gateway type string from getGatewayType.
     */
    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        // The info result carries no data of its own; showGatewayInfo reads the gateway from the
        // SDK instead.
        if (GatewayInfoPresenter.GET_GATEWAY_INFO_SUCCESS.equals(msg)) {
            showGatewayInfo();
            return;
        }
        // Any message other than GET_GATEWAY_INFO_SUCCESS is taken as the model string, so a new
        // success message routed here would be shown as the model.
        model = msg;
        tvGatewayModel.setText(model);
    }

    @Override
    public void onFailure(String errorCode, String message) {
        super.onFailure(errorCode, message);
        LogUtils.e(TAG, "onFailure: " + errorCode + "..." + message);
        // Dispatch is on message, not errorCode; errorCode matters only in the empty-message case,
        // and unmatched messages are only logged.
        switch (message) {
            case GatewayInfoPresenter.FAILED_OBTAINED_GATEWAY_INFORMATION:
                showToast(R.string.gateway_info_get_failure);
                break;
            case GatewayInfoPresenter.MODIFYING_THE_GATEWAY_NAME_FAILED:
                showToast(R.string.gateway_info_rename_failure);
                break;
            case GatewayInfoPresenter.ERROR_UNBIND_THE_GATEWAY:
                showToast(R.string.gateway_info_unbind_failure);
                break;
            case GatewayInfoPresenter.ERROR_RESET:
                showToast(R.string.gateway_info_reset_failure);
                break;
            case "com.talvator.get_home_info_failure":
                showToast(R.string.gateway_info_home_info_failure);
                break;
            case "":
                // getGatewayNewVersion reports an empty version list as ("-1", "")
                if ("-1".equals(errorCode)) {
                    showToast(R.string.gateway_info_version_failure);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateGatewayNameSuccess(String msg) {
        LogUtils.e(TAG, "updateGatewayNameSuccess: " + msg);
        showToast(R.string.gateway_info_rename_success);
        // Reloads so the name view shows the stored name, through GET_GATEWAY_INFO_SUCCESS and
        // showGatewayInfo.
        gatewayInfoPresenterIF.getGatewayInfo();
    }

    @Override
    public void unBindGatewaySuccess(String msg) {
        showToast(R.string.gateway_info_unbind_success);
        // 解绑后重新获取家庭信息，当前家庭不再含有该网关
        gatewayInfoPresenterIF.getHomeInfo();
        // finish runs right after the home info request is sent, without waiting for its result.
        finish();
    }

    @Override
    public void deleteChildGatewaySuccess() {
        showToast(R.string.gateway_info_delete_child_success);
        finish();
    }

    @Override
    public void restoreFactorySettingsSuccessfully(String msg) {
        // Only a toast: the screen stays open and no data is reloaded.
        LogUtils.e(TAG, "restoreFactorySettingsSuccessfully: " + msg);
        showToast(R.string.gateway_info_reset_success);
    }

    /**
     * The first entry is the latest version; upgrade is offered only when it is newer than the
     * gateway's version.
     */
    @Override
    public void getNewGatewaySuccess(List<GatewayVersionResponse> versionList) {
        newVersion = versionList.get(0);
        tvGatewayNewVersion.setText(newVersion.getVersion());
        // Example: newest "2.6" against the gateway's "2.5.3" gives 6 - 5 = 1, so the button is
        // shown; an equal or older version hides it. setEnabled(true) also re-enables a button
        // that startUpgrade disabled earlier.
        if (compareVersion(newVersion.getVersion(), version) > 0) {
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setEnabled(true);
        } else {
            btnUpgrade.setVisibility(View.GONE);
            showToast(R.string.gateway_info_latest);
        }
    }

    @Override
    public void startUpgrade() {
        // Disabled for the whole run so a second upgrade cannot be started; only
        // updateGatewayErrorForGD and getNewGatewaySuccess enable it again.
        btnUpgrade.setEnabled(false);
        llUpgrade.setVisibility(View.VISIBLE);
        pbUpgrade.setProgress(0);
        tvUpgradeProgress.setText("0%");
    }

    /**
     * Progress comes from the presenter (GD steps 35, 40 and 110) and from the gateway (events 1
     * and 18). At 100 a GD gateway is recovered from its backup; the others are done.
     */
    @Override
    public void updateProgress(int progress) {
        // Values above 100, such as GD's 110, are clamped for display, but the raw value drives
        // the checks below.
        int shown = Math.min(progress, 100);
        pbUpgrade.setProgress(shown);
        tvUpgradeProgress.setText(shown + "%");
        // Example: GD 35 and 40 only move the bar; 100 starts recovery and returns; 110 shows 100%
        // and falls through to completion. DD and GM complete at 100.
        if (progress < 100) {
            return;
        }
        if (upgradeType() == UPGRADE_TYPE_GD && progress == 100) {
            gatewayInfoPresenterIF.recoverGatewayForGD();
            return;
        }
        //升级完成，重新获取网关信息以显示新版本
        btnUpgrade.setVisibility(View.GONE);
        showToast(R.string.gateway_info_upgrade_success);
        gatewayInfoPresenterIF.getGatewayInfo();
    }

    @Override
    public void updateGatewayErrorForGD(int step) {
        // Every failure hides the panel and re-enables the button, so the user can retry from the
        // start.
        llUpgrade.setVisibility(View.GONE);
        btnUpgrade.setEnabled(true);
        // Step 1 is the backup, 2 the upgrade, and every other value is reported as the recover
        // step.
        if (step == 1) {
            showToast(R.string.gateway_info_backup_failure);
        } else if (step == 2) {
            showToast(R.string.gateway_info_upgrade_failure);
        } else {
            showToast(R.string.gateway_info_recover_failure);
        }
    }

    /**
     * 网关配网完成后关闭本界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageGateway messageGateway) {
        // Only the CONFIG_FINISH_CLOSE_INFO_UI message closes this screen, and any other
        // MessageGateway is ignored; ThreadMode.MAIN delivers on the UI thread, so finish can be
        // called directly.
        if (GatewayConfigInternetActivity.CONFIG_FINISH_CLOSE_INFO_UI.equals(messageGateway.getMessage())) {
            finish();
        }
    }
}
