// Stand-in for the NetEase NIM SDK's TeamFieldEnum: the team field a team update changed.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
