/*
 * Adds a list overload to the generic result callback; SceneSwitchPresenter receives the binding
 * records through it and leaves the string form empty.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.device.bean.SceneSwitchBean;

import java.util.List;

/**
 * 场景开关绑定记录回调
 */
public interface OnSceneSwitchCallback extends OnDeviceResultCallback {
    void onSuccess(List<SceneSwitchBean> sceneSwitchList);
}
