package com.talvator.smart.presenter.presenter_interface;

/**
 * 关联设备列表. The list arrives through the fragment's arguments, so nothing is asked of the
 * presenter yet.
 */
public interface DeviceLinkPresenterIF {
}
