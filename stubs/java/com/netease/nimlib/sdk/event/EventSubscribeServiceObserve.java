// Stand-in for the NetEase NIM SDK's EventSubscribeServiceObserve: observers of the events other users
// publish (such as their online state). NIMClient.getService hands out its in-memory implementation;
// events come only from other clients through the server, so none arrives and observers are only kept.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

public interface EventSubscribeServiceObserve {
    void observeEventChanged(Observer<List<Event>> observer, boolean register);
}
