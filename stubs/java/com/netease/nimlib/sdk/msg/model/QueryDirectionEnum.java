// Stand-in for the NetEase NIM SDK's QueryDirectionEnum: which side of the anchor message a history
// query reads, the older messages or the newer ones.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
