/*
 * Stand-in for the vendor's gateway SDK second device API (child gateways and GM upgrades), which no
 * registry serves and which cannot be had here. It works on the same in-memory CloudState as
 * TalvaTorDevice and answers later, on the main thread.
 */
package com.talvator.smart.device;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.CloudState;

public class TalvaTorDevice2 {
    private final CloudState state;
    private final TalvaTorDevice device;

    public TalvaTorDevice2(CloudState state, TalvaTorDevice device) {
        this.state = state;
        this.device = device;
    }

    /**
     * Adds the gateway with this account and password as a child of the current FGC80MT. When
     * that gateway was itself just looked up (so it became the current one), the FGC80MT current
     * before it is meant, and it becomes the current gateway again.
     */
    public void addChildGateway(String account, String password, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway child = device.checkedGateway(account, password, callback);
            if (child == null) return;
            CloudState.Gateway parent = state.current != child ? state.current : state.before;
            if (parent == null || !"FGC80MT".equals(parent.model)) {
                callback.onError("-1", "主网关不是FGC80MT");
                return;
            }
            child.parent = parent.bindid;
            state.select(parent);
            callback.onSuccess(account);
        });
    }

    /**
     * Detaches the child gateway with this account and password from its main gateway.
     */
    public void deleteChildGateway(String account, String password, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway child = device.checkedGateway(account, password, callback);
            if (child == null) return;
            if (child.parent == null) {
                callback.onError("-1", "不是子网关");
                return;
            }
            child.parent = null;
            callback.onSuccess(account);
        });
    }

    /**
     * Upgrades the current gateway with the firmware at url, whose md5 must match.
     */
    public void upgradeForGM(String url, String md5, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = device.current(callback);
            if (gw == null) return;
            CloudState.Firmware fw = device.firmware(url, callback);
            if (fw == null) return;
            if (!fw.md5.equalsIgnoreCase(md5)) {
                callback.onError("-1", "固件校验失败");
                return;
            }
            device.startUpgrade(gw, fw, callback);
        });
    }
}
