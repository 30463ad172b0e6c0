/*
 * Describes one firmware release reported by the backend: its version string, a download url and
 * an md5 value, all fixed at construction and read through getters.
 */
package com.talvator.smart.device.bean.response;

/**
 * 后台最新的网关固件版本
 */
public class GatewayVersionResponse {
    String version;
    String url;
    String md5;

    public GatewayVersionResponse(String version, String url, String md5) {
        this.version = version;
        this.url = url;
        this.md5 = md5;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
