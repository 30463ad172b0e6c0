/*
 * Extends the generic result callback with a list overload, so an implementer must provide both
 * onSuccess forms as well as onError.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.device.bean.CurtainPanelBean;

import java.util.List;

/**
 * 窗帘面板绑定记录回调
 */
public interface OnCurtainPanelCallback extends OnDeviceResultCallback {
    void onSuccess(List<CurtainPanelBean> bindDevList);
}
