package com.talvator.smart.view.view_interface;

/**
 * 所有界面接口的公共部分：提示、等待框和请求结果。
 * BaseToolBarActivity implements every method, so a screen only overrides what it handles itself.
 */
public interface BaseViewIF {

    void showToast(String msg);

    void showToast(int resId);

    /**
     * Shows the waiting dialog with a string-resource message.
     */
    void showAwaitDialog(int msgResId);

    /**
     * Closes the waiting dialog once it has been shown for its minimum time.
     */
    void dismissAwaitDialog();

    /**
     * Closes the waiting dialog at once.
     */
    void dismissImmediatelyAwaitDialog();

    void onSuccess(String msg);

    void onFailure(String errorCode, String msg);
}
