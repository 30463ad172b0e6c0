/*
 * Collects the Wi-Fi form and passes it to GatewayConfigInternetActivity as intent extras,
 * together with the gatewayId from its own launching intent. The base class drives set-up through
 * initBase, initView and initListener, and the views come from the ButterKnife binding. A
 * MessageGateway subscriber on the main thread decides when the form closes.
 */
package com.talvator.smart.view.activity.gateway;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageGateway;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks for the Wi-Fi the gateway should join and the set-up mode (0 hotspot, 1 sound wave,
 * 2 AirKiss), then opens GatewayConfigInternetActivity. It stays open behind it and closes on
 * MessageGateway(CONFIG_FINISH), which that screen posts after a set-up. "Reconfigure" posts it
 * with content and returns here, to the form.
 */
public class ConfiguringGatewayActivity extends BaseToolBarActivity {
    @BindView(R.id.et_wifi_ssid)
    EditText etWifiSsid;
    @BindView(R.id.et_wifi_password)
    EditText etWifiPassword;
    @BindView(R.id.rg_connection_type)
    RadioGroup rgConnectionType;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Read from the launching intent and passed on unchanged. It is null if the extra is missing.
     */
    String gatewayId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configuring_gateway;
    }

    @Override
    protected void initBase() {
        gatewayId = getIntent().getStringExtra("gatewayId");
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.configuring_gateway_title));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The SSID is trimmed, so input of only spaces counts as empty and shows the
                // toast. The password is sent as typed, spaces included.
                String ssid = etWifiSsid.getText().toString().trim();
                if (ssid.length() == 0) {
                    showToast(R.string.configuring_gateway_ssid_empty);
                    return;
                }
                // These extra keys are what GatewayConfigInternetActivity reads, so renaming one
                // on either side breaks the handover.
                Intent intent = new Intent(mActivity, GatewayConfigInternetActivity.class);
                intent.putExtra("gatewayId", gatewayId);
                intent.putExtra("com.talvator.wifi_ssid", ssid);
                intent.putExtra("com.talvator.wifi_password", etWifiPassword.getText().toString());
                intent.putExtra("com.talvator.connection_type", connectionType());
                startActivity(intent);
            }
        });
    }

    /**
     * 配网方式：0 热点，1 声波，2 AirKiss
     */
    private int connectionType() {
        // Any other id, including -1 when nothing is checked, falls through to 0, the hotspot
        // mode.
        int checkedId = rgConnectionType.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_sound_wave) {
            return 1;
        } else if (checkedId == R.id.rb_airkiss) {
            return 2;
        }
        return 0;
    }

    /**
     * MAIN mode delivers the event on the UI thread, so finish runs there whatever thread posted
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageGateway messageGateway) {
        // A message that carries content, such as the one from Reconfigure, leaves this form open
        // for new input.
        if (GatewayConfigInternetActivity.CONFIG_FINISH.equals(messageGateway.getMessage())
                && messageGateway.getContent() == null) {
            finish();
        }
    }
}
