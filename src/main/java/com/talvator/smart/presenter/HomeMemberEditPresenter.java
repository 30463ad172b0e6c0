/*
 * Sends changes to home members to the SDK user instance, behind a waiting dialog that every
 * public request opens first. Every outcome ends in one of two helpers. On success the dialog
 * closes, the given toast is shown and the screen finishes. On failure the request name is logged
 * and the dialog closes before the view is told. An edit can chain two requests, and only the last
 * one that runs decides the outcome.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.R;
import com.talvator.smart.presenter.presenter_interface.HomeMemberEditPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeMemberEditViewIF;

/**
 * Presenter for adding, editing and deleting a home member. Every success closes the screen;
 * the service's refusals go to the view's onFailure, which shows the message.
 */
public class HomeMemberEditPresenter implements HomeMemberEditPresenterIF {
    private static final String TAG = "HomeMemberEditPresenter";

    private HomeMemberEditViewIF homeMemberEditViewIF;

    public HomeMemberEditPresenter(HomeMemberEditViewIF homeMemberEditViewIF) {
        this.homeMemberEditViewIF = homeMemberEditViewIF;
    }

    /**
     * 修改成员昵称和/或权限. The nickname goes first; the permission params, when given, are sent
     * after it succeeded. The view hears one onSuccess once everything sent has succeeded.
     */
    @Override
    public void updateHomeMemberNickname(HomeMemberNicknameParams nicknameParams, HomeMemberPermissionParams permissionParams) {
        // The dialog is shown once for the whole chain, even when two requests are sent.
        homeMemberEditViewIF.showAwaitDialog(R.string.requesting);
        // Without a nickname change only the permission request runs, and its result ends the
        // whole edit.
        if (nicknameParams == null) {
            updateHomeMemberPermission(permissionParams);
            return;
        }
        TalvaTorSdk.getUserInstance().updateHomeMemberNickname(nicknameParams, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // If this second request fails, the view gets onFailure even though the nickname
                // update has already succeeded.
                if (permissionParams != null) {
                    updateHomeMemberPermission(permissionParams);
                } else {
                    success(R.string.update_succeed);
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                failure("updateHomeMemberNickname", errorCode, message);
            }
        });
    }

    /**
     * 修改成员权限
     */
    private void updateHomeMemberPermission(HomeMemberPermissionParams permissionParams) {
        // Opens no dialog of its own, because both callers have already shown one; success or
        // failure here closes it.
        TalvaTorSdk.getUserInstance().updateHomeMemberPermission(permissionParams, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                success(R.string.update_succeed);
            }

            @Override
            public void onError(String errorCode, String message) {
                failure("updateHomeMemberPermission", errorCode, message);
            }
        });
    }

    /**
     * 添加家庭成员
     */
    @Override
    public void addHomeMember(HomeMemberParams homeMemberParams) {
        homeMemberEditViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getUserInstance().addHomeMember(homeMemberParams, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                success(R.string.home_member_add_succeed);
            }

            @Override
            public void onError(String errorCode, String message) {
                failure("addHomeMember", errorCode, message);
            }
        });
    }

    /**
     * 删除家庭成员
     */
    @Override
    public void deleteHomeMember(String homeId, String objectid) {
        // homeId and objectid are forwarded as given; nothing here checks them.
        homeMemberEditViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getUserInstance().deleteHomeMember(homeId, objectid, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                success(R.string.toast_delete_succeed);
            }

            @Override
            public void onError(String errorCode, String message) {
                failure("deleteHomeMember", errorCode, message);
            }
        });
    }

    /**
     * Ends every successful request, so every success closes the screen; a request that should
     * keep the screen open cannot use this helper.
     */
    private void success(int toastRes) {
        homeMemberEditViewIF.dismissImmediatelyAwaitDialog();
        homeMemberEditViewIF.showToast(toastRes);
        homeMemberEditViewIF.finish();
    }

    private void failure(String request, String errorCode, String message) {
        // request is only a label for the log, as in "addHomeMember onError: 102 ..."; the view
        // gets the SDK's code and message unchanged.
        LogUtils.e(TAG, request + " onError: " + errorCode + " " + message);
        homeMemberEditViewIF.dismissImmediatelyAwaitDialog();
        homeMemberEditViewIF.onFailure(errorCode, message);
    }
}
