package com.talvator.smart.presenter;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.CurtainPanelLinkDeviceViewIF;

/**
 * The picker's presenter for a two-way switch: rooms and devices load as for a curtain panel,
 * but the previous binding is deleted from the switch.
 */
public class ScenesSwitchLinkDevicePresenter extends CurtainPanelLinkDevicePresenter {

    public ScenesSwitchLinkDevicePresenter(CurtainPanelLinkDeviceViewIF linkDeviceViewIF) {
        super(linkDeviceViewIF);
    }

    @Override
    public void deleteBindDevice() {
        TalvaTorSdk.getDeviceInstance().deleteSceneSwitchBindDevices(linkDeviceViewIF.uuid(),
                linkDeviceViewIF.deleteDeviceUUIDList(), deleteCallback);
    }
}
