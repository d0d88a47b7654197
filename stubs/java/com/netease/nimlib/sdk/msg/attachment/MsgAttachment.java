// Stand-in for the NetEase NIM SDK's MsgAttachment: what a message carries besides its text (a file, a
// team update, a call record, or the app's own custom content).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
}
