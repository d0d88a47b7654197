// Stand-in for the NetEase NIM SDK's MsgServiceObserve: registering and removing observers of message
// events. NIMClient.getService hands out its in-memory implementation (see NIMClient).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {
    /**
     * Sees each message once it has been sent.
     */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    /**
     * Sees the messages that arrive from others.
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
