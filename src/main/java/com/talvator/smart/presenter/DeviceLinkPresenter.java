package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.DeviceLinkPresenterIF;
import com.talvator.smart.view.view_interface.DeviceLinkViewIF;

/**
 * 关联设备列表
 */
public class DeviceLinkPresenter implements DeviceLinkPresenterIF {

    /**
     * The list arrives through the fragment's arguments, so nothing is reported to the view yet.
     */
    public DeviceLinkPresenter(DeviceLinkViewIF deviceLinkViewIF) {
    }
}
