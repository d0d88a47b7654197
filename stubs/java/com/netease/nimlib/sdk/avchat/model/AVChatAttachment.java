// Stand-in for the NetEase NIM SDK's AVChatAttachment: the attachment of an audio/video call record.
// Calls can't be had here, so no such message is ever made; the app only tests for the type.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
}
