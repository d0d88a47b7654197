package com.ixtatec.insureexpert.im.event;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserve;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 成员在线状态：接收 SDK 的在线状态事件，按帐号缓存，并通知 UIKit 刷新。
 */
public class OnlineStateEventManager {

    /**
     * Event type the SDK uses for online state.
     */
    private static final int EVENT_TYPE_ONLINE_STATE = 1;
    /**
     * Event value of an online-state event meaning the account logged in. Every other value
     * (logout, disconnect) counts as offline.
     */
    private static final int ONLINE_STATE_LOGIN = 1;

    private static final Map<String, Boolean> onlineStates = new ConcurrentHashMap<>();

    private static Observer<List<Event>> eventObserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            if (events == null) {
                return;
            }
            Set<String> changed = new HashSet<>();
            for (Event event : events) {
                if (event.getEventType() != EVENT_TYPE_ONLINE_STATE) {
                    continue;
                }
                String account = event.getPublisherAccount();
                onlineStates.put(account, event.getEventValue() == ONLINE_STATE_LOGIN);
                changed.add(account);
            }
            if (!changed.isEmpty()) {
                NimUIKit.notifyOnlineStateChange(changed);
            }
        }
    };

    /**
     * Registers once per process start, from App in the main process.
     */
    public static void init() {
        NIMClient.getService(EventSubscribeServiceObserve.class).observeEventChanged(eventObserver, true);
    }

    /**
     * True online, false offline, null when no event for this account has arrived yet.
     */
    public static Boolean getOnlineState(String account) {
        if (account == null) {
            return null;
        }
        return onlineStates.get(account);
    }
}
