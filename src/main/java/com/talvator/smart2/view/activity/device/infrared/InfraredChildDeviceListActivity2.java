package com.talvator.smart2.view.activity.device.infrared;

import com.talvator.smart2.view.activity.device.BaseDevice2Activity;

/**
 * 红外设备
 */
public class InfraredChildDeviceListActivity2 extends BaseDevice2Activity {
}
