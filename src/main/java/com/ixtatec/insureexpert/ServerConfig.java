/*
 * Both methods return null, so App keeps the NIM SDK's default key and servers.
 */
package com.ixtatec.insureexpert;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 云信服务器地址与AppKey配置，未设置时使用SDK默认值
 */
class ServerConfig {

    static ServerAddresses getServerAddresses() {
        return null;
    }

    static String getAppKey() {
        return null;
    }
}
