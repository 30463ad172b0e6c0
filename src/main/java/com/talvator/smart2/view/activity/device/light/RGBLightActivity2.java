package com.talvator.smart2.view.activity.device.light;

import com.talvator.smart2.view.activity.device.BaseDevice2Activity;

/**
 * 彩灯
 */
public class RGBLightActivity2 extends BaseDevice2Activity {
}
