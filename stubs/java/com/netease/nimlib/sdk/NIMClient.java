// Stand-in for the NetEase NIM IM SDK's NIMClient: the SDK's entry point and its services. There is no
// IM server here, so the services work in memory, in this process:
// - AuthService: login accepts any non-empty account and token (there is nothing to check them
//   against) and answers onSuccess through the callback; an empty one is answered onFailed(302), the
//   code for a wrong account or token. Login info handed to init counts as signed in, as the SDK's
//   automatic login would. logout signs out.
// - MsgService: a sent message is stamped with the signed-in account and kept in memory, per session;
//   queryMessageListEx reads those kept messages back. Nothing arrives from others, so the registered
//   attachment parser and message filter are kept but never asked.
// - MsgServiceObserve: observeMsgStatus observers see each message once it is sent. Received
//   messages only come from other clients, so their observers are kept but never called. A custom
//   notification arrives through receiveCustomNotification, standing in for the server's delivery,
//   and goes to the custom-notification observers.
// - EventSubscribeServiceObserve: events (such as others' online state) only come from the server, so
//   their observers are kept but never called.
// Answers and observer calls are posted to the main thread, as the SDK delivers them there.
// toggleNotification, updateStatusBarNotificationConfig and updateStrings keep what they are given;
// as nothing arrives, no status-bar notification is ever shown.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserve;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final LocalAuthService authService = new LocalAuthService();
    private static final LocalMsgService msgService = new LocalMsgService();
    private static final LocalEventService eventService = new LocalEventService();

    private static SDKOptions options = new SDKOptions();
    private static boolean notificationEnabled;
    private static NimStrings strings = new NimStrings();

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        if (sdkOptions != null) {
            options = sdkOptions;
        }
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            authService.account = info.getAccount();
        }
    }

    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(authService);
        }
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return clazz.cast(msgService);
        }
        if (clazz == EventSubscribeServiceObserve.class) {
            return clazz.cast(eventService);
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        options.statusBarNotificationConfig = config;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }

    /**
     * A custom notification that another client sent to this one arrives.
     */
    public static void receiveCustomNotification(final CustomNotification notification) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<CustomNotification> observer : new ArrayList<>(msgService.notificationObservers)) {
                    observer.onEvent(notification);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A request that has already been answered: the answer goes to the callback when it is set.
     */
    private static class Answer<T> implements AbortableFuture<T> {
        private final boolean success;
        private final T result;
        private final int code;

        Answer(boolean success, T result, int code) {
            this.success = success;
            this.result = result;
            this.code = code;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(code);
                    }
                }
            });
        }
    }

    private static class LocalAuthService implements AuthService {
        private String account;

        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                return new Answer<>(false, null, 302);
            }
            account = info.getAccount();
            return new Answer<>(true, info, 200);
        }

        @Override
        public void logout() {
            account = null;
        }
    }

    private static class LocalMsgService implements MsgService, MsgServiceObserve {
        private final Map<String, List<IMMessage>> sessions = new HashMap<>();
        private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
        private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
        private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
        private MsgAttachmentParser attachmentParser;
        private IMMessageFilter messageFilter;

        @Override
        public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
            message.setFromAccount(authService.account);
            List<IMMessage> kept = sessions.get(key(message));
            if (kept == null) {
                kept = new ArrayList<>();
                sessions.put(key(message), kept);
            }
            if (!kept.contains(message)) {
                kept.add(message);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    for (Observer<IMMessage> observer : new ArrayList<>(statusObservers)) {
                        observer.onEvent(message);
                    }
                }
            });
            return new Answer<>(true, null, 200);
        }

        /**
         * Reads the kept messages of the anchor's session from up to (QUERY_OLD) or from (QUERY_NEW)
         * the anchor's time, the anchor itself left out, at most limit of them, the ones nearest the
         * anchor.
         */
        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            List<IMMessage> found = new ArrayList<>();
            List<IMMessage> kept = sessions.get(key(anchor));
            if (kept != null) {
                for (IMMessage message : kept) {
                    boolean older = message.getTime() <= anchor.getTime();
                    boolean newer = message.getTime() >= anchor.getTime();
                    if (message != anchor && (direction == QueryDirectionEnum.QUERY_OLD ? older : newer)) {
                        found.add(message);
                    }
                }
            }
            // Kept in sending order, which is time order; the nearest ones are at the anchor's side.
            if (found.size() > limit) {
                found = direction == QueryDirectionEnum.QUERY_OLD
                        ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                        : new ArrayList<>(found.subList(0, limit));
            }
            if (!asc) {
                Collections.reverse(found);
            }
            return new Answer<>(true, found, 200);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            attachmentParser = parser;
        }

        @Override
        public void registerIMMessageFilter(IMMessageFilter filter) {
            messageFilter = filter;
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            if (register) {
                statusObservers.add(observer);
            } else {
                statusObservers.remove(observer);
            }
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (register) {
                receiveObservers.add(observer);
            } else {
                receiveObservers.remove(observer);
            }
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            if (register) {
                notificationObservers.add(observer);
            } else {
                notificationObservers.remove(observer);
            }
        }

        private static String key(IMMessage message) {
            return message.getSessionType() + "/" + message.getSessionId();
        }
    }

    private static class LocalEventService implements EventSubscribeServiceObserve {
        private final List<Observer<List<Event>>> eventObservers = new ArrayList<>();

        @Override
        public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
            if (register) {
                eventObservers.add(observer);
            } else {
                eventObservers.remove(observer);
            }
        }
    }
}
