package com.talvator.smart.view.view_interface;

/**
 * 关联设备列表. Implemented by a fragment (SceneActionDeviceFragment2), which has no toast or
 * await dialog of its own, so this interface carries only the two results.
 */
public interface DeviceLinkViewIF {

    void onSuccess(String msg);

    void onFailure(String errorCode, String msg);
}
