// Stand-in for the NetEase NIM SDK's CustomNotification: a command sent between clients outside the
// message list (for instance "the other side is typing"). Such notifications only come from other
// clients; here NIMClient.receiveCustomNotification delivers one.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String content;
    private Map<String, Object> pushPayload;

    public CustomNotification(String sessionId, SessionTypeEnum sessionType, String content, Map<String, Object> pushPayload) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.pushPayload = pushPayload;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }
}
