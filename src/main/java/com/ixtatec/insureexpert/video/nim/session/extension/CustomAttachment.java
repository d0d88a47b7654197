package com.ixtatec.insureexpert.video.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件：CustomAttachParser 从 {"type": ..., "data": {...}} 读出的类型和数据。
 */
public class CustomAttachment implements MsgAttachment {

    private final int type;
    private final String data;

    CustomAttachment(int type, JSONObject data) {
        this.type = type;
        // kept as text, so the attachment stays Serializable like every other one
        this.data = data.toString();
    }

    public String toJson(boolean send) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", type);
            object.put("data", new JSONObject(data));
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
