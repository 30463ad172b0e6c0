/*
 * Stand-in for the vendor's cloud account service (accounts, homes, members, gateway bindings, push
 * settings), which no registry serves and which cannot be had here. Every call answers from the
 * in-memory CloudState, later and on the main thread. The logged-in account is remembered in the
 * SharedPreferences "talvator_sdk", so getUser() is the same user after a new process start.
 */
package com.talvator.smart.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talvator.smart.sdk.CloudState;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeListener;
import com.talvator.smart.user.callback.OnHomeMemberCallback;
import com.talvator.smart.user.callback.OnResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TalvaTorUser {
    private static final String TAG = "TalvaTorUser";
    private static final String KEY_ACCOUNT = "account";

    private final CloudState state;
    private final SharedPreferences sp;
    private final List<OnHomeListener> listeners = new ArrayList<>();
    /** 手机号 -> 最后发送的验证码 */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private CloudState.Account me;
    private User user;

    public TalvaTorUser(CloudState state, Context context) {
        this.state = state;
        sp = context.getSharedPreferences("talvator_sdk", Context.MODE_PRIVATE);
        CloudState.Account a = state.account(sp.getString(KEY_ACCOUNT, null));
        if (a != null) setMe(a);
    }

    /**
     * 当前登录的用户，未登录为 null
     */
    public User getUser() {
        return user;
    }

    public void login(String account, String password, OnResultCallback callback) {
        state.post(() -> {
            CloudState.Account a = state.account(account);
            if (a == null || a.password == null || !a.password.equals(password)) {
                callback.onError("3", "账号或密码错误");
                return;
            }
            setMe(a);
            callback.onSuccess(a.objectid);
        });
    }

    /**
     * Makes a 6-digit code for the phone and logs it (there is no SMS here).
     */
    public void getVerificationCode(String phone, OnResultCallback callback) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Log.i(TAG, "verification code for " + phone + ": " + code);
        state.post(() -> callback.onSuccess());
    }

    /**
     * A phone with no account gets a new one, with one home "我的家".
     */
    public void loginByCode(String phone, String code, OnResultCallback callback) {
        state.post(() -> {
            if (code == null || !code.equals(codes.get(phone))) {
                callback.onError("4", "验证码错误");
                return;
            }
            codes.remove(phone);
            CloudState.Account a = state.account(phone);
            if (a == null) {
                a = new CloudState.Account();
                a.objectid = state.newId("U");
                a.account = phone;
                a.username = phone;
                state.accounts.add(a);
                CloudState.Home home = new CloudState.Home();
                home.homeid = state.newId("H");
                home.homename = "我的家";
                home.members.add(CloudState.member(a.objectid, a.username, 0, 1));
                state.homes.add(home);
            }
            setMe(a);
            callback.onSuccess(a.objectid);
        });
    }

    private void setMe(CloudState.Account a) {
        me = a;
        user = new User(a.objectid, a.account, a.username);
        refresh();
        sp.edit().putString(KEY_ACCOUNT, a.account).apply();
    }

    /** Rebuilds the cached user's homes from the state (the same list object is kept). */
    private void refresh() {
        if (user == null) return;
        List<User.HomeInfo> list = user.getHomeInfo();
        list.clear();
        for (CloudState.Home h : state.homes) {
            CloudState.Member m = h.member(me.objectid);
            if (m == null) continue;
            List<User.HomeInfo.Bind> binds = new ArrayList<>();
            for (String bindid : h.binds) {
                binds.add(new User.HomeInfo.Bind(bindid, state.gateway(bindid).password));
            }
            list.add(new User.HomeInfo().setHomeid(h.homeid).setHomename(h.homename).setPic(h.pic)
                    .setPermission(m.permission).setBind(binds));
        }
    }

    // ---------------------------------------------------------------- 家庭

    /**
     * Refreshes getUser().getHomeInfo() from the state.
     */
    public void getHomeInfoList(OnResultCallback callback) {
        state.post(() -> {
            if (!loggedIn(callback)) return;
            refresh();
            callback.onSuccess();
        });
    }

    /**
     * The new home is the user's own (permission 0); the result is its id.
     */
    public void createHome(User.HomeInfo homeInfo, OnResultCallback callback) {
        state.post(() -> {
            if (!loggedIn(callback)) return;
            if (homeInfo.getHomename() == null || homeInfo.getHomename().trim().isEmpty()) {
                callback.onError("1", "家庭名称不能为空");
                return;
            }
            CloudState.Home home = new CloudState.Home();
            home.homeid = state.newId("H");
            home.homename = homeInfo.getHomename();
            home.pic = homeInfo.getPic();
            home.members.add(CloudState.member(me.objectid, me.username, 0, 1));
            state.homes.add(home);
            refresh();
            callback.onSuccess(home.homeid);
            for (OnHomeListener l : new ArrayList<>(listeners)) l.addHome();
        });
    }

    /**
     * Leaves a home the user joined; one's own home cannot be left.
     */
    public void quitHome(String homeid, OnResultCallback callback) {
        state.post(() -> {
            if (!loggedIn(callback)) return;
            CloudState.Member m = member(homeid, me.objectid, callback);
            if (m == null) return;
            if (m.permission == 0) {
                callback.onError("1", "不能退出自己创建的家庭");
                return;
            }
            state.home(homeid).members.remove(m);
            refresh();
            callback.onSuccess(homeid);
            for (OnHomeListener l : new ArrayList<>(listeners)) l.quitHome(homeid);
        });
    }

    /** False, with the error reported, when nobody is logged in. */
    private boolean loggedIn(OnResultCallback callback) {
        if (me == null) callback.onError("-1", "未登录");
        return me != null;
    }

    // ---------------------------------------------------------------- 成员

    public void getHomeMembers(String homeid, OnHomeMemberCallback callback) {
        state.post(() -> {
            CloudState.Home home = state.home(homeid);
            if (home == null) {
                callback.onError("1", "家庭不存在");
                return;
            }
            List<HomeMemberBean> list = new ArrayList<>();
            for (CloudState.Member m : home.members) {
                list.add(new HomeMemberBean(m.objectid, m.nickname, m.permission, m.camerapermission));
            }
            callback.onSuccess(list);
        });
    }

    /**
     * option 1 phone / 2 email find the account by account, 3 by user name. The result is the new
     * member's objectid.
     */
    public void addHomeMember(HomeMemberParams params, OnResultCallback callback) {
        state.post(() -> {
            CloudState.Home home = home(params.getHomeid(), callback);
            if (home == null) return;
            CloudState.Account a = null;
            for (CloudState.Account x : state.accounts) {
                if ((params.getOption() == 3 ? x.username : x.account).equals(params.getAccount())) a = x;
            }
            if (a == null) {
                callback.onError("20", "账号不存在");
                return;
            }
            if (home.member(a.objectid) != null) {
                callback.onError("21", "该成员已在家庭中");
                return;
            }
            home.members.add(CloudState.member(a.objectid, params.getNickname(), params.getPermission(), 0));
            callback.onSuccess(a.objectid);
        });
    }

    public void updateHomeMemberNickname(HomeMemberNicknameParams params, OnResultCallback callback) {
        state.post(() -> {
            CloudState.Member m = member(params.getHomeid(), params.getObjectId(), callback);
            if (m == null) return;
            m.nickname = params.getNickname();
            callback.onSuccess();
        });
    }

    public void updateHomeMemberPermission(HomeMemberPermissionParams params, OnResultCallback callback) {
        state.post(() -> {
            CloudState.Member m = member(params.getHomeid(), params.getObjectid(), callback);
            if (m == null) return;
            m.permission = params.getPermission();
            m.camerapermission = params.getCamerapermission();
            refresh();
            callback.onSuccess();
        });
    }

    public void deleteHomeMember(String homeid, String objectid, OnResultCallback callback) {
        state.post(() -> {
            CloudState.Member m = member(homeid, objectid, callback);
            if (m == null) return;
            state.home(homeid).members.remove(m);
            refresh();
            callback.onSuccess();
        });
    }

    private CloudState.Home home(String homeid, OnResultCallback callback) {
        CloudState.Home home = state.home(homeid);
        if (home == null) callback.onError("1", "家庭不存在");
        return home;
    }

    private CloudState.Member member(String homeid, String objectid, OnResultCallback callback) {
        CloudState.Home home = home(homeid, callback);
        if (home == null) return null;
        CloudState.Member m = home.member(objectid);
        if (m == null) callback.onError("1", "成员不存在");
        return m;
    }

    // ---------------------------------------------------------------- 网关绑定

    /**
     * Binds the gateway to the home: wrong account or password "16"; bound to another home "17"
     * with that home's name.
     */
    public void bindGateway(String homeid, String bindid, String bindstr, OnResultCallback callback) {
        state.post(() -> {
            CloudState.Home home = home(homeid, callback);
            if (home == null) return;
            CloudState.Gateway gw = state.gateway(bindid);
            if (gw == null || !gw.password.equals(bindstr)) {
                callback.onError("16", "网关密码错误");
                return;
            }
            CloudState.Home other = state.homeOf(bindid);
            if (other != null && other != home) {
                callback.onError("17", other.homename);
                return;
            }
            if (other == null) home.binds.add(bindid);
            refresh();
            callback.onSuccess(bindid);
        });
    }

    /**
     * Only the home's creator may unbind ("30", message meant for the user).
     */
    public void unBindGateway(String account, String password, String homeId, OnResultCallback callback) {
        state.post(() -> {
            CloudState.Home home = home(homeId, callback);
            if (home == null) return;
            CloudState.Gateway gw = state.gateway(account);
            if (gw == null || !home.binds.contains(account)) {
                callback.onError("-1", "该家庭未绑定此网关");
                return;
            }
            if (!gw.password.equals(password)) {
                callback.onError("16", "网关密码错误");
                return;
            }
            CloudState.Member m = me == null ? null : home.member(me.objectid);
            if (m == null || m.permission != 0) {
                callback.onError("30", "只有家庭创建者才能解绑网关");
                return;
            }
            home.binds.remove(account);
            if (state.current == gw) state.current = null;
            refresh();
            callback.onSuccess(homeId);
        });
    }

    // ---------------------------------------------------------------- 推送和监听

    public void setPushSetting(String type, int value, OnResultCallback callback) {
        state.post(() -> {
            if (!loggedIn(callback)) return;
            me.push.put(type, value);
            callback.onSuccess();
        });
    }

    public void registerListener(OnHomeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterListener(OnHomeListener listener) {
        listeners.remove(listener);
    }
}
