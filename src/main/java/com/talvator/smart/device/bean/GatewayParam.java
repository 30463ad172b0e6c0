/*
 * Builder-style holder for the values needed to reach a gateway: access id, key, bindid, bindstr
 * and model.
 */
package com.talvator.smart.device.bean;

/**
 * 网关参数：bindid 为网关账号，bindstr 为网关密码。Setters return this so calls can be chained.
 */
public class GatewayParam {
    /**
     * Package-private; accessId, key and model have setters but no getters, so code outside this
     * package cannot read them back.
     */
    String accessId;
    String key;
    String bindid;
    String bindstr;
    String model;

    public GatewayParam setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public GatewayParam setKey(String key) {
        this.key = key;
        return this;
    }

    public String getBindid() {
        return bindid;
    }

    public GatewayParam setBindid(String bindid) {
        this.bindid = bindid;
        return this;
    }

    public String getBindstr() {
        return bindstr;
    }

    public GatewayParam setBindstr(String bindstr) {
        this.bindstr = bindstr;
        return this;
    }

    public GatewayParam setModel(String model) {
        this.model = model;
        return this;
    }
}
