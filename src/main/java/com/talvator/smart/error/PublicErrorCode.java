/*
 * Turns an error code string from the device cloud or the user system into a short toast. It maps
 * the code to a string resource and shows that resource with the application context. Both public
 * entry points use the same path, so a given code shows the same message whichever system raised
 * it.
 */
package com.talvator.smart.error;

import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;

/**
 * 公共错误码：按错误码提示
 */
public class PublicErrorCode {

    /**
     * 设备云端错误
     */
    public static void deviceCloudError(String errorCode) {
        showError(errorCode);
    }

    /**
     * 用户系统错误
     */
    public static void userSystemError(String errorCode) {
        showError(errorCode);
    }

    private static void showError(String errorCode) {
        // Relies on MyApplication.applicationContext being set before the first error is shown.
        Toast.makeText(MyApplication.applicationContext, getErrorMsgId(errorCode), Toast.LENGTH_SHORT).show();
    }

    private static int getErrorMsgId(String errorCode) {
        // Codes are matched as exact strings, so "016" does not match "16" and gets the generic
        // message, as any unlisted code does.
        switch (errorCode) {
            case "209"://设备不在线
                return R.string.device_error_result_device_is_not_online;
            case "210"://未绑定该设备
                return R.string.base_error_device_not_bound;
            case "16"://网关密码错误
                return R.string.toast_Gateway_password_error;
            case "17"://网关已被其他家庭绑定
                return R.string.base_error_gateway_bound_by_other;
            case "102"://请求超时
                return R.string.toast_Request_timed_out;
            case "-1"://未绑定网关
                return R.string.base_error_no_gateway;
            default:
                return R.string.toast_Other_exception;
        }
    }
}
