package com.talvator.smart.view.activity.device.scenes_switch;

import android.support.design.widget.TabLayout;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.presenter.ScenesSwitchLinkDevicePresenter;
import com.talvator.smart.view.activity.device.curtain_panel.CurtainPanelLinkDeviceActivity;

import java.util.List;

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

    @Override
    public void getAllDeviceList(List<DeviceBean> devices) {
        super.getAllDeviceList(devices);
        // The shared picker names its one tab after curtain motors; a switch links any device.
        ((TabLayout) findViewById(R.id.tl_device_link)).getTabAt(0).setText(R.string.switch_link_device_tab);
    }
}
