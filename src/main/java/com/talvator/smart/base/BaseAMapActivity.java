/*
 * Gives screens one location client, set up for high-accuracy updates with addresses, and tears it
 * down in onDestroy.
 */
package com.talvator.smart.base;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位基类
 * A subclass assigns locationListener, then calls initLocation() and locationClient.startLocation().
 * The client is stopped and destroyed with the screen.
 */
public abstract class BaseAMapActivity extends BasePhotoActivity {

    protected AMapLocationClient locationClient = null;
    protected AMapLocationListener locationListener = null;

    /**
     * 初始化定位：创建定位客户端，设置参数并挂上当前的 locationListener
     */
    protected void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
        // The listener is read at this moment, so it must be assigned before initLocation; a later
        // change to the field does not reach the client.
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数：高精度，每 2 秒一次，返回地址
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        option.setNeedAddress(true);
        return option;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initLocation was never called, so a screen that never located still closes
        // without error.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            // Cleared so the destroyed client cannot be used again.
            locationClient = null;
        }
    }
}
