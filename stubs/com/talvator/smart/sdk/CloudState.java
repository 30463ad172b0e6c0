/*
 * Stand-in for the vendor's gateway SDK and the cloud account service behind it, which no registry
 * serves and which cannot be had here. This is the whole "cloud": accounts, homes, members,
 * gateways, their devices and rooms, bindings and push settings, held in memory and seeded from
 * seed.json. TalvaTorDevice, TalvaTorDevice2 and TalvaTorUser read and change it.
 */
package com.talvator.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.response.GatewayResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloudState {

    public static class Account {
        public String objectid, account, password, username;
        /** 推送设置：type -> state */
        public final Map<String, Integer> push = new HashMap<>();
    }

    public static class Member {
        public String objectid, nickname;
        public int permission, camerapermission;
    }

    public static class Home {
        public String homeid, homename, pic;
        /** 绑定的网关账号，按绑定顺序 */
        public final List<String> binds = new ArrayList<>();
        public final List<Member> members = new ArrayList<>();

        public Member member(String objectid) {
            for (Member m : members) if (m.objectid.equals(objectid)) return m;
            return null;
        }
    }

    public static class Room {
        public int id;
        public String name;

        public Room(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Device {
        public String uuid, deviceuid, name, snid;
        public int deviceid, zonetype, online, onoff, groupId;

        Device copy() {
            Device d = new Device();
            d.uuid = uuid; d.deviceuid = deviceuid; d.name = name; d.snid = snid;
            d.deviceid = deviceid; d.zonetype = zonetype; d.online = online; d.onoff = onoff; d.groupId = groupId;
            return d;
        }

        public DeviceBean toBean() {
            return new DeviceBean(uuid, deviceuid, name, online, onoff, deviceid, zonetype, snid);
        }
    }

    public static class Gateway {
        public String bindid, password, model, name, version;
        public int online;
        /** 配网已完成 */
        public boolean configured;
        /** 作为子网关时，主网关的账号 */
        public String parent;
        public final List<Device> devices = new ArrayList<>();
        public final List<Room> rooms = new ArrayList<>();
        /** backupGatewayForGD 的备份，recoverGatewayForGD 用它恢复 */
        public List<Device> backupDevices;
        public List<Room> backupRooms;

        public Device device(String uuid) {
            for (Device d : devices) if (d.uuid.equals(uuid)) return d;
            return null;
        }

        public void backup() {
            backupDevices = new ArrayList<>();
            for (Device d : devices) backupDevices.add(d.copy());
            backupRooms = new ArrayList<>();
            for (Room r : rooms) backupRooms.add(new Room(r.id, r.name));
        }

        public void restore() {
            devices.clear();
            for (Device d : backupDevices) devices.add(d.copy());
            rooms.clear();
            for (Room r : backupRooms) rooms.add(new Room(r.id, r.name));
        }
    }

    /** 后台固件：check 为查询地址的结尾，url 为固件地址 */
    public static class Firmware {
        public String check, version, url, md5;
    }

    public final List<Account> accounts = new ArrayList<>();
    public final List<Home> homes = new ArrayList<>();
    public final List<Gateway> gateways = new ArrayList<>();
    public final List<Firmware> firmware = new ArrayList<>();
    /** 场景开关 uuid -> 绑定的灯和开关 uuid */
    public final Map<String, List<String>> sceneBinds = new HashMap<>();
    /** 场景开关 uuid -> 绑定的场景 id */
    public final Map<String, String> sceneIds = new HashMap<>();
    /** 窗帘面板 uuid -> 绑定的设备 uuid */
    public final Map<String, List<String>> curtainBinds = new HashMap<>();
    /** 开关 uuid -> 转向速度 */
    public final Map<String, Integer> speeds = new HashMap<>();
    /** 当前网关（设备和房间的请求都作用于它），以及它之前的那个 */
    public Gateway current, before;

    private int nextId = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CloudState fromJson(String text) throws JSONException {
        CloudState s = new CloudState();
        JSONObject root = new JSONObject(text);
        JSONArray arr = root.getJSONArray("accounts");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Account a = new Account();
            a.objectid = o.getString("objectid");
            a.account = o.getString("account");
            a.password = o.getString("password");
            a.username = o.getString("username");
            s.accounts.add(a);
        }
        arr = root.getJSONArray("homes");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Home h = new Home();
            h.homeid = o.getString("homeid");
            h.homename = o.getString("homename");
            JSONArray binds = o.getJSONArray("binds");
            for (int j = 0; j < binds.length(); j++) h.binds.add(binds.getString(j));
            JSONArray members = o.getJSONArray("members");
            for (int j = 0; j < members.length(); j++) {
                JSONObject m = members.getJSONObject(j);
                h.members.add(member(m.getString("objectid"), m.getString("nickname"),
                        m.getInt("permission"), m.getInt("camerapermission")));
            }
            s.homes.add(h);
        }
        arr = root.getJSONArray("gateways");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Gateway g = new Gateway();
            g.bindid = o.getString("bindid");
            g.password = o.getString("password");
            g.model = o.getString("model");
            g.name = o.getString("name");
            g.version = o.getString("version");
            g.online = o.getInt("online");
            g.configured = o.getBoolean("configured");
            JSONArray rooms = o.optJSONArray("rooms");
            for (int j = 0; rooms != null && j < rooms.length(); j++) {
                g.rooms.add(new Room(rooms.getJSONObject(j).getInt("id"), rooms.getJSONObject(j).getString("name")));
            }
            JSONArray devices = o.optJSONArray("devices");
            for (int j = 0; devices != null && j < devices.length(); j++) {
                JSONObject d = devices.getJSONObject(j);
                Device dev = new Device();
                dev.uuid = d.getString("uuid");
                dev.deviceuid = d.getString("deviceuid");
                dev.name = d.getString("name");
                dev.snid = d.getString("snid");
                dev.deviceid = d.getInt("deviceid");
                dev.zonetype = d.getInt("zonetype");
                dev.online = d.getInt("online");
                dev.onoff = d.getInt("onoff");
                dev.groupId = d.getInt("groupId");
                g.devices.add(dev);
            }
            s.gateways.add(g);
        }
        readBinds(root.getJSONObject("bindings").getJSONObject("scene"), s.sceneBinds);
        arr = root.getJSONArray("firmware");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Firmware f = new Firmware();
            f.check = o.getString("check");
            f.version = o.getString("version");
            f.url = o.getString("url");
            f.md5 = o.getString("md5");
            s.firmware.add(f);
        }
        return s;
    }

    private static void readBinds(JSONObject o, Map<String, List<String>> into) throws JSONException {
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray arr = o.getJSONArray(key);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) list.add(arr.getString(i));
            into.put(key, list);
        }
    }

    public static Member member(String objectid, String nickname, int permission, int camerapermission) {
        Member m = new Member();
        m.objectid = objectid;
        m.nickname = nickname;
        m.permission = permission;
        m.camerapermission = camerapermission;
        return m;
    }

    /** 按账号（手机号或邮箱）或用户名查找 */
    public Account account(String key) {
        for (Account a : accounts) if (a.account.equals(key) || a.username.equals(key)) return a;
        return null;
    }

    public Home home(String homeid) {
        for (Home h : homes) if (h.homeid.equals(homeid)) return h;
        return null;
    }

    /** 绑定了该网关的家庭，没有则为 null */
    public Home homeOf(String bindid) {
        for (Home h : homes) if (h.binds.contains(bindid)) return h;
        return null;
    }

    public Gateway gateway(String bindid) {
        for (Gateway g : gateways) if (g.bindid.equals(bindid)) return g;
        return null;
    }

    public Firmware firmware(String url) {
        for (Firmware f : firmware) if (f.url.equals(url) || url.endsWith(f.check)) return f;
        return null;
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** 设为当前网关 */
    public void select(Gateway g) {
        if (g != current) {
            before = current;
            current = g;
        }
    }

    /** DD 网关（带 params） */
    private static boolean isDD(String model) {
        return "FGC80M4".equals(model) || "FGC80MT".equals(model);
    }

    /** 网关信息：列表第一项是网关本身，其后是它的子网关 */
    public GatewayResponse response(Gateway g) {
        List<GatewayResponse.GatewayBean> list = new ArrayList<>();
        list.add(new GatewayResponse.GatewayBean(g.bindid, g.password, g.name, g.model, g.version, g.online));
        for (Gateway c : gateways) {
            if (g.bindid.equals(c.parent)) {
                list.add(new GatewayResponse.GatewayBean(c.bindid, c.password, c.name, c.model, c.version, c.online));
            }
        }
        return new GatewayResponse(isDD(g.model) ? new GatewayResponse.Params(g.model, g.online) : null, list);
    }

    /** Every answer reaches the caller later, on the main thread. */
    public void post(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }
}
