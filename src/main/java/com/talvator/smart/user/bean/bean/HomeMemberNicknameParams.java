/*
 * Request holder for renaming a home member. Its setters return this, so home id, member id and
 * new nickname can be chained before it is passed to updateHomeMemberNickname.
 */
package com.talvator.smart.user.bean.bean;

/**
 * 修改家庭成员昵称
 */
public class HomeMemberNicknameParams {
    String homeid;
    String nickname;
    String objectId;

    public String getHomeid() {
        return homeid;
    }

    public HomeMemberNicknameParams setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public HomeMemberNicknameParams setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public HomeMemberNicknameParams setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }
}
