/*
 * Models the signed-in user, the homes they belong to and the gateways bound to each home.
 * FbSPUtils.getCurrentHomeInfo walks getHomeInfo to choose the current home. The getters hand out
 * the live lists, so a change made through them changes this object.
 */
package com.talvator.smart.user.bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户及其家庭
 */
public class User {
    String objectid;
    String account;
    String username;
    /**
     * Starts empty rather than null and has no setter; getHomeInfo returns this same list, so
     * adding to it changes the user.
     */
    List<HomeInfo> homeInfo = new ArrayList<>();

    public User(String objectid, String account, String username) {
        this.objectid = objectid;
        this.account = account;
        this.username = username;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getAccount() {
        return account;
    }

    public String getUsername() {
        return username;
    }

    public List<HomeInfo> getHomeInfo() {
        return homeInfo;
    }

    /**
     * 家庭。permission：0 创建者，1 成员，6 管理员
     */
    public static class HomeInfo {
        String homeid;
        String homename;
        String address;
        String pic;
        int permission;
        /**
         * Starts empty, but setBind replaces the list itself, so after setBind(null) getBind
         * returns null.
         */
        List<Bind> bind = new ArrayList<>();

        public String getHomeid() {
            return homeid;
        }

        /**
         * Each setter returns this so a home can be built in one chained expression, the form in
         * which HomeAddPresenterIF.createHome takes it.
         */
        public HomeInfo setHomeid(String homeid) {
            this.homeid = homeid;
            return this;
        }

        public String getHomename() {
            return homename;
        }

        public HomeInfo setHomename(String homename) {
            this.homename = homename;
            return this;
        }

        public HomeInfo setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getPic() {
            return pic;
        }

        public HomeInfo setPic(String pic) {
            this.pic = pic;
            return this;
        }

        public int getPermission() {
            return permission;
        }

        public HomeInfo setPermission(int permission) {
            this.permission = permission;
            return this;
        }

        public List<Bind> getBind() {
            return bind;
        }

        public HomeInfo setBind(List<Bind> bind) {
            this.bind = bind;
            return this;
        }

        /**
         * 家庭绑定的网关：bindid 为网关账号，bindstr 为网关密码
         */
        public static class Bind {
            String bindid;
            String bindstr;

            public Bind(String bindid, String bindstr) {
                this.bindid = bindid;
                this.bindstr = bindstr;
            }

            public String getBindid() {
                return bindid;
            }

            public String getBindstr() {
                return bindstr;
            }
        }
    }
}
