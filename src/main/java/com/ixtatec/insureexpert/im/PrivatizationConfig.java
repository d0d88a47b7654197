package com.ixtatec.insureexpert.im;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 私有化的服务配置
 */
class PrivatizationConfig {
    /**
     * AppKey 配置
     *
     * @return null
     */
    static String getAppKey() {
        return null;
    }

    /**
     * 服务器地址配置
     *
     * @return null
     */
    static ServerAddresses getServerAddresses() {
        return null;
    }
}
