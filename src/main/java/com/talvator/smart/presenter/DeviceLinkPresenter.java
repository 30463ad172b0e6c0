package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.DeviceLinkPresenterIF;
import com.talvator.smart.view.view_interface.DeviceLinkViewIF;

/**
 * 关联设备列表
 */
public class DeviceLinkPresenter implements DeviceLinkPresenterIF {

    private DeviceLinkViewIF deviceLinkViewIF;

    public DeviceLinkPresenter(DeviceLinkViewIF deviceLinkViewIF) {
        this.deviceLinkViewIF = deviceLinkViewIF;
    }
}
