/*
 * Stand-in for the vendor's gateway SDK device API (the gateway and its devices), which no registry
 * serves and which cannot be had here. Every call answers from the in-memory CloudState, later and
 * on the main thread. Device and room calls act on the current gateway: the one named by
 * setGatewayParam or by the last successful getGatewayInfo(GatewayParam, ...).
 */
package com.talvator.smart.device;

import com.talvator.smart.device.api.api_if.SwitchDeviceIF;
import com.talvator.smart.device.bean.CurtainPanelBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.SceneSwitchBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.device.callback.OnCurtainPanelCallback;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;
import com.talvator.smart.sdk.CloudState;
import com.talvator.smart.sdk.TalvaTorSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TalvaTorDevice implements SwitchDeviceIF {
    private static final String NO_GATEWAY = "未绑定网关";
    private static final String NO_DEVICE = "设备不存在";
    /** Time between two upgrade progress reports (10, 20 ... 100). */
    private static final long UPGRADE_STEP_MS = 300;

    private final CloudState state;
    private final List<OnSwitchListener> switchListeners = new ArrayList<>();
    private final List<OnUpdateGatewayListener> updateListeners = new ArrayList<>();

    public TalvaTorDevice(CloudState state) {
        this.state = state;
    }

    public static TalvaTorDevice getInstance() {
        return TalvaTorSdk.getDeviceInstance();
    }

    // ---------------------------------------------------------------- 网关

    /**
     * Looks the gateway up by account and password. On success it becomes the current gateway and
     * the result is its model. Unknown gateway: "104"; wrong password: "16".
     */
    public void getGatewayInfo(GatewayParam param, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = checkedGateway(param.getBindid(), param.getBindstr(), callback);
            if (gw == null) return;
            state.select(gw);
            callback.onSuccess(gw.model);
        });
    }

    /**
     * 获取当前网关信息
     */
    public void getGatewayInfo(OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            callback.onSuccess(gw.model);
        });
    }

    /**
     * The current gateway's data as it stands now, or null with no current gateway.
     */
    public GatewayResponse getGatewayData() {
        return state.current == null ? null : state.response(state.current);
    }

    /**
     * Makes the gateway with this account and password the current one (at once).
     */
    public void setGatewayParam(GatewayParam param) {
        CloudState.Gateway gw = state.gateway(param.getBindid());
        if (gw != null && gw.password.equals(param.getBindstr())) {
            state.select(gw);
        }
    }

    public void updateGatewayName(String name, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            gw.name = name;
            callback.onSuccess(name);
        });
    }

    /**
     * ClearInfo removes the gateway's devices, rooms and their bindings.
     */
    public void resetGateway(GatewayResetType type, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            for (CloudState.Device d : gw.devices) {
                state.sceneBinds.remove(d.uuid);
                state.sceneIds.remove(d.uuid);
                state.curtainBinds.remove(d.uuid);
                state.speeds.remove(d.uuid);
            }
            gw.devices.clear();
            gw.rooms.clear();
            callback.onSuccess(gw.bindid);
        });
    }

    /**
     * The firmware the stand-in holds for this query url; an empty list when it holds none.
     */
    public void getGatewayVersion(String url, OnGetGatewayVersionCallback callback) {
        state.post(() -> {
            List<GatewayVersionResponse> list = new ArrayList<>();
            for (CloudState.Firmware f : state.firmware) {
                if (url.endsWith(f.check)) list.add(new GatewayVersionResponse(f.version, f.url, f.md5));
            }
            callback.onSuccess(list);
        });
    }

    /**
     * Accepts the instruction, then reports progress 10..100 through OnUpdateGatewayListener
     * (event 1); at 100 the gateway runs the new version. url is the firmware url or the query
     * url it was found under.
     */
    public void upgradeGateway(int type, String url, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            CloudState.Firmware fw = firmware(url, callback);
            if (fw != null) startUpgrade(gw, fw, callback);
        });
    }

    /** Runs on the main thread. */
    void startUpgrade(CloudState.Gateway gw, CloudState.Firmware fw, OnDeviceResultCallback callback) {
        callback.onSuccess(gw.bindid);
        for (int p = 10; p <= 100; p += 10) {
            final int progress = p;
            state.postDelayed(() -> {
                if (progress == 100) {
                    gw.version = fw.version;
                }
                for (OnUpdateGatewayListener l : new ArrayList<>(updateListeners)) {
                    l.onUpdateProgress(gw.bindid, 1, progress);
                }
            }, progress / 10 * UPGRADE_STEP_MS);
        }
    }

    /**
     * 获取网关型号（不改变当前网关）
     */
    public void getGatewayType(GatewayParam param, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = checkedGateway(param.getBindid(), param.getBindstr(), callback);
            if (gw != null) callback.onSuccess(gw.model);
        });
    }

    /**
     * Keeps a copy of the current gateway's devices and rooms for recoverGatewayForGD.
     */
    public void backupGatewayForGD(OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            gw.backup();
            callback.onSuccess(gw.bindid);
        });
    }

    public void recoverGatewayForGD(int type, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            if (gw.backupDevices == null) {
                callback.onError("-1", "网关没有备份");
                return;
            }
            gw.restore();
            callback.onSuccess(gw.bindid);
        });
    }

    /**
     * "1" once the network set-up of the current gateway was reported done, else "0".
     */
    public void getGatewayStatus(OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            callback.onSuccess(gw.configured ? "1" : "0");
        });
    }

    /**
     * Called on the main thread by the network set-up stand-in when a gateway finished its set-up.
     */
    public void markNetworkConfigured(String gatewayId) {
        CloudState.Gateway gw = state.gateway(gatewayId);
        if (gw != null) gw.configured = true;
    }

    /** Looks a gateway up by account and checks its password; reports "104" / "16" itself. */
    CloudState.Gateway checkedGateway(String bindid, String bindstr, OnDeviceResultCallback callback) {
        CloudState.Gateway gw = state.gateway(bindid);
        if (gw == null) {
            callback.onError("104", "网关无响应");
            return null;
        }
        if (!gw.password.equals(bindstr)) {
            callback.onError("16", "网关密码错误");
            return null;
        }
        return gw;
    }

    /** The current gateway; reports "-1" itself when there is none. */
    CloudState.Gateway current(OnDeviceResultCallback callback) {
        if (state.current == null) callback.onError("-1", NO_GATEWAY);
        return state.current;
    }

    /** The firmware at url, or the one found under the query url; reports "-1" itself when there is none. */
    CloudState.Firmware firmware(String url, OnDeviceResultCallback callback) {
        CloudState.Firmware fw = url == null ? null : state.firmware(url);
        if (fw == null) callback.onError("-1", "升级地址无效");
        return fw;
    }

    // ---------------------------------------------------------------- 设备和房间

    public void getAllDevice(OnDeviceListCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = state.current;
            if (gw == null) {
                callback.onError("-1", NO_GATEWAY);
                return;
            }
            List<DeviceBean> list = new ArrayList<>();
            for (CloudState.Device d : gw.devices) list.add(d.toBean());
            callback.onSuccess(list);
        });
    }

    public void getAllGroup(OnGroupCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = state.current;
            if (gw == null) {
                callback.onError("-1", NO_GATEWAY);
                return;
            }
            List<GroupBean> list = new ArrayList<>();
            for (CloudState.Room r : gw.rooms) {
                List<GroupBean.GroupMember> members = new ArrayList<>();
                for (CloudState.Device d : gw.devices) {
                    if (d.groupId == r.id) {
                        members.add(new GroupBean.GroupMember(d.uuid, String.valueOf(d.deviceid),
                                String.valueOf(d.zonetype), d.name));
                    }
                }
                list.add(new GroupBean(r.id, r.name, members));
            }
            callback.onSuccess(list);
        });
    }

    /**
     * 添加房间，结果为新房间的 id
     */
    public void addGroup(String groupName, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Gateway gw = current(callback);
            if (gw == null) return;
            int id = 1;
            for (CloudState.Room r : gw.rooms) id = Math.max(id, r.id + 1);
            gw.rooms.add(new CloudState.Room(id, groupName));
            callback.onSuccess(String.valueOf(id));
        });
    }

    /**
     * 结果为 onoff、online
     */
    public void getDeviceStatus(String uuid, OnDeviceResultCallback callback) {
        state.post(() -> {
            CloudState.Device d = device(uuid, callback);
            if (d != null) callback.onSuccess(String.valueOf(d.onoff), String.valueOf(d.online));
        });
    }

    /**
     * value "0"/"1" for a switch; "0"/"1"/"2" = close/open/pause for a curtain.
     */
    public void setDeviceSwitchStatus(DeviceInfo info, OnDeviceResultCallback callback) {
        state.post(() -> setStatus(info.getUuid(), info.getValue(), callback));
    }

    /**
     * 声光报警器开关
     */
    public void setAlarmSwitch(String uuid, int onoff, OnDeviceResultCallback callback) {
        state.post(() -> setStatus(uuid, String.valueOf(onoff), callback));
    }

    private void setStatus(String uuid, String value, OnDeviceResultCallback callback) {
        CloudState.Device d = device(uuid, callback);
        if (d == null) return;
        if (d.online == 0) {
            callback.onError("209", "设备不在线");
            return;
        }
        d.onoff = Integer.parseInt(value);
        callback.onSuccess(value);
        for (OnSwitchListener l : new ArrayList<>(switchListeners)) {
            l.onSwitchStatus(uuid, d.onoff);
        }
    }

    /** A device of the current gateway; reports the error itself when there is none. */
    private CloudState.Device device(String uuid, OnDeviceResultCallback callback) {
        CloudState.Gateway gw = current(callback);
        if (gw == null) return null;
        CloudState.Device d = gw.device(uuid);
        if (d == null) callback.onError("-1", NO_DEVICE);
        return d;
    }

    // ---------------------------------------------------------------- 监听

    @Override
    public void registerDevListener(OnSwitchListener listener) {
        if (!switchListeners.contains(listener)) switchListeners.add(listener);
    }

    @Override
    public void unRegisterDevListener(OnSwitchListener listener) {
        switchListeners.remove(listener);
    }

    /** The stand-in reports no device events (names, online state, alarms), so nothing is kept. */
    public void registerDevListener(OnDevListener listener) {
    }

    public void unRegisterDevListener(OnDevListener listener) {
    }

    public void registerDevListener(OnUpdateGatewayListener listener) {
        if (!updateListeners.contains(listener)) updateListeners.add(listener);
    }

    public void unRegisterDevListener(OnUpdateGatewayListener listener) {
        updateListeners.remove(listener);
    }

    // ---------------------------------------------------------------- SwitchDeviceIF

    @Override
    public void getSwitchSpeed(String deviceUUID, OnSwitchSpeedCallback callback) {
        state.post(() -> {
            if (state.current == null || state.current.device(deviceUUID) == null) {
                callback.onError("-1", state.current == null ? NO_GATEWAY : NO_DEVICE);
                return;
            }
            Integer speed = state.speeds.get(deviceUUID);
            callback.onSuccess(speed == null ? 0 : speed);
        });
    }

    @Override
    public void setSwitchSpeed(String deviceUUID, int speed, OnDeviceResultCallback callback) {
        state.post(() -> {
            if (device(deviceUUID, callback) == null) return;
            state.speeds.put(deviceUUID, speed);
            callback.onSuccess(String.valueOf(speed));
        });
    }

    @Override
    public void setBindCurtainPanelDevice(String deciceUUID, List<String> curtainPaneluuids, OnDeviceResultCallback callback) {
        state.post(() -> bind(state.curtainBinds, deciceUUID, curtainPaneluuids, callback));
    }

    @Override
    public void getBindCurtainPanelRecord(String deciceUUID, OnCurtainPanelCallback callback) {
        state.post(() -> {
            CloudState.Device d = device(deciceUUID, callback);
            if (d == null) return;
            callback.onSuccess(Collections.singletonList(new CurtainPanelBean().setDeviceuid(d.deviceuid)
                    .setUuid(deciceUUID).setTargetuuids(bound(state.curtainBinds, deciceUUID))));
        });
    }

    @Override
    public void deleteCurtainPanelBindDevice(String deciceUUID, List<String> curtainPaneluuids, OnDeviceResultCallback callback) {
        state.post(() -> unbind(state.curtainBinds, deciceUUID, curtainPaneluuids, callback));
    }

    @Override
    public void getSceneSwitchBindInfo(String controlDeviceId, String switchUUID, OnSceneSwitchCallback callback) {
        state.post(() -> {
            if (device(switchUUID, callback) == null) return;
            callback.onSuccess(Collections.singletonList(new SceneSwitchBean(bound(state.sceneBinds, switchUUID))));
        });
    }

    @Override
    public void setSceneSwitchBindScene(String switchUUID, String targetSceneId, OnDeviceResultCallback callback) {
        state.post(() -> {
            if (device(switchUUID, callback) == null) return;
            state.sceneIds.put(switchUUID, targetSceneId);
            callback.onSuccess(switchUUID);
        });
    }

    @Override
    public void setSceneSwitchBindDevice(String switchUUID, List<String> targetUUIDs, OnDeviceResultCallback callback) {
        state.post(() -> bind(state.sceneBinds, switchUUID, targetUUIDs, callback));
    }

    @Override
    public void deleteSceneSwitchBindDevices(String switchUUID, List<String> targetUUIDs, OnDeviceResultCallback callback) {
        state.post(() -> unbind(state.sceneBinds, switchUUID, targetUUIDs, callback));
    }

    /** A copy of what is bound to uuid (empty when nothing is). */
    private static List<String> bound(Map<String, List<String>> binds, String uuid) {
        List<String> list = binds.get(uuid);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Sets the uuid's binding set to targets. */
    private void bind(Map<String, List<String>> binds, String uuid, List<String> targets, OnDeviceResultCallback callback) {
        if (device(uuid, callback) == null) return;
        binds.put(uuid, new ArrayList<>(targets));
        callback.onSuccess(uuid);
    }

    /** Removes targets from the uuid's binding set; every one of them must be bound. */
    private void unbind(Map<String, List<String>> binds, String uuid, List<String> targets, OnDeviceResultCallback callback) {
        if (device(uuid, callback) == null) return;
        List<String> list = bound(binds, uuid);
        if (!list.containsAll(targets)) {
            callback.onError("210", "未绑定该设备");
            return;
        }
        list.removeAll(targets);
        binds.put(uuid, list);
        callback.onSuccess(uuid);
    }
}
