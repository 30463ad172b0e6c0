/*
 * Request holder for changing a member's role and camera access, filled through chained setters.
 * It is the second argument of updateHomeMemberNickname, which may be null when only the nickname
 * changes.
 */
package com.talvator.smart.user.bean.bean;

/**
 * 修改家庭成员权限：permission 6 管理员 / 1 成员，camerapermission 1 / 0
 */
public class HomeMemberPermissionParams {
    String homeid;
    String objectid;
    /**
     * Only 6 and 1 are listed here; an unset field holds 0, the creator code in HomeMemberBean.
     */
    int permission;
    int camerapermission;

    public String getHomeid() {
        return homeid;
    }

    public HomeMemberPermissionParams setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public String getObjectid() {
        return objectid;
    }

    public HomeMemberPermissionParams setObjectid(String objectid) {
        this.objectid = objectid;
        return this;
    }

    public int getPermission() {
        return permission;
    }

    public HomeMemberPermissionParams setPermission(int permission) {
        this.permission = permission;
        return this;
    }

    public int getCamerapermission() {
        return camerapermission;
    }

    public HomeMemberPermissionParams setCamerapermission(int camerapermission) {
        this.camerapermission = camerapermission;
        return this;
    }
}
