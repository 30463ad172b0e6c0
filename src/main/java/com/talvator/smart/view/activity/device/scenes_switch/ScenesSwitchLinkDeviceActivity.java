package com.talvator.smart.view.activity.device.scenes_switch;

import com.talvator.smart.presenter.ScenesSwitchLinkDevicePresenter;
import com.talvator.smart.view.activity.device.curtain_panel.CurtainPanelLinkDeviceActivity;

/**
 * Device picker for a two-way switch. Extras, tabs, selection and result
 * ("com.talvator.scene_switch_device") are those of CurtainPanelLinkDeviceActivity; only the
 * previous binding is deleted from the switch instead of from a curtain panel.
 */
public class ScenesSwitchLinkDeviceActivity extends CurtainPanelLinkDeviceActivity {

    @Override
    protected void initBase() {
        super.initBase();
        curtainPanelLinkDevicePresenterIF = new ScenesSwitchLinkDevicePresenter(this);
    }
}
