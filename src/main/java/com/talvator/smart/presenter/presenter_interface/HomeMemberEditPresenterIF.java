package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;

/**
 * 家庭成员编辑
 */
public interface HomeMemberEditPresenterIF {

    /**
     * 修改成员昵称和/或权限. Either argument may be null; only the non-null ones are sent.
     */
    void updateHomeMemberNickname(HomeMemberNicknameParams nicknameParams, HomeMemberPermissionParams permissionParams);

    /**
     * 添加家庭成员
     */
    void addHomeMember(HomeMemberParams homeMemberParams);

    /**
     * 删除家庭成员
     */
    void deleteHomeMember(String homeId, String objectid);
}
