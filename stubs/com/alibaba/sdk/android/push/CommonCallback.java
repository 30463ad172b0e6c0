/*
 * Stand-in for the push channel library's CommonCallback, which no registry serves.
 * Only what the app calls is here.
 */
package com.alibaba.sdk.android.push;

/**
 * 推送操作的结果回调
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
