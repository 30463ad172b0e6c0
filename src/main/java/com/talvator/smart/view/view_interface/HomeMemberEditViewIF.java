package com.talvator.smart.view.view_interface;

/**
 * 家庭成员编辑
 */
public interface HomeMemberEditViewIF extends BaseViewIF {

    /** 成员昵称 */
    String getName();

    /** 成员账号 */
    String getAccount();

    /** Whether the permission switch is on (stored permission 6). */
    Boolean getPermission();

    /**
     * Closes the screen after an add, edit or delete succeeded. Activity.finish() implements it.
     */
    void finish();
}
