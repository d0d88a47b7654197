/*
 * Part of the stand-in for the app's backend server (stubs/server): what the app's start asks for
 * (StartActivity, MainActivity): the hosts it talks to, the app version check and the notice
 * centre's summary.
 */
package com.ixtatec.insureexpert.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(StubServer server) {
        server.route("dzj-app/version/detailsAreaVersion", StartRoutes::areaVersion);
        server.route("dzj-app/version/detailsVersion", StartRoutes::appVersion);
        server.route("dzj-app/messageCenter/listMessage", StartRoutes::listMessage);
    }

    /**
     * {network: {imgHost, appHost, shopHost}}: the app appends "/" to each; versionInfo: the
     * version of the city data (provinceData), new_version 1 when the request's version differs.
     */
    static Reply areaVersion(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("network", call.store.setting("network"));
        Map<String, Object> area = new LinkedHashMap<>(call.store.setting("areaVersion"));
        area.put("new_version", String.valueOf(area.get("version")).equals(call.str("version")) ? 0 : 1);
        data.put("versionInfo", area);
        return Reply.ok(data);
    }

    /**
     * The latest release (version_name, title, subContent, download_link, is_forced), with
     * new_version 1, an update, when the app's version header names another version.
     */
    static Reply appVersion(Call call) {
        Map<String, Object> latest = new LinkedHashMap<>(call.store.setting("appVersion"));
        latest.put("new_version", ("ver" + latest.get("version_name")).equals(call.appVersion) ? 0 : 1);
        return Reply.ok(latest);
    }

    /**
     * One entry a message type (NoticeBeen): its name and icon, the newest message the user may
     * see and how many of the messages sent to the user are unread. Messages with userId 0 go to
     * everyone.
     */
    static Reply listMessage(Call call) {
        long userId = call.userId();
        List<Object> notices = new ArrayList<>();
        for (Map<String, Object> type : call.store.all("noticeTypes")) {
            Map<String, Object> notice = new LinkedHashMap<>(type);
            String last = "";
            int unread = 0;
            for (Map<String, Object> message : call.store.where("messages", "messageType", type.get("message_type"))) {
                long to = Store.asLong(message.get("userId"));
                if (to != 0 && to != userId) {
                    continue;
                }
                if (last.isEmpty()) {
                    last = String.valueOf(message.get("content"));
                }
                if (to != 0 && !Boolean.TRUE.equals(message.get("read"))) {
                    unread++;
                }
            }
            notice.put("lastMessageContent", last);
            notice.put("unread_message_count", unread);
            notice.put("read", unread == 0);
            notices.add(notice);
        }
        return Reply.ok(notices);
    }
}
