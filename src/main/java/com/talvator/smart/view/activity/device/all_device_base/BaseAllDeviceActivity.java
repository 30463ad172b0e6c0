package com.talvator.smart.view.activity.device.all_device_base;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.utils.FbDeviceUtils;

/**
 * Base of every device detail screen. It reads the DeviceBean handed over under
 * "com.talvator.device_bean" and shows the device name as the title with a back button. A device
 * without a name is titled with its type's default name, as the device list shows it.
 */
public abstract class BaseAllDeviceActivity extends BaseToolBarActivity {

    /**
     * Set in initBase, so subclasses may read it from initView on.
     */
    protected DeviceBean deviceBean;

    @Override
    protected void initBase() {
        super.initBase();
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        setTopTitle(deviceBean.getName().isEmpty() ? FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(),
                deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid()).getDefaultName() : deviceBean.getName());
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }
}
