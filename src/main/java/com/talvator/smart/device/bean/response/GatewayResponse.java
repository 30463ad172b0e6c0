/*
 * Carries the gateway information given to callers: an optional Params block and a list of
 * GatewayBean entries. Each entry is built fully in its constructor and read only through getters.
 * With no setters, the fields stay fixed after construction, though the list is kept by reference
 * rather than copied. GatewayBean instances also arrive on their own through
 * OnDevListener.onGatewayStatus.
 */
package com.talvator.smart.device.bean.response;

import java.util.List;

/**
 * 网关信息：params 只有 DD 网关（FGC80M4、FGC80MT）才有；gateway 列表第一项是网关本身，其后是它的子网关
 */
public class GatewayResponse {
    Params params;
    List<GatewayBean> gateway;

    public GatewayResponse(Params params, List<GatewayBean> gateway) {
        this.params = params;
        this.gateway = gateway;
    }

    public Params getParams() {
        return params;
    }

    public List<GatewayBean> getGateway() {
        return gateway;
    }

    public static class Params {
        String model;
        /**
         * Boxed: callers compare it with equals.
         */
        Integer online;

        public Params(String model, Integer online) {
            this.model = model;
            this.online = online;
        }

        public String getModel() {
            return model;
        }

        public Integer getOnline() {
            return online;
        }
    }

    public static class GatewayBean {
        String bindid;
        /**
         * 网关密码
         */
        String bindstr;
        String name;
        String model;
        String version;
        /**
         * A primitive int, unlike Params.online, so it can never be null and is compared with ==;
         * getOnline documents the two values.
         */
        int online;

        public GatewayBean(String bindid, String bindstr, String name, String model, String version, int online) {
            this.bindid = bindid;
            this.bindstr = bindstr;
            this.name = name;
            this.model = model;
            this.version = version;
            this.online = online;
        }

        public String getBindid() {
            return bindid;
        }

        public String getBindstr() {
            return bindstr;
        }

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getVersion() {
            return version;
        }

        /**
         * 0 离线，1 在线
         */
        public int getOnline() {
            return online;
        }
    }
}
