package com.ixtatec.insureexpert.video.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONObject;

/**
 * 自定义消息附件解析器。附件的 JSON 形如 {"type": 1, "data": {...}}。
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Unreadable text gives null, which the SDK treats as a message without attachment.
     */
    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int type = object.optInt("type");
            JSONObject data = object.optJSONObject("data");
            return new CustomAttachment(type, data == null ? new JSONObject() : data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
