package com.talvator.smart2.view.activity.device.light;

import com.talvator.smart2.view.activity.device.BaseDevice2Activity;

/**
 * 色温灯
 */
public class ColorTemperatureLampActivity2 extends BaseDevice2Activity {
}
