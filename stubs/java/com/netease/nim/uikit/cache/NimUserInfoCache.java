// Stand-in for NetEase NIM UIKit's NimUserInfoCache: names of IM users. User profiles come from the IM
// server, which this stand-in lacks, so it knows no names and a user shows under the account itself.
package com.netease.nim.uikit.cache;

public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    public String getUserDisplayName(String account) {
        return account;
    }
}
