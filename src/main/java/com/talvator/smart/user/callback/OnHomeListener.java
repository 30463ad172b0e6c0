/*
 * Receives home-level change notices: a home added, changed or deleted, a member leaving, and
 * member additions or permission changes delivered as UserInfoNoticeResponse.
 */
package com.talvator.smart.user.callback;

import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;

/**
 * 家庭变化监听
 */
public interface OnHomeListener {
    void addHome();

    void onHomeInfoChanged(String homeid);

    /**
     * 家庭被删除
     */
    void deleteHome(String homeid);

    /**
     * 某人离开家庭
     */
    void quitHome(String homeid);

    /**
     * Invite and scan are separate callbacks for the two ways a member can join a home.
     */
    void onAddHomeMemberForInvite(UserInfoNoticeResponse response);

    void onAddHomeMemberForScan(UserInfoNoticeResponse response);

    void onUpdateHomeMemberPermission(UserInfoNoticeResponse response);
}
