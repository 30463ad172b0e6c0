/*
 * Request holder for adding a home member, filled through chained setters that return this. option
 * says how account is to be read, and permission takes the role codes HomeMemberBean lists.
 */
package com.talvator.smart.user.bean.bean;

/**
 * 添加家庭成员。option：1 手机号，2 邮箱，3 用户名
 */
public class HomeMemberParams {
    String homeid;
    String account;
    String nickname;
    /**
     * Stays 0 if never set, which HomeMemberBean lists as the creator code.
     */
    int permission;
    /**
     * Stays 0 if never set, which is not one of the values 1 to 3 listed above.
     */
    int option;

    public String getHomeid() {
        return homeid;
    }

    public HomeMemberParams setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public HomeMemberParams setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public HomeMemberParams setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public int getPermission() {
        return permission;
    }

    public HomeMemberParams setPermission(int permission) {
        this.permission = permission;
        return this;
    }

    public int getOption() {
        return option;
    }

    public HomeMemberParams setOption(int option) {
        this.option = option;
        return this;
    }
}
