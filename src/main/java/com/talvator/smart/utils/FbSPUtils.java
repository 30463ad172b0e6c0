/*
 * Reads and writes the app's saved settings in one private SharedPreferences file through a lazily
 * created singleton. Each getter supplies its own default for a key that has never been saved.
 * Every write uses apply, which returns before the disk write finishes. getCurrentHomeInfo matches
 * the saved home id against the signed-in user's homes to pick the current home.
 */
package com.talvator.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;

import java.util.List;

/**
 * 应用的本地设置（SharedPreferences "talvator_sp"）
 * The preferences are looked up on every call through MyApplication.applicationContext, so this
 * works from MyApplication.onCreate on.
 */
public class FbSPUtils {

    /**
     * Renaming this file, or any key below, would leave values already saved on devices unread.
     */
    private static final String SP_NAME = "talvator_sp";

    private static final String KEY_AUTHORIZATION_STATE = "authorization_state";
    private static final String KEY_IS_FIRST_LAUNCH = "is_first_launch";
    private static final String KEY_NOTIFICATION_STATE = "notification_state";
    private static final String KEY_NOTIFICATION_VOICE_STATE = "notification_voice_state";
    private static final String KEY_NOTIFICATION_SHAKE_STATE = "notification_shake_state";
    private static final String KEY_CURRENT_HOME_ID = "current_home_id";
    private static final String KEY_DOUBLE_CONTROL_STATE = "double_control_state";
    private static final String KEY_GATEWAY_HOST = "gateway_host";
    private static final String KEY_BROADCAST_HOST = "broadcast_host";

    private static FbSPUtils instance;

    private FbSPUtils() {
    }

    public static synchronized FbSPUtils getInstance() {
        if (instance == null) {
            instance = new FbSPUtils();
        }
        return instance;
    }

    /**
     * Looked up on each call instead of being kept; Android caches the instance per name, so
     * repeated lookups return the same object.
     */
    private SharedPreferences sp() {
        return MyApplication.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 隐私协议状态：true 表示还没有同意（默认），同意后保存 false
     */
    public boolean getAuthorizationState() {
        return sp().getBoolean(KEY_AUTHORIZATION_STATE, true);
    }

    public void saveAuthorizationState(boolean state) {
        // apply writes in the background, but a read right afterwards already sees the new value
        // in memory.
        sp().edit().putBoolean(KEY_AUTHORIZATION_STATE, state).apply();
    }

    /**
     * 是否第一次启动，saveIsFirstLaunch 之后为 false
     */
    public boolean getIsFirstLaunch() {
        return sp().getBoolean(KEY_IS_FIRST_LAUNCH, true);
    }

    public void saveIsFirstLaunch() {
        sp().edit().putBoolean(KEY_IS_FIRST_LAUNCH, false).apply();
    }

    /**
     * 通知开关，默认开
     */
    public boolean getNotificationState() {
        return sp().getBoolean(KEY_NOTIFICATION_STATE, true);
    }

    public void saveNotificationState(boolean state) {
        sp().edit().putBoolean(KEY_NOTIFICATION_STATE, state).apply();
    }

    /**
     * 通知声音，默认关
     */
    public boolean getNotificationVoiceState() {
        return sp().getBoolean(KEY_NOTIFICATION_VOICE_STATE, false);
    }

    /**
     * 通知震动，默认开
     */
    public boolean getNotificationShakeState() {
        return sp().getBoolean(KEY_NOTIFICATION_SHAKE_STATE, true);
    }

    /**
     * Only getCurrentHomeInfo reads this back, and it ignores an id that matches none of the
     * user's homes.
     */
    public void saveCurrentHomeId(String homeid) {
        sp().edit().putString(KEY_CURRENT_HOME_ID, homeid).apply();
    }

    /**
     * 当前家庭：登录用户的家庭中 id 等于保存的 id 的那个；没有就取第一个家庭；没有用户或没有家庭时为 null
     */
    public User.HomeInfo getCurrentHomeInfo() {
        User user = TalvaTorSdk.getUserInstance().getUser();
        if (user == null) {
            return null;
        }
        List<User.HomeInfo> homeInfoList = user.getHomeInfo();
        if (homeInfoList == null || homeInfoList.size() == 0) {
            return null;
        }
        // Nothing saved, or a saved id for a home the user no longer has, leaves the loop without
        // a match, so the first home is returned.
        String homeid = sp().getString(KEY_CURRENT_HOME_ID, "");
        for (User.HomeInfo homeInfo : homeInfoList) {
            // The saved id is on the left of equals, so a home whose id is null gives false
            // instead of throwing.
            if (homeid.equals(homeInfo.getHomeid())) {
                return homeInfo;
            }
        }
        // The first home is returned as a fallback but its id is not saved, so the next call
        // repeats the same search.
        return homeInfoList.get(0);
    }

    /**
     * 双控开关设置，默认开
     */
    public boolean getDoubleControlState() {
        return sp().getBoolean(KEY_DOUBLE_CONTROL_STATE, true);
    }

    /**
     * 网关热点配网时网关的地址，默认 192.168.9.1
     */
    public String getGatewayHost() {
        // A host saved through saveGatewayHost replaces this default on every later read.
        return sp().getString(KEY_GATEWAY_HOST, "192.168.9.1");
    }

    public void saveGatewayHost(String host) {
        sp().edit().putString(KEY_GATEWAY_HOST, host).apply();
    }

    /**
     * 配网广播的地址，默认 255.255.255.255
     */
    public String getBroadcastHost() {
        // A host saved through saveBroadcastHost replaces this default on every later read.
        return sp().getString(KEY_BROADCAST_HOST, "255.255.255.255");
    }

    public void saveBroadcastHost(String host) {
        sp().edit().putString(KEY_BROADCAST_HOST, host).apply();
    }
}
