// Stand-in for the NetEase NIM SDK's MsgAttachmentParser: turns the text of a custom attachment that
// arrives back into the app's attachment object. The app registers one through MsgService.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
