// Stand-in for the NetEase NIM SDK's IMMessageFilter: decides whether an arriving message is dropped
// before it is stored and announced.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
