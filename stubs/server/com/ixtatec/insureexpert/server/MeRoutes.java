/*
 * Part of the stand-in for the app's backend server (stubs/server): what "me" leads to: the
 * wallet's ways to pay, top-up packages and orders (paid from the balance through CommonRoutes'
 * depositPay, else left unpaid), particulars, everyday listen by day, invitation cards and invited
 * users.
 */
package com.ixtatec.insureexpert.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MeRoutes {

    /**
     * rechargeType of a top-up by an amount the user types, and of one by a points package.
     */
    private static final int RECHARGE_AMOUNT = 1;
    private static final int RECHARGE_PACKAGE = 2;
    /**
     * purseType of the cash and the points particulars.
     */
    private static final int PURSE_CASH = 1;
    private static final int PURSE_POINTS = 2;

    private MeRoutes() {
    }

    static void register(StubServer server) {
        // Top-ups: order_type 0 (points packages, by depositPay or order/pay) and 1 (money, by
        // order/pay).
        CommonRoutes.payable(0, "recharges", "amount", MeRoutes::pointsPaid);
        CommonRoutes.payable(1, "recharges", "amount", null);
        server.route("dzj-app/recharge/listPayType", MeRoutes::payTypes);
        server.route("dzj-app/recharge/rechargeSort", MeRoutes::rechargeSort);
        server.route("dzj-app/purse/recharge", MeRoutes::recharge);
        server.route("dzj-app/user/detailsByUserId", MeRoutes::particulars);
        server.route("dzj-app/learn/listEveryDayLearn", MeRoutes::everydayListens);
        server.route("dzj-app/invitation/templates", MeRoutes::invitationTemplates);
        server.route("dzj-app/invitation/list", MeRoutes::invitations);
        server.route("dzj-app/invitation/get", MeRoutes::invitation);
        server.route("dzj-app/invitation/add", MeRoutes::saveInvitation);
        server.route("dzj-app/invitation/update", MeRoutes::saveInvitation);
        server.route("dzj-app/invitation/remove", MeRoutes::removeInvitation);
        server.route("dzj-app/user/yaoyue/list", MeRoutes::invitedUsers);
    }

    /**
     * The ways to pay (PaytypeBeen); the balance one (pay_type 2) carries the user's balance as
     * its deposit.
     */
    static Reply payTypes(Call call) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> type : call.store.all("payTypes")) {
            Map<String, Object> view = new LinkedHashMap<>(type);
            if (Store.asLong(type.get("pay_type")) == 2 && call.userId() != 0) {
                view.put("deposit", AccountRoutes.purse(call.store, call.userId()).get("balance"));
            }
            types.add(view);
        }
        return Reply.ok(types);
    }

    /**
     * The top-up packages (RechargeBeen) of a type (2: points).
     */
    static Reply rechargeSort(Call call) {
        return Reply.ok(call.filter(call.store.all("rechargeSorts"), "type", "type"));
    }

    /**
     * rechargeType 1 with an amount of money, 2 with the id of a points package. Keeps an unpaid
     * top-up order and answers its id.
     */
    static Reply recharge(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", 0);
        int type = call.integer("rechargeType", 0);
        if (type == RECHARGE_AMOUNT) {
            double amount = call.number("amount", 0);
            if (amount < 0.01) {
                return Reply.refused("充值金额不能小于0.01");
            }
            order.put("amount", amount);
            order.put("integral", 0);
            order.put("remark", "余额充值");
        } else if (type == RECHARGE_PACKAGE) {
            Map<String, Object> pack = call.store.first("rechargeSorts", "id", call.number("id", -1));
            if (pack == null) {
                return Reply.refused("请选择充值金额");
            }
            order.put("amount", pack.get("price"));
            order.put("integral", pack.get("amount_value"));
            order.put("remark", pack.get("remark"));
        } else {
            return Reply.refused("请选择充值方式");
        }
        order.put("userId", userId);
        order.put("rechargeType", type);
        order.put("payStatus", 0);
        order.put("orderStatus", 0);
        order.put("createtime", System.currentTimeMillis());
        call.store.add("recharges", "id", order);
        order.put("orderCode", "CZ" + (100000 + Store.asLong(order.get("id"))));
        return Reply.ok(order);
    }

    /**
     * A page of the user's money (purseType 1) or points (2) particulars (ParticularsBeen), after
     * lastId, from the wallet's records: type 1 for money in, 2 for money out.
     */
    static Reply particulars(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> record : call.filter(call.store.where("purseRecords", "userId", userId), "purseType", "type")) {
            double amount = ((Number) record.get("amount")).doubleValue();
            boolean money = Store.asLong(record.get("type")) == PURSE_CASH;
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", record.get("id"));
            detail.put("pursetype", record.get("type"));
            detail.put("type", amount < 0 ? 2 : 1);
            detail.put("amount", money ? String.format("%.2f", Math.abs(amount)) : String.valueOf((long) Math.abs(amount)));
            detail.put("typedesc", amount < 0 ? "支出" : "收入");
            detail.put("methoddesc", record.containsKey("method") ? record.get("method") : money ? "余额支付" : "积分");
            detail.put("remark", record.containsKey("remark") ? record.get("remark") : "订单" + record.get("orderCode"));
            detail.put("orderid", record.get("orderCode"));
            detail.put("createtime", record.get("createtime"));
            detail.put("lastupdatetime", record.get("createtime"));
            details.add(detail);
        }
        return Reply.ok(call.page(details, "id"));
    }

    /**
     * A points package paid from the balance: the points go to the wallet, with their record.
     */
    static void pointsPaid(Store store, Map<String, Object> order) {
        long integral = Store.asLong(order.get("integral"));
        if (integral <= 0) {
            return;
        }
        long userId = Store.asLong(order.get("userId"));
        Map<String, Object> purse = AccountRoutes.purse(store, userId);
        purse.put("integral", Store.asLong(purse.get("integral")) + integral);
        store.all("purseRecords").get(0).put("remark", "购买" + order.get("remark"));
        CommonRoutes.purseRecord(store, userId, PURSE_POINTS, integral, String.valueOf(order.get("orderCode")));
        store.all("purseRecords").get(0).put("remark", "积分充值");
    }

    /**
     * The daily items from startNum on (pageSize of them), grouped by their day (EverydayListens:
     * dateTime, the day's start, and its learns), each with the user's collect_status.
     */
    static Reply everydayListens(Call call) {
        List<Map<String, Object>> all = call.store.all("everydayListens");
        int from = Math.max(0, call.integer("startNum", 0));
        int to = Math.min(all.size(), from + call.integer("pageSize", Call.DEFAULT_PAGE_SIZE));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> days = new ArrayList<>();
        Map<String, Object> current = null;
        for (int i = from; i < to; i++) {
            Map<String, Object> item = new LinkedHashMap<>(all.get(i));
            long time = Store.asLong(item.get("createtime"));
            String name = day.format(new Date(time));
            if (current == null || !name.equals(current.get("name"))) {
                current = new LinkedHashMap<>();
                current.put("name", name);
                try {
                    current.put("dateTime", day.parse(name).getTime());
                } catch (java.text.ParseException e) {
                    current.put("dateTime", time);
                }
                current.put("learns", new ArrayList<Map<String, Object>>());
                days.add(current);
            }
            item.put("collect_status", collected(call, 3, item.get("id")));
            learns(current).add(item);
        }
        for (Map<String, Object> d : days) {
            d.remove("name");
        }
        return Reply.ok(days);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> learns(Map<String, Object> day) {
        return (List<Map<String, Object>>) day.get("learns");
    }

    /**
     * Whether the signed-in user collected the record of the category (3: everyday listen).
     */
    static boolean collected(Call call, int category, Object targetId) {
        long userId = call.userId();
        for (Map<String, Object> f : call.store.where("collections", "userId", userId)) {
            if (Store.asLong(f.get("type")) == 1 && Store.asLong(f.get("category")) == category
                    && Store.same(f.get("targetid"), targetId)) {
                return true;
            }
        }
        return false;
    }

    static Reply invitationTemplates(Call call) {
        return Reply.ok(call.store.all("invitationTemplates"));
    }

    /**
     * A page (pageNo) of the signed-in user's invitations.
     */
    static Reply invitations(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        return Reply.ok(call.page(call.store.where("invitations", "uid", userId), "id"));
    }

    static Reply invitation(Call call) {
        Map<String, Object> invitation = own(call);
        return invitation == null ? Reply.refused("邀请函不存在") : Reply.ok(invitation);
    }

    /**
     * add keeps a new invitation of the user and answers its id; update (with an id) changes the
     * user's invitation. Its picture is its template's.
     */
    static Reply saveInvitation(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        boolean update = call.path.endsWith("/update");
        Map<String, Object> invitation = update ? own(call) : new LinkedHashMap<String, Object>();
        if (invitation == null) {
            return Reply.refused("邀请函不存在");
        }
        for (String field : new String[]{"nick", "activityname", "activitytime", "address", "floor", "content",
                "sponsor", "mobile"}) {
            invitation.put(field, call.str(field, ""));
        }
        invitation.put("templatetype", call.integer("templatetype", 0));
        invitation.put("lat", call.number("lat", 0));
        invitation.put("lng", call.number("lng", 0));
        Map<String, Object> template = call.store.first("invitationTemplates", "id", invitation.get("templatetype"));
        invitation.put("url", template == null ? "" : template.get("url"));
        if (update) {
            return Reply.ok("");
        }
        invitation.put("id", 0);
        invitation.put("uid", userId);
        invitation.put("status", 1);
        call.store.add("invitations", "id", invitation);
        return Reply.ok(String.valueOf(invitation.get("id")));
    }

    static Reply removeInvitation(Call call) {
        Map<String, Object> invitation = own(call);
        if (invitation == null) {
            return Reply.refused("邀请函不存在");
        }
        call.store.all("invitations").remove(invitation);
        return Reply.ok("");
    }

    /**
     * The signed-in user's invitation of the request's id, or null.
     */
    private static Map<String, Object> own(Call call) {
        Map<String, Object> invitation = call.store.first("invitations", "id", call.number("id", -1));
        return invitation != null && call.userId() != 0 && Store.same(invitation.get("uid"), call.userId())
                ? invitation : null;
    }

    /**
     * A page (after lastId) of the users registered with the signed-in user's invitation code
     * (SubordinatesBean), with how many of them are verified (realCount).
     */
    static Reply invitedUsers(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> invited = new ArrayList<>();
        int verified = 0;
        for (Map<String, Object> u : call.store.where("users", "superior_code", String.valueOf(user.get("invitation_code")))) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", u.get("id"));
            view.put("name", u.get("nickname"));
            view.put("mobile", u.get("mobile"));
            view.put("createtime", u.get("createtime"));
            view.put("verified", u.get("verified"));
            invited.add(view);
            if (Store.asLong(u.get("verified")) == 1) {
                verified++;
            }
        }
        Map<String, Object> page = call.page(invited, "id");
        page.put("realCount", verified);
        return Reply.ok(page);
    }
}
