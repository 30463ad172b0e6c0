/*
 * Sets up process-wide state when the app starts: it opens the database session, initialises the
 * app SDK and QR library and loads the notification switches. Push and crash reporting start here
 * only when the stored authorization flag is false. BaseCheckPermissionsActivity clears that flag
 * when the user agrees and starts the same services itself. Public static fields carry state
 * shared with activities and fragments. The rest of onCreate runs XXTEA and character-shift
 * routines whose results are only logged.
 */
package com.talvator.smart.application;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.talvator.smart.BuildConfig;
import com.talvator.smart.app.bean.AppInfoBean;
import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.dao.DaoMaster;
import com.talvator.smart.dao.DaoSession;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.CustomizeAliyunPush;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.XXTEA;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.fragment.HomeFragment;
import com.talvator.smart.view.fragment.SmartFragment;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.fragment.HomeFragment2;
import com.talvator.smart2.view.fragment.SmartFragment2;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Application类：所有组件之前的全局应用程序
 * 一：全局的初始化
 */
public class MyApplication extends MultiDexApplication {

    private static final String TAG = "MyApplication";
    public static Context applicationContext;
    public static MainActivity mMainActivity;
    public static HomeFragment mHomeFragment;
    public static SmartFragment mSmartFragment;//添加智能界面
    public static MainActivity2 mMainActivity2;
    public static HomeFragment2 mHomeFragment2;
    public static SmartFragment2 mSmartFragment2;//添加智能界面
    /**
     * These defaults hold only until initNotify copies the stored preferences over them during
     * onCreate.
     */
    public static Boolean NOTIFICATION_STATE = true;
    public static Boolean NOTIFICATION_VOICE_STATE = false;
    public static Boolean NOTIFICATION_SHAKE_STATE = true;
    /**
     * Set by setupDatabase at the start of onCreate; getDaoSession returns null if it is called
     * before then.
     */
    private static DaoSession daoSession;
    public static int selectGroupPic = 0;
    // XXTEA 密钥
    public static final int[] KEY = {0, 0, 0, 0};
    public static GatewayResponse gatewayResponse;
    public static boolean isDownloading = false;//是否正在下载
    public static AppInfoBean appInfoBean;


    public static String gatewayModel = "";//网关的类型

    /**
     * Reads the string as a base-26 number with A as 1, walking from the last character so the
     * character i places from the right is weighted 26^i. For example, "AB" gives 2 + 1*26 = 28.
     * The offset is always taken from 'A', so characters other than uppercase letters give values
     * outside 1..26.
     */
    public int letterToNumber(String letter) {
        int num = 0;
        int number = 0;
        for (int i = 0; i < letter.length(); i++) {
            // 获取字符
            char s = letter.charAt(letter.length() - i - 1);
            // 获取字符的ASCII码
            number = (int) s;
            // 大写字母的ASCII码值 ：65--90,小写为97--122
            number = number - 65 + 1;
            num = num + (int) (number * Math.pow(26, i));
        }
        return num;
    }

    public static List<CentralAirNameBean> centralAirNameList = new ArrayList<>();

    /**
     * 当应用程序启动的时候最先调用的方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that getDaoSession already has a session for anything started later in
        // this method.
        setupDatabase();
        this.applicationContext = this;
        TalvaTorSdk.init(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        ZXingLibrary.initDisplayOpinion(this);
        initNotify();
        // A false stored state means the user has already agreed in BaseCheckPermissionsActivity.
        // While it is true, push and crash reporting wait for the agree button there.
        if (!FbSPUtils.getInstance().getAuthorizationState()){
            initCloudChannel(this);
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        }
        AppUtils.SAVE_REAL_PATH = AppUtils.SAVE_PIC_PATH + "/" + AppUtils.getAppName(getApplicationContext());

        int[] textKey = new int[2];
        textKey[0] = 1;
        textKey[1] = 2;
        String stringKey = "XXXXXXXXXX";

        // Maps each of the ten characters of stringKey through letterToNumber into a ten-element
        // key. substring(i, i + 1) takes one character at a time, so stringKey must have at least
        // ten characters.
        int[] key = new int[10];
        for (int i = 0; i < key.length; i++) {
            key[i] = letterToNumber(stringKey.substring(i, i + 1));
        }

        int[] textKey2 = new int[1];
        textKey2[0] = 609;
        // Encrypts the two-element textKey under both keys; the results are only logged below and
        // are never stored.
        int[] textInt = XXTEA.encrypt(textKey, KEY);
        int[] textInt2 = XXTEA.encrypt(textKey, key);

        Log.e(TAG, "onCreate: " + Integer.toBinaryString(textInt[0]) + "..." + textInt2[1]);
        // Runs the shift routine on a fixed sample with code 3; its output only goes to the log.
        encodeData("Ac123456", 3);

    }

    private void initNotify() {
        NOTIFICATION_STATE = FbSPUtils.getInstance().getNotificationState();
        NOTIFICATION_VOICE_STATE = FbSPUtils.getInstance().getNotificationVoiceState();
        NOTIFICATION_SHAKE_STATE = FbSPUtils.getInstance().getNotificationShakeState();
    }

    /**
     * Starts the cloud push channel, then registers the MiPushRegister and HuaWeiRegister channels
     * with the ids from BuildConfig. The register callback only logs the outcome, so a failed
     * registration does not stop startup.
     */
    private void initCloudChannel(final Context context) {
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "init cloudchannel success");
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                Log.e(TAG, "onSuccess: getDeviceId" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // 注册小米推送，参数为相应小米通道的appId和appKey
        MiPushRegister.register(context, BuildConfig.xiaomiId, BuildConfig.xiaomiKEY);
        // 注册华为推送
        HuaWeiRegister.register(context);

        //如果是第一次打开应用就打开推送
        if (FbSPUtils.getInstance().getIsFirstLaunch()) {
            // Runs only while the first-launch flag is still set. It clears that flag and turns
            // notifications on in preferences, but it does not refresh the NOTIFICATION_STATE
            // field that initNotify loaded earlier.
            FbSPUtils.getInstance().saveIsFirstLaunch();
            FbSPUtils.getInstance().saveNotificationState(true);
            Log.e(TAG, "onSuccess: turnOnPushChannel success");
        }
        //接受通知定制化
        CustomizeAliyunPush.customizeAliyunPush();
    }

    /**
     * 创建数据库表
     */
    private void setupDatabase() {
        //创建数据库
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "wheelviewbean.db", null);
        //获取可写数据库
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }

    /**
     * 获取DaoSession对象管理者
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 加密
     *
     * @param data: 需要加密的字符串
     * @param code: 加密的代码，可以根据实际设置
     */
    public void encodeData(String data, int code) {
        // Shifts each digit by code modulo 10 and each letter by code modulo 24, counting from
        // '0', 'A' or 'a'. For "Ac123456" with code 3 this logs D, f, 4, 5, 6, 7, 8, 9. A
        // character outside these ranges leaves a zero byte. Nothing is returned.
        char[] chars = data.toCharArray();
        byte[] ascii = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            if ('0' <= chars[i] && '9' >= chars[i]) {
                ascii[i] = (byte) ((((int) chars[i] - 48) + code) % 10 + 48);
            } else if ('A' <= chars[i] && 'Z' >= chars[i]) {
                ascii[i] = (byte) ((((int) chars[i] - 65) + code) % 24 + 65);
            } else if ('a' <= chars[i] && 'z' >= chars[i]) {
                ascii[i] = (byte) ((((int) chars[i] - 97) + code) % 24 + 97);
            }
            Log.e(TAG, "encodeData: " + (char) ascii[i]);
        }
    }

}
