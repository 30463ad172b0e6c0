/*
 * Result of a home member list request: the members on success, or an error code and message.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.user.bean.bean.HomeMemberBean;

import java.util.List;

/**
 * 家庭成员列表回调
 */
public interface OnHomeMemberCallback {
    void onSuccess(List<HomeMemberBean> memberList);

    void onError(String errorCode, String message);
}
