/*
 * Part of the stand-in for the app's backend server (stubs/server): the endpoints that several
 * areas share: favourites and follows of content (followcollection), comments and their likes,
 * dictionaries, complaints, the sort lists, the user's card, the expert list, the companies, the
 * wallet's balance, and paying an order (from the balance, or the third-party order that always
 * stays unpaid).
 *
 * Areas hand their records to it: payable(orderType, kind, amountField, hook) names the kind whose
 * records (by id, or by orderCode) recharge/depositPay, order/pay and shoporder/orderPay pay, and
 * collectable(category, kind) the kind that followcollection's category collects.
 */
package com.ixtatec.insureexpert.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommonRoutes {

    /**
     * Done to an order once it is paid from the balance, beyond marking it paid (e.g. points
     * bought with money).
     */
    interface PaidHook {
        void paid(Store store, Map<String, Object> order);
    }

    private static final class Payable {
        final String kind;
        final String amountField;
        final PaidHook hook;

        Payable(String kind, String amountField, PaidHook hook) {
            this.kind = kind;
            this.amountField = amountField;
            this.hook = hook;
        }
    }

    /**
     * currency_type of a payment in points; anything else pays money.
     */
    private static final int CURRENCY_POINTS = 2;
    private static final int PAY_ALIPAY = 0;
    private static final int PAY_WECHAT = 1;
    private static final int PAY_BALANCE = 2;
    /**
     * The order types of shoporder/orderPay: this plus its customFlag (0 goods orders, 1 custom
     * orders), apart from the order types of order/pay and recharge/depositPay.
     */
    static final int SHOP_ORDER_TYPES = 100;

    private static final Map<Integer, Payable> PAYABLE = new HashMap<>();
    private static final Map<Integer, String> COLLECTABLE = new HashMap<>();

    private CommonRoutes() {
    }

    static void register(StubServer server) {
        collectable(1, "questions");
        collectable(3, "everydayListens");
        collectable(5, "articles");
        collectable(6, "articles");
        server.route("dzj-app/followcollection/add", CommonRoutes::collect);
        server.route("dzj-app/followcollection/remove", CommonRoutes::uncollect);
        server.route("dzj-app/followcollection/checkCollectStatus", CommonRoutes::collectStatus);
        server.route("dzj-app/followcollection/list", CommonRoutes::collections);
        server.route("dzj-app/comment/add", CommonRoutes::addComment);
        server.route("dzj-app/comment/comments", CommonRoutes::comments);
        server.route("dzj-app/comment/praise", CommonRoutes::praiseComment);
        server.route("dzj-app/common/dict/data", CommonRoutes::dictData);
        server.route("dzj-app/common/add/complaint", CommonRoutes::addComplaint);
        server.route("dzj-app/card/listSortInfo", CommonRoutes::sortInfo);
        server.route("dzj-app/card/search", CommonRoutes::searchCard);
        server.route("dzj-app/user/listExpert", CommonRoutes::listExpert);
        server.route("dzj-app/shop/getinsCompany", CommonRoutes::companies);
        server.route("dzj-app/purse/available", CommonRoutes::available);
        server.route("dzj-app/recharge/depositPay", CommonRoutes::depositPay);
        server.route("dzj-app/order/pay", CommonRoutes::orderPay);
        server.route("dzj-app/shoporder/orderPay", CommonRoutes::shopOrderPay);
        server.route("dzj-app/notify/pay/query", CommonRoutes::payQuery);
    }

    /**
     * The kind whose records (with id, orderCode, payStatus and the amount field) are the orders
     * of this order_type (depositPay's order_type, order/pay's orderType, shoporder/orderPay's
     * customFlag); hook may be null.
     */
    static void payable(int orderType, String kind, String amountField, PaidHook hook) {
        PAYABLE.put(orderType, new Payable(kind, amountField, hook));
    }

    /**
     * The kind whose records followcollection's category collects, by their id.
     */
    static void collectable(int category, String kind) {
        COLLECTABLE.put(category, kind);
    }

    // ---------------------------------------------------------------- favourites and follows

    /**
     * type (1 collect, 2 follow), category (what kind of record), targetid: kept once per user in
     * "collections".
     */
    static Reply collect(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        if (findCollection(call, userId) == null) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", 0);
            record.put("userId", userId);
            record.put("type", call.integer("type", 1));
            record.put("category", call.integer("category", 0));
            record.put("targetid", call.integer("targetid", 0));
            record.put("createtime", System.currentTimeMillis());
            call.store.add("collections", "id", record);
        }
        return Reply.ok("");
    }

    static Reply uncollect(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        call.store.all("collections").remove(findCollection(call, userId));
        return Reply.ok("");
    }

    /**
     * {collectionStatus}: 1 when the user holds that collection, else 0.
     */
    static Reply collectStatus(Call call) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("collectionStatus", findCollection(call, call.userId()) == null ? 0 : 1);
        return Reply.ok(status);
    }

    /**
     * The user's collections of a type and category, newest first, paged by lastid: each is the
     * collected record with id the collection's, targetid the record's, and collect_status.
     */
    static Reply collections(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        int category = call.integer("category", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> record : call.store.where("collections", "userId", userId)) {
            if (Store.asLong(record.get("type")) != call.integer("type", 1)
                    || Store.asLong(record.get("category")) != category) {
                continue;
            }
            String kind = COLLECTABLE.get(category);
            Map<String, Object> target = kind == null ? null : call.store.first(kind, "id", record.get("targetid"));
            if (target == null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(target);
            item.put("id", record.get("id"));
            item.put("targetid", record.get("targetid"));
            item.put("collect_status", 1);
            items.add(item);
        }
        return Reply.ok(call.page(items, "id"));
    }

    private static Map<String, Object> findCollection(Call call, long userId) {
        for (Map<String, Object> record : call.store.where("collections", "userId", userId)) {
            if (Store.asLong(record.get("type")) == call.integer("type", 1)
                    && Store.asLong(record.get("category")) == call.integer("category", 0)
                    && Store.asLong(record.get("targetid")) == call.integer("targetid", 0)) {
                return record;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- comments

    /**
     * type (what is commented: 2 a question, 3 an expert, 4 a lesson, 5 goods...), targetId,
     * content, imgs (comma-separated URLs), score: kept in "comments" with the user's name and
     * picture. Answers the comment.
     */
    static Reply addComment(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", 0);
        comment.put("type", call.integer("type", 0));
        comment.put("target_id", call.integer("targetId", 0));
        comment.put("user_id", user.get("id"));
        comment.put("nickname", user.get("nickname"));
        comment.put("headicon", user.get("headicon"));
        comment.put("content", call.str("content", ""));
        comment.put("imgs", call.str("imgs", ""));
        comment.put("score", call.integer("score", 0));
        comment.put("praise_count", 0);
        comment.put("adopt", 0);
        comment.put("enable_status", 1);
        comment.put("createtime", System.currentTimeMillis());
        return Reply.ok(call.store.add("comments", "id", comment));
    }

    /**
     * The comments of a type on a targetId, newest first, paged by pageNo; ispraise tells whether
     * the user liked each.
     */
    static Reply comments(Call call) {
        long userId = call.userId();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : call.store.where("comments", "target_id", call.integer("targetId", 0))) {
            if (Store.asLong(comment.get("type")) == call.integer("type", 0)) {
                Map<String, Object> view = new LinkedHashMap<>(comment);
                view.put("ispraise", findPraise(call.store, userId, comment.get("id")) == null ? 0 : 1);
                found.add(view);
            }
        }
        return Reply.ok(call.page(found, "id"));
    }

    /**
     * targetId (the comment), status 1 likes it and 0 takes the like back; praise_count follows.
     */
    static Reply praiseComment(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> comment = call.store.first("comments", "id", call.integer("targetId", 0));
        if (comment == null) {
            return Reply.refused("评论不存在");
        }
        Map<String, Object> praise = findPraise(call.store, userId, comment.get("id"));
        boolean like = call.integer("status", 1) == 1;
        if (like && praise == null) {
            praise = new LinkedHashMap<>();
            praise.put("userId", userId);
            praise.put("commentId", comment.get("id"));
            call.store.add("commentPraises", null, praise);
            comment.put("praise_count", Store.asLong(comment.get("praise_count")) + 1);
        } else if (!like && praise != null) {
            call.store.all("commentPraises").remove(praise);
            comment.put("praise_count", Math.max(0, Store.asLong(comment.get("praise_count")) - 1));
        }
        return Reply.ok("");
    }

    private static Map<String, Object> findPraise(Store store, long userId, Object commentId) {
        for (Map<String, Object> praise : store.where("commentPraises", "userId", userId)) {
            if (Store.same(praise.get("commentId"), commentId)) {
                return praise;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- lists the app picks from

    /**
     * id: {dataList} of the dictionary's entries (name, seq, value), from "dicts" by dictId.
     */
    static Reply dictData(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataList", call.store.where("dicts", "dictId", call.str("id", "")));
        return Reply.ok(data);
    }

    /**
     * target_id, type, remark: kept in "complaints".
     */
    static Reply addComplaint(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> complaint = call.fields();
        complaint.put("id", 0);
        complaint.put("userId", userId);
        complaint.put("createtime", System.currentTimeMillis());
        call.store.add("complaints", "id", complaint);
        return Reply.ok("");
    }

    /**
     * type (2 companies, 3 fields of expertise): [{sortCode, sortName}] from "sortInfos".
     */
    static Reply sortInfo(Call call) {
        return Reply.ok(call.store.where("sortInfos", "type", call.integer("type", 0)));
    }

    /**
     * [{code, name}]: the insurance companies.
     */
    static Reply companies(Call call) {
        return Reply.ok(call.store.all("companies"));
    }

    /**
     * The signed-in user's card (CardBeen), kept in "cards" by userId; a user without one gets it
     * made from the account's name and picture.
     */
    static Reply searchCard(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        return Reply.ok(card(call.store, user));
    }

    static Map<String, Object> card(Store store, Map<String, Object> user) {
        Map<String, Object> card = store.first("cards", "userId", user.get("id"));
        if (card == null) {
            card = new LinkedHashMap<>();
            card.put("id", 0);
            card.put("userId", user.get("id"));
            card.put("name", user.get("nickname"));
            card.put("gender", user.get("gender"));
            card.put("icon", user.get("headicon"));
            card.put("telphone", user.get("mobile"));
            card.put("introduction", user.get("introduction"));
            card.put("first_user_pic", user.get("first_user_pic"));
            store.add("cards", "id", card);
        }
        return card;
    }

    /**
     * The experts (users with isExpert 1) as ExpertBeen, each as the expert's page answers it,
     * filtered by company_code, level_code, specialty_code, company_province_no and gender when
     * sent, by name in the nickname or the specialty, and searchType 1 to coaches (isCoach 1);
     * paged by startNum. {dataList, totalSize}.
     */
    static Reply listExpert(Call call) {
        List<Map<String, Object>> experts = call.store.where("users", "isExpert", 1);
        for (String field : new String[]{"company_code", "level_code", "specialty_code", "company_province_no", "gender"}) {
            experts = call.filter(experts, field, field);
        }
        if (call.integer("searchType", 0) == 1) {
            experts = call.filter(experts, "searchType", "isCoach");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        String name = call.str("name", "");
        for (Map<String, Object> user : experts) {
            if (!String.valueOf(user.get("nickname")).contains(name) && !String.valueOf(user.get("specialty")).contains(name)) {
                continue;
            }
            Map<String, Object> expert = new LinkedHashMap<>(AccountRoutes.view(user, 0));
            expert.remove("token");
            expert.putAll(ExpertRoutes.expert(call, user));
            found.add(expert);
        }
        return Reply.ok(call.page(found, "expert_user_id"));
    }

    // ---------------------------------------------------------------- wallet and payments

    /**
     * type 1 the money (availableMoney), 2 the points (availableJF); both are sent.
     */
    static Reply available(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> purse = AccountRoutes.purse(call.store, userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("availableMoney", String.format("%.2f", ((Number) purse.get("balance")).doubleValue()));
        data.put("availableJF", Store.asLong(purse.get("integral")));
        return Reply.ok(data);
    }

    /**
     * order_id, order_type, pay_password, currency_type (2 pays in points): pays the order from the
     * wallet when the pay password matches and the wallet holds enough.
     */
    static Reply depositPay(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        Payable payable = PAYABLE.get(call.integer("order_type", -1));
        Map<String, Object> order = payable == null ? null : call.store.first(payable.kind, "id", call.integer("order_id", 0));
        return payFromPurse(call.store, user, payable, order, call.str("pay_password"), call.integer("currency_type", 1));
    }

    /**
     * orderCode, payType (0 Alipay, 1 WeChat, 2 the wallet), customFlag (SHOP_ORDER_TYPES on), pwd.
     */
    static Reply shopOrderPay(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        Payable payable = PAYABLE.get(SHOP_ORDER_TYPES + call.integer("customFlag", 0));
        Map<String, Object> order = payable == null ? null : call.store.first(payable.kind, "orderCode", call.str("orderCode"));
        if (call.integer("payType", -1) == PAY_BALANCE) {
            return payFromPurse(call.store, user, payable, order, call.str("pwd"), 1);
        }
        return thirdParty(payable, order, call.integer("payType", -1));
    }

    /**
     * orderId, orderType, payType (0 Alipay, 1 WeChat): the request that the payment SDK takes;
     * the payment itself never completes here.
     */
    static Reply orderPay(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        Payable payable = PAYABLE.get(call.integer("orderType", -1));
        Map<String, Object> order = payable == null ? null : call.store.first(payable.kind, "id", call.integer("orderId", 0));
        return thirdParty(payable, order, call.integer("payType", -1));
    }

    /**
     * out_trade_no (the orderCode): {payStatus} of that order.
     */
    static Reply payQuery(Call call) {
        for (Payable payable : PAYABLE.values()) {
            Map<String, Object> order = call.store.first(payable.kind, "orderCode", call.str("out_trade_no"));
            if (order != null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("payStatus", Store.asLong(order.get("payStatus")));
                return Reply.ok(data);
            }
        }
        return Reply.refused("订单不存在");
    }

    private static Reply thirdParty(Payable payable, Map<String, Object> order, int payType) {
        if (order == null) {
            return Reply.refused("订单不存在");
        }
        String amount = String.format("%.2f", amount(payable, order));
        if (payType == PAY_ALIPAY) {
            return Reply.ok("out_trade_no=" + order.get("orderCode") + "&total_amount=" + amount);
        }
        if (payType == PAY_WECHAT) {
            Map<String, Object> prepay = new LinkedHashMap<>();
            prepay.put("appid", "stub-app");
            prepay.put("partnerid", "stub-partner");
            prepay.put("prepayid", String.valueOf(order.get("orderCode")));
            prepay.put("package", "Sign=WXPay");
            prepay.put("noncestr", Long.toHexString(System.nanoTime()));
            prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            prepay.put("sign", amount);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("prepayData", prepay);
            return Reply.ok(data);
        }
        return Reply.refused("不支持的支付方式");
    }

    private static Reply payFromPurse(Store store, Map<String, Object> user, Payable payable,
                                      Map<String, Object> order, String password, int currency) {
        if (order == null) {
            return Reply.refused("订单不存在");
        }
        if (Store.asLong(order.get("payStatus")) == 1) {
            return Reply.refused("订单已支付");
        }
        if (user.get("payPassword") == null) {
            return Reply.refused("请先设置支付密码");
        }
        if (!user.get("payPassword").equals(password)) {
            return Reply.refused("支付密码错误");
        }
        Map<String, Object> purse = purse(store, user);
        double amount = amount(payable, order);
        String field = currency == CURRENCY_POINTS ? "integral" : "balance";
        double held = ((Number) purse.get(field)).doubleValue();
        if (held < amount) {
            return Reply.refused(currency == CURRENCY_POINTS ? "积分不足" : "余额不足");
        }
        purse.put(field, currency == CURRENCY_POINTS ? (Object) (long) (held - amount) : (Object) (held - amount));
        order.put("payStatus", 1);
        if (Store.asLong(order.get("orderStatus")) == 0) {
            order.put("orderStatus", 1);
        }
        purseRecord(store, Store.asLong(user.get("id")), currency == CURRENCY_POINTS ? 2 : 1, -amount,
                String.valueOf(order.get("orderCode")));
        if (payable.hook != null) {
            payable.hook.paid(store, order);
        }
        return Reply.ok("");
    }

    private static Map<String, Object> purse(Store store, Map<String, Object> user) {
        return AccountRoutes.purse(store, Store.asLong(user.get("id")));
    }

    private static double amount(Payable payable, Map<String, Object> order) {
        Object value = order.get(payable.amountField);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One line of the wallet's particulars in "purseRecords": type 1 money, 2 points; amount
     * negative for a payment.
     */
    static void purseRecord(Store store, long userId, int type, double amount, String orderCode) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", 0);
        record.put("userId", userId);
        record.put("type", type);
        record.put("amount", amount);
        record.put("orderCode", orderCode);
        record.put("createtime", System.currentTimeMillis());
        store.add("purseRecords", "id", record);
    }
}
