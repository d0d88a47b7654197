/*
 * Part of the stand-in for the app's backend server (stubs/server): the training school:
 * searches, the more lists, departments, lessons and their orders, articles and browsing history,
 * live and offline classes, VIP membership and the customer manager.
 *
 * Lessons and articles are both "articles" records (type 1 a lesson, 0 an article); a lesson's
 * play_purview 3 plays once its course order is paid, 4 for members. Course orders
 * ("courseOrders", order type 6), offline sign-ups ("offlineSignups", order type 4) and the VIP
 * codes ("memberCodes") stay unpaid until a test calls StubServer.markOrderPaid.
 */
package com.ixtatec.insureexpert.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SchoolRoutes {

    private static final int PURVIEW_PAID = 3;
    private static final int PURVIEW_MEMBER = 4;
    private static final int LIVE_REPLAY = 0;
    private static final int LIVE_BOOKING = 1;
    private static final int LIVE_NOW = 2;
    /**
     * The detail's learn_status and partake_status: open, closed, signed up.
     */
    private static final int SIGNUP_OPEN = 0;
    private static final int SIGNUP_CLOSED = 1;
    private static final int SIGNED_UP = 3;
    private static final int DEPARTMENT_ITEMS = 6;

    private SchoolRoutes() {
    }

    static void register(StubServer server) {
        CommonRoutes.payable(6, "courseOrders", "price", null);
        CommonRoutes.payable(4, "offlineSignups", "price", null);
        server.route("dzj-app/discovery/academySearch", call -> search(call, false));
        server.route("dzj-app/discovery/VIPCourseSearch", call -> search(call, true));
        server.route("dzj-app/discovery/liveSearch", SchoolRoutes::liveSearch);
        server.route("dzj-app/academyCenter/listData", SchoolRoutes::listData);
        server.route("dzj-app/discovery/queryFindItem", SchoolRoutes::findItems);
        server.route("dzj-app/discovery/recordBrowse", SchoolRoutes::recordBrowse);
        server.route("dzj-app/discovery/browseRecords", SchoolRoutes::browseRecords);
        server.route("dzj-app/discovery/getAcademyItemList", SchoolRoutes::academyItems);
        server.route("dzj-app/discovery/listAcademyPartake", SchoolRoutes::academyPartakes);
        server.route("dzj-app/academy/getPartakeDetails", SchoolRoutes::partakeDetails);
        server.route("dzj-app/academy/addVideoViewCount", SchoolRoutes::addViewCount);
        server.route("dzj-app/user/card/add/course/order", SchoolRoutes::addCourseOrder);
        server.route("dzj-app/user/card/academy/order/list", SchoolRoutes::boughtCourses);
        server.route("dzj-app/academy/liveDestineDetails", SchoolRoutes::liveDetails);
        server.route("dzj-app/academy/liveDestineSignUp", SchoolRoutes::liveSignUp);
        server.route("dzj-app/live/getAcademyLive", SchoolRoutes::academyLive);
        server.route("dzj-app/liveGift/liveGifts", call -> Reply.ok(call.store.all("liveGifts")));
        server.route("dzj-app/liveGift/sendLiveGift", SchoolRoutes::sendGift);
        server.route("dzj-app/live/createChatRoom", SchoolRoutes::createChatRoom);
        server.route("dzj-app/live/updateStatusLive", SchoolRoutes::startLive);
        server.route("dzj-app/live/endLive", SchoolRoutes::endLive);
        server.route("dzj-app/academy/getLearnDetails", SchoolRoutes::learnDetails);
        server.route("dzj-app/academy/academyLearnSignUp", SchoolRoutes::learnSignUp);
        server.route("dzj-app/academy/listMyApplyLearn", SchoolRoutes::myLearnings);
        server.route("dzj-app/academy/member/use/member", SchoolRoutes::useMember);
        server.route("dzj-app/user/getSalesmanInfo", SchoolRoutes::salesmanInfo);
        server.route("dzj-app/user/addSalesman", SchoolRoutes::addSalesman);
        server.route("dzj-app/user/salesMan/list", call -> Reply.ok(call.store.all("salesmen")));
    }

    // ---------------------------------------------------------------- lists and searches

    /**
     * search: a page of the articles (the VIP ones for VIPCourseSearch) whose title holds it.
     */
    static Reply search(Call call, boolean vip) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> article : call.store.all("articles")) {
            if ((!vip || Store.asLong(article.get("vip")) == 1) && matches(call, article)) {
                found.add(article);
            }
        }
        return Reply.ok(call.page(found, "id"));
    }

    static Reply liveSearch(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> live : call.store.all("liveVideos")) {
            if (matches(call, live)) {
                found.add(live);
            }
        }
        return Reply.ok(call.page(found, "id"));
    }

    private static boolean matches(Call call, Map<String, Object> record) {
        return String.valueOf(record.get("title")).contains(call.str("search", ""));
    }

    /**
     * mainType 1 the live classes (vicType 1 live now, 2 open for booking, 3 replays), 2 the
     * articles (of the find category vicType when positive), 3 the offline classes; by lastId.
     */
    static Reply listData(Call call) {
        int mode = call.integer("vicType", 0);
        switch (call.integer("mainType", 0)) {
            case 1:
                int[] status = {-1, LIVE_NOW, LIVE_BOOKING, LIVE_REPLAY};
                List<Map<String, Object>> lives = call.store.all("liveVideos");
                if (mode > 0 && mode < status.length) {
                    lives = call.store.where("liveVideos", "live_status", status[mode]);
                }
                return Reply.ok(call.page(lives, "id"));
            case 2:
                List<Map<String, Object>> articles = mode > 0 ? call.store.where("articles", "kindType", mode)
                        : call.store.all("articles");
                return Reply.ok(call.page(articles, "id"));
            case 3:
                return Reply.ok(call.page(call.store.all("offlineLearnings"), "id"));
            default:
                return Reply.refused("没有这类内容");
        }
    }

    /**
     * flagType (a find category's kindType), companyCode: a page of its articles.
     */
    static Reply findItems(Call call) {
        List<Map<String, Object>> articles = call.store.where("articles", "kindType", call.integer("flagType", 0));
        return Reply.ok(call.page(call.filter(articles, "companyCode", "companyCode"), "id"));
    }

    /**
     * id: the signed-in user opened that article or lesson; it moves to the front of the history.
     */
    static Reply recordBrowse(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.ok("");
        }
        int id = call.integer("id", 0);
        for (Map<String, Object> browse : call.store.where("browses", "userId", userId)) {
            if (Store.asLong(browse.get("articleId")) == id) {
                call.store.all("browses").remove(browse);
            }
        }
        keep(call.store, "browses", userId, "articleId", id);
        return Reply.ok("");
    }

    static Reply browseRecords(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> opened = new ArrayList<>();
        for (Map<String, Object> browse : call.store.where("browses", "userId", userId)) {
            Map<String, Object> article = call.store.first("articles", "id", browse.get("articleId"));
            if (article != null) {
                opened.add(article);
            }
        }
        return Reply.ok(call.page(opened, "id"));
    }

    /**
     * academy_type (a department): its categories, each with its first articles (partakes).
     */
    static Reply academyItems(Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : call.store.where("academyItems", "academy_type", call.integer("academy_type", 0))) {
            Map<String, Object> view = new LinkedHashMap<>(item);
            List<Map<String, Object>> partakes = departmentArticles(call.store, item.get("academy_type"), item.get("subClass"));
            view.put("partakes", partakes.subList(0, Math.min(DEPARTMENT_ITEMS, partakes.size())));
            items.add(view);
        }
        return Reply.ok(items);
    }

    /**
     * academy_type, subclass (-1 any): a page of the department's articles.
     */
    static Reply academyPartakes(Call call) {
        Object subclass = call.integer("subclass", -1) < 0 ? null : call.integer("subclass", -1);
        return Reply.ok(call.page(departmentArticles(call.store, call.integer("academy_type", 0), subclass), "id"));
    }

    private static List<Map<String, Object>> departmentArticles(Store store, Object department, Object subclass) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> article : store.where("articles", "academy_type", department)) {
            if (subclass == null || Store.same(article.get("subclass"), subclass)) {
                found.add(article);
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- lessons and articles

    /**
     * id, type (1 a lesson): the article or lesson with the user's collect_status, its comments
     * (a lesson's) and view_qualification: whether the user may play it.
     */
    static Reply partakeDetails(Call call) {
        Map<String, Object> article = call.store.first("articles", "id", call.integer("id", 0));
        if (article == null) {
            return Reply.refused("内容不存在");
        }
        long userId = call.userId();
        int category = Store.asLong(article.get("type")) == 1 ? 6 : 5;
        boolean collected = false;
        for (Map<String, Object> collection : call.store.where("collections", "userId", userId)) {
            collected |= Store.same(collection.get("category"), category) && Store.same(collection.get("targetid"), article.get("id"));
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> comment : call.store.where("comments", "target_id", article.get("id"))) {
            if (Store.asLong(comment.get("type")) == 4) {
                comments.add(comment);
            }
        }
        Map<String, Object> view = new LinkedHashMap<>(article);
        view.put("collect_status", collected ? 1 : 0);
        view.put("comments", comments);
        view.put("commentsCount", comments.size());
        view.put("tag_name", article.get("typeName"));
        view.put("view_qualification", qualified(call, article) ? 1 : 0);
        return Reply.ok(view);
    }

    private static boolean qualified(Call call, Map<String, Object> article) {
        long purview = Store.asLong(article.get("play_purview"));
        if (purview != PURVIEW_PAID && purview != PURVIEW_MEMBER) {
            return Store.asLong(article.get("view_qualification")) == 1;
        }
        Map<String, Object> user = call.user();
        if (user == null) {
            return false;
        }
        if (purview == PURVIEW_MEMBER && Store.asLong(user.get("isMember")) == 1) {
            return true;
        }
        return paidOrder(call.store, Store.asLong(user.get("id")), article.get("id")) != null;
    }

    private static Map<String, Object> paidOrder(Store store, long userId, Object partakeId) {
        Map<String, Object> order = usersRecord(store, "courseOrders", "partakeId", partakeId, userId);
        return order != null && Store.asLong(order.get("payStatus")) == 1 ? order : null;
    }

    /**
     * id: one more view of the lesson (or, failing that, the live class's replay).
     */
    static Reply addViewCount(Call call) {
        Map<String, Object> item = call.store.first("articles", "id", call.integer("id", 0));
        if (item == null) {
            item = call.store.first("liveVideos", "id", call.integer("id", 0));
        }
        if (item == null) {
            return Reply.refused("内容不存在");
        }
        item.put("view_count", Store.asLong(item.get("view_count")) + 1);
        return Reply.ok("");
    }

    /**
     * partakeId: the user's unpaid course order for the lesson at its price (made once); answers
     * {id, orderCode}.
     */
    static Reply addCourseOrder(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> lesson = call.store.first("articles", "id", call.integer("partakeId", 0));
        if (lesson == null) {
            return Reply.refused("课程不存在");
        }
        Map<String, Object> order = usersRecord(call.store, "courseOrders", "partakeId", lesson.get("id"), userId);
        if (order != null) {
            return Store.asLong(order.get("payStatus")) == 1 ? Reply.refused("您已购买该课程") : Reply.ok(order);
        }
        order = new LinkedHashMap<>();
        order.put("id", 0);
        order.put("userId", userId);
        order.put("partakeId", lesson.get("id"));
        order.put("price", lesson.get("price"));
        order.put("payStatus", 0);
        order.put("orderStatus", 0);
        order.put("createtime", System.currentTimeMillis());
        call.store.add("courseOrders", "id", order);
        order.put("orderCode", "C" + order.get("id"));
        return Reply.ok(order);
    }

    /**
     * buyerId: a page of the lessons whose course orders are paid.
     */
    static Reply boughtCourses(Call call) {
        List<Map<String, Object>> bought = new ArrayList<>();
        for (Map<String, Object> order : call.store.where("courseOrders", "userId", call.integer("buyerId", 0))) {
            Map<String, Object> lesson = call.store.first("articles", "id", order.get("partakeId"));
            if (lesson != null && Store.asLong(order.get("payStatus")) == 1) {
                bought.add(lesson);
            }
        }
        return Reply.ok(call.page(bought, "id"));
    }

    // ---------------------------------------------------------------- live classes

    /**
     * id: the live class with the user's partake_status (3 booked, 1 booking closed, 0 open).
     */
    static Reply liveDetails(Call call) {
        Map<String, Object> live = call.store.first("liveVideos", "id", call.integer("id", 0));
        if (live == null) {
            return Reply.refused("直播不存在");
        }
        Map<String, Object> view = new LinkedHashMap<>(live);
        if (usersRecord(call.store, "liveSignUps", "liveId", live.get("id"), call.userId()) != null) {
            view.put("partake_status", SIGNED_UP);
            view.put("partake_status_name", "已预约");
        } else if (Store.asLong(live.get("live_status")) != LIVE_BOOKING) {
            view.put("partake_status", SIGNUP_CLOSED);
            view.put("partake_status_name", "预约已截止");
        } else {
            view.put("partake_status", SIGNUP_OPEN);
        }
        return Reply.ok(view);
    }

    /**
     * Keeps a new record of the user's in the kind, with the field and value pairs given.
     */
    private static void keep(Store store, String kind, long userId, Object... fields) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", 0);
        record.put("userId", userId);
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        record.put("createtime", System.currentTimeMillis());
        store.add(kind, "id", record);
    }

    /**
     * The user's record of a kind whose field holds the value (a sign-up, an order), or null.
     */
    private static Map<String, Object> usersRecord(Store store, String kind, String field, Object value, long userId) {
        for (Map<String, Object> record : store.where(kind, field, value)) {
            if (Store.asLong(record.get("userId")) == userId) {
                return record;
            }
        }
        return null;
    }

    /**
     * academy_id: books the signed-in user into a live class still open for booking.
     */
    static Reply liveSignUp(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> live = call.store.first("liveVideos", "id", call.integer("academy_id", 0));
        if (live == null || Store.asLong(live.get("live_status")) != LIVE_BOOKING) {
            return Reply.refused("预约已截止");
        }
        if (usersRecord(call.store, "liveSignUps", "liveId", live.get("id"), userId) == null) {
            keep(call.store, "liveSignUps", userId, "liveId", live.get("id"));
            live.put("partake_total", Store.asLong(live.get("partake_total")) + 1);
        }
        return Reply.ok("");
    }

    /**
     * roomid: the room's live_status and its addresses.
     */
    static Reply academyLive(Call call) {
        Map<String, Object> live = call.store.first("liveVideos", "roomid", call.integer("roomid", 0));
        if (live == null) {
            return Reply.refused("直播间不存在");
        }
        Map<String, Object> room = room(live.get("roomid"));
        room.put("live_status", live.get("live_status"));
        return Reply.ok(room);
    }

    private static Map<String, Object> room(Object roomId) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomid", roomId);
        room.put("pushUrl", "rtmp://push.api-server.example/live/" + roomId);
        room.put("rtmpPullUrl", "http://app.api-server.example/live/" + roomId + ".flv");
        room.put("hlsPullUrl", "http://app.api-server.example/live/" + roomId + ".m3u8");
        room.put("httpPullUrl", "http://app.api-server.example/live/" + roomId + ".flv");
        return room;
    }

    /**
     * type (the gift's id), room_id: kept in "liveGiftSends".
     */
    static Reply sendGift(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> gift = call.store.first("liveGifts", "id", call.integer("type", 0));
        if (gift == null || call.store.first("liveVideos", "roomid", call.integer("room_id", 0)) == null) {
            return Reply.refused("礼物或直播间不存在");
        }
        keep(call.store, "liveGiftSends", userId, "giftId", gift.get("id"), "roomid", call.integer("room_id", 0));
        return Reply.ok("");
    }

    /**
     * A new room for the signed-in expert (only experts broadcast), booked until it starts.
     */
    static Reply createChatRoom(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (Store.asLong(user.get("isExpert")) != 1) {
            return Reply.refused("认证专家才能开直播");
        }
        long roomId = 0;
        for (Map<String, Object> live : call.store.all("liveVideos")) {
            roomId = Math.max(roomId, Store.asLong(live.get("roomid")));
        }
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("id", 0);
        live.put("roomid", roomId + 1);
        live.put("title", user.get("nickname") + "的直播");
        live.put("live_status", LIVE_BOOKING);
        live.put("live_status_name", "预约中");
        live.put("expert_id", user.get("id"));
        live.put("expert_name", user.get("nickname"));
        live.put("icon", user.get("headicon"));
        live.put("live_start_time", System.currentTimeMillis());
        live.put("partake_total", 0);
        live.put("view_count", 0);
        call.store.add("liveVideos", "id", live);
        return Reply.ok(room(live.get("roomid")));
    }

    /**
     * roomid: the host's room goes live.
     */
    static Reply startLive(Call call) {
        return hostSets(call, LIVE_NOW, "直播中");
    }

    /**
     * roomid: the host's broadcast ends; the class shows as a replay.
     */
    static Reply endLive(Call call) {
        return hostSets(call, LIVE_REPLAY, "回顾");
    }

    private static Reply hostSets(Call call, int status, String statusName) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> live = call.store.first("liveVideos", "roomid", call.integer("roomid", 0));
        if (live == null || Store.asLong(live.get("expert_id")) != userId) {
            return Reply.refused("不是您的直播间");
        }
        live.put("live_status", status);
        live.put("live_status_name", statusName);
        live.put(status == LIVE_NOW ? "live_start_time" : "live_end_time", System.currentTimeMillis());
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- offline classes

    /**
     * id: the offline class with the user's learn_status (3 signed up and paid, 1 sign-up closed,
     * 0 open).
     */
    static Reply learnDetails(Call call) {
        Map<String, Object> learning = call.store.first("offlineLearnings", "id", call.integer("id", 0));
        if (learning == null) {
            return Reply.refused("活动不存在");
        }
        Map<String, Object> view = new LinkedHashMap<>(learning);
        Map<String, Object> signUp = usersRecord(call.store, "offlineSignups", "academy_id", learning.get("id"), call.userId());
        if (signUp != null && Store.asLong(signUp.get("payStatus")) == 1) {
            view.put("learn_status", SIGNED_UP);
        } else if (Store.asLong(learning.get("end_partake_time")) < System.currentTimeMillis()) {
            view.put("learn_status", SIGNUP_CLOSED);
        } else {
            view.put("learn_status", SIGNUP_OPEN);
        }
        return Reply.ok(view);
    }

    /**
     * academy_id, user_name, mobileNo, company, address: the user's sign-up, kept unpaid at the
     * class's price (a second try updates the same one); answers {id, orderCode}.
     */
    static Reply learnSignUp(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> learning = call.store.first("offlineLearnings", "id", call.integer("academy_id", 0));
        if (learning == null || Store.asLong(learning.get("end_partake_time")) < System.currentTimeMillis()) {
            return Reply.refused("报名已截止");
        }
        Map<String, Object> signUp = usersRecord(call.store, "offlineSignups", "academy_id", learning.get("id"), userId);
        if (signUp != null && Store.asLong(signUp.get("payStatus")) == 1) {
            return Reply.refused("您已报名");
        }
        if (signUp == null) {
            signUp = new LinkedHashMap<>();
            signUp.put("id", 0);
            call.store.add("offlineSignups", "id", signUp);
            signUp.put("orderCode", "L" + signUp.get("id"));
        }
        for (String field : new String[]{"user_name", "mobileNo", "company", "address"}) {
            signUp.put(field, call.str(field, ""));
        }
        signUp.put("userId", userId);
        signUp.put("academy_id", learning.get("id"));
        signUp.put("price", learning.get("price"));
        signUp.put("payStatus", 0);
        signUp.put("orderStatus", 0);
        return Reply.ok(signUp);
    }

    /**
     * lastId: the classes the user signed up for, each with its status_name (paid or not).
     */
    static Reply myLearnings(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> signUp : call.store.where("offlineSignups", "userId", userId)) {
            Map<String, Object> learning = call.store.first("offlineLearnings", "id", signUp.get("academy_id"));
            if (learning != null) {
                Map<String, Object> view = new LinkedHashMap<>(learning);
                view.put("status_name", Store.asLong(signUp.get("payStatus")) == 1 ? "已报名" : "待支付");
                mine.add(view);
            }
        }
        return Reply.ok(call.page(mine, "id"));
    }

    // ---------------------------------------------------------------- VIP and the customer manager

    /**
     * passwordKey: a VIP code ("memberCodes" by orderCode) makes the user a member once it is
     * paid; each code serves once.
     */
    static Reply useMember(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        Map<String, Object> code = call.store.first("memberCodes", "orderCode", call.str("passwordKey", "").trim());
        if (code == null) {
            return Reply.refused("兑换码无效");
        }
        if (Store.asLong(code.get("payStatus")) != 1) {
            return Reply.refused("会员券尚未支付");
        }
        if (Store.asLong(code.get("userId")) != 0) {
            return Reply.refused("兑换码已使用");
        }
        code.put("userId", user.get("id"));
        user.put("isMember", 1);
        return Reply.ok("");
    }

    /**
     * The salesman the user chose (by salesmanCode), or "" when none.
     */
    static Reply salesmanInfo(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        Map<String, Object> salesman = call.store.first("salesmen", "code", user.get("salesmanCode"));
        return Reply.ok(salesman == null ? "" : salesman);
    }

    static Reply addSalesman(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        Map<String, Object> salesman = call.store.first("salesmen", "code", call.integer("salesmanCode", 0));
        if (salesman == null) {
            return Reply.refused("客户经理不存在");
        }
        user.put("salesmanCode", salesman.get("code"));
        return Reply.ok("");
    }
}
