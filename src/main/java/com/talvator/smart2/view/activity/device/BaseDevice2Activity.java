/*
 * Shared base for the smart2 device screens. It inflates activity_device2 and fills the name and
 * type-code views from the DeviceBean2 passed as the com.talvator.device_bean extra. The
 * subclasses add nothing, so each shows the same two values.
 */
package com.talvator.smart2.view.activity.device;

import android.os.Bundle;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseActivity;
import com.talvator.smart2.device.bean.DeviceBean2;

/**
 * smart2 的设备界面：显示场景动作列表传来的设备，名称和类型码
 */
public abstract class BaseDevice2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device2);
        // The caller has to put a DeviceBean2 under this key; without it deviceBean2 is null and
        // the following setText calls throw.
        DeviceBean2 deviceBean2 = (DeviceBean2) getIntent().getSerializableExtra("com.talvator.device_bean");
        ((TextView) findViewById(R.id.tv_device2_name)).setText(deviceBean2.getName());
        ((TextView) findViewById(R.id.tv_device2_type)).setText(deviceBean2.getDeviceType());
    }
}
