/*
 * Result of an account request; onSuccess may carry any number of strings, including none.
 */
package com.talvator.smart.user.callback;

/**
 * 账号服务请求结果回调，在主线程回调
 */
public interface OnResultCallback {
    void onSuccess(String... result);

    void onError(String errorCode, String message);
}
