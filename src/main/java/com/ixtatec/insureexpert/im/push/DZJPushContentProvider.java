package com.ixtatec.insureexpert.im.push;

import android.text.TextUtils;

import com.netease.nim.uikit.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 推送内容定制：推送的 payload 就是消息携带的订单扩展字段（见 SessionHelper），
 * 接收方从通知栏打开聊天时由 IMP2PMessageActivity 从中还原参数。
 */
public class DZJPushContentProvider implements CustomPushContentProvider {

    /**
     * Like the local notification built in App, the text names only the sender, never the
     * message. Null (the SDK's own text) when the message carries no nickname.
     */
    @Override
    public String getPushContent(IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null) {
            Object nickname = extension.get("nickname");
            if (nickname != null && !TextUtils.isEmpty(nickname.toString())) {
                return nickname + ":" + "发来一条消息";
            }
        }
        return null;
    }

    /**
     * The order extras sent with the message (orderId, chatType, sendType, uuid, nickname,
     * startcoachtime...), or null for a message sent without them.
     */
    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return message.getRemoteExtension();
    }
}
