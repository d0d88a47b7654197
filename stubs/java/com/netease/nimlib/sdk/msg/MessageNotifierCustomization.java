// Stand-in for the NetEase NIM SDK's MessageNotifierCustomization: lets the app word the status-bar
// notification of a new message. Nothing arrives in this stand-in, so no notification asks it.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
