// Stand-in for the NetEase NIM SDK's SessionTypeEnum: the kind of conversation, one-to-one or a team.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team
}
