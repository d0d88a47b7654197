// Stand-in for NetEase NIM UIKit's custom push content provider: the app's push text and payload for an
// outgoing message, set through NimUIKit.CustomPushContentProvider. A push goes to the other side's
// device through the IM server, which this stand-in lacks, so the provider is kept but not asked.
package com.netease.nim.uikit;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
