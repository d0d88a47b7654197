/*
 * Part of the stand-in for the app's backend server (stubs/server): coaching and accompanied visits, for the agent who asks and the expert who takes them.
 * A coaching (CoachBean) moves by its progress: 0 unpaid, 1 paid and waiting for an expert, 2 taken,
 * 3 running (30 minutes from its start), 4 done, 5 cancelled, 6 refund asked, 7 refunded.
 * It is paid in the wallet's points (bought from its balance by a top-up). A visit (AccompanyVisitBean) moves by its
 * accompany_status: 0 unpaid, 1 waiting for an expert, 2 taken, 3 under way, 4 ended, 5 cancelled;
 * its deposit, the bounty, is paid by CommonRoutes' recharge/depositPay (order_type 2).
 */
package com.ixtatec.insureexpert.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoachRoutes {

    private static final String[] PROGRESS_NAMES = {"待支付", "待接单", "已接单", "辅导中", "已完成", "已取消", "退款中", "已退款"};
    private static final String[] VISIT_STATUS_NAMES = {"待付款", "等待接单", "已接单", "陪访中", "已完成", "已取消", "未陪访"};
    private static final String[] MODE_NAMES = {"本地专家陪访", "全国专家陪访"};
    /**
     * The points a coaching costs by the expert's level (1 to 3), as NeedCoachGrabActivity lists them.
     */
    private static final int[] LEVEL_MARKS = {500, 2000, 5000};
    private static final long COACH_MILLIS = 30 * 60 * 1000L;

    private CoachRoutes() {
    }

    static void register(StubServer server) {
        server.route("dzj-app/coach/getExpertCoachEvaluate", CoachRoutes::expertEvaluate);
        server.route("dzj-app/coach/add", CoachRoutes::add);
        server.route("dzj-app/coach/pay", CoachRoutes::pay);
        server.route("dzj-app/coach/list", CoachRoutes::list);
        server.route("dzj-app/coach/get", CoachRoutes::get);
        server.route("dzj-app/coach/getCurrentTime", call -> Reply.ok(String.valueOf(System.currentTimeMillis())));
        server.route("dzj-app/coach/start", CoachRoutes::start);
        server.route("dzj-app/coach/cancel", CoachRoutes::cancel);
        server.route("dzj-app/coach/remove", CoachRoutes::remove);
        server.route("dzj-app/coach/apply/refund", CoachRoutes::refund);
        server.route("dzj-app/coach/comment", CoachRoutes::comment);
        server.route("dzj-app/coach/get_comment", CoachRoutes::getComment);
        server.route("dzj-app/coach/receive", CoachRoutes::receive);
        server.route("dzj-app/accompany/insert", CoachRoutes::insertVisit);
        server.route("dzj-app/accompany/listInfos", CoachRoutes::visits);
        server.route("dzj-app/accompany/details", CoachRoutes::visitDetails);
        server.route("dzj-app/accompany/cancel", CoachRoutes::cancelVisit);
        server.route("dzj-app/accompany/delete", CoachRoutes::deleteVisit);
        server.route("dzj-app/accompany/endAccompany", CoachRoutes::endVisit);
        server.route("dzj-app/accompany/receive", CoachRoutes::receiveVisit);
        // recharge/depositPay's order_type 2: a visit's deposit, its bounty; once paid it waits for an expert.
        CommonRoutes.payable(2, "accompanies", "bounty", (store, visit) -> {
            visit.put("payment_name", "余额支付");
            setVisitStatus(visit, 1);
        });
    }

    // ---------------------------------------------------------------- coaching

    /**
     * expertUserId: the points the expert's coaching costs (coachScore), the mean score of its
     * evaluations (tutorshipscore), their count and the evaluations themselves.
     */
    static Reply expertEvaluate(Call call) {
        long expertId = call.integer("expertUserId", 0);
        Map<String, Object> expert = call.store.first("users", "id", expertId);
        List<Map<String, Object>> comments = call.store.where("coachComments", "target_id", expertId);
        double sum = 0;
        for (Map<String, Object> comment : comments) {
            sum += Store.asLong(comment.get("score"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coachScore", expert == null ? 0 : levelMark(Store.asLong(expert.get("user_level"))));
        data.put("tutorshipscore", comments.isEmpty() ? 0 : Math.round(sum * 10 / comments.size()) / 10.0);
        data.put("commentCount", comments.size());
        data.put("comments", comments);
        return Reply.ok(data);
    }

    /**
     * model 1 (fast: expert_type is the level, problem_type a dict value) or 2 (expert_id names the
     * expert), content. Keeps an unpaid coaching and answers its id, its price (mark) and the
     * points the user has (availableMark).
     */
    static Reply add(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        int model = call.integer("model", 0);
        Map<String, Object> coach = new LinkedHashMap<>();
        coach.put("id", 0);
        if (model == 1) {
            int level = call.integer("expert_type", 1);
            Map<String, Object> problem = dict(call.store, 7, call.integer("problem_type", -1));
            coach.put("expert_type", level);
            coach.put("problem_type", call.integer("problem_type", -1));
            coach.put("problemname", problem == null ? "" : problem.get("name"));
            coach.put("mark", levelMark(level));
            coach.put("expert_user_id", 0);
        } else {
            Map<String, Object> expert = call.store.first("users", "id", call.integer("expert_id", 0));
            if (expert == null || Store.asLong(expert.get("isExpert")) != 1) {
                return Reply.refused("该专家不存在");
            }
            coach.put("mark", levelMark(Store.asLong(expert.get("user_level"))));
            setExpert(coach, expert);
        }
        if (!call.has("content")) {
            return Reply.refused("请您描述下您的问题");
        }
        coach.put("model", String.valueOf(model));
        coach.put("modelname", model == 1 ? "快速辅导" : "指定专家辅导");
        coach.put("content", call.str("content"));
        coach.put("user_id", user.get("id"));
        coach.put("user_uuid", user.get("user_uuid"));
        coach.put("nickname", user.get("nickname"));
        coach.put("createtime", System.currentTimeMillis());
        coach.put("iscomment", 0);
        setProgress(coach, 0);
        call.store.add("coachings", "id", coach);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", coach.get("id"));
        data.put("mark", coach.get("mark"));
        data.put("availableMark", points(call.store, call.userId()));
        return Reply.ok(data);
    }

    /**
     * id, paypassword: pays an unpaid coaching of the user's from the wallet, which needs the
     * pay password and enough points; it then waits for an expert.
     */
    static Reply pay(Call call) {
        Map<String, Object> coach = own(call, "coachings", "id", "user_id");
        if (coach == null || Store.asLong(coach.get("progress")) != 0) {
            return Reply.refused("该订单不能支付");
        }
        Reply refused = charge(call, call.str("paypassword", ""), Store.asLong(coach.get("mark")));
        if (refused != null) {
            return refused;
        }
        setProgress(coach, 1);
        return Reply.ok(coachView(coach));
    }

    /**
     * expert (0: the coachings the user asked for; 1: those the expert has taken or may take),
     * startNum, pageSize.
     */
    static Reply list(Call call) {
        long userId = call.userId();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> coach : call.store.all("coachings")) {
            boolean mine = call.integer("expert", 0) == 1
                    ? Store.asLong(coach.get("expert_user_id")) == userId
                    || Store.asLong(coach.get("expert_user_id")) == 0 && Store.asLong(coach.get("progress")) == 1
                    : Store.asLong(coach.get("user_id")) == userId;
            if (mine) {
                found.add(coachView(coach));
            }
        }
        return Reply.ok(call.page(found, "id"));
    }

    static Reply get(Call call) {
        Map<String, Object> coach = call.store.first("coachings", "id", call.integer("id", 0));
        return coach == null ? Reply.refused("订单不存在") : Reply.ok(coachView(coach));
    }

    /**
     * id: the user starts a taken coaching; it runs for 30 minutes from the server's time.
     */
    static Reply start(Call call) {
        Map<String, Object> coach = own(call, "coachings", "id", "user_id");
        if (coach == null || Store.asLong(coach.get("progress")) != 2) {
            return Reply.refused("该辅导不能开始");
        }
        coach.put("startcoachtime", System.currentTimeMillis());
        setProgress(coach, 3);
        return Reply.ok(coachView(coach));
    }

    /**
     * id: a coaching not taken yet is cancelled; what was paid goes back to the wallet.
     */
    static Reply cancel(Call call) {
        Map<String, Object> coach = own(call, "coachings", "id", "user_id");
        long progress = coach == null ? -1 : Store.asLong(coach.get("progress"));
        if (progress != 0 && progress != 1) {
            return Reply.refused("该订单不能取消");
        }
        if (progress == 1) {
            addPoints(call.store, call.userId(), Store.asLong(coach.get("mark")));
        }
        setProgress(coach, 5);
        return Reply.ok(coachView(coach));
    }

    /**
     * id: a done, cancelled or refunded coaching of the user's is deleted.
     */
    static Reply remove(Call call) {
        Map<String, Object> coach = own(call, "coachings", "id", "user_id");
        long progress = coach == null ? -1 : Store.asLong(coach.get("progress"));
        if (progress != 4 && progress != 5 && progress != 7) {
            return Reply.refused("该订单不能删除");
        }
        call.store.all("coachings").remove(coach);
        return Reply.ok("");
    }

    /**
     * id, reasonTags, content, imgs (the uploaded pictures' paths): a done coaching waits for its
     * refund, keeping the reason.
     */
    static Reply refund(Call call) {
        Map<String, Object> coach = own(call, "coachings", "id", "user_id");
        if (coach == null || Store.asLong(coach.get("progress")) != 4) {
            return Reply.refused("该订单不能申请退款");
        }
        String reason = (call.str("reasonTags", "") + " " + call.str("content", "")).trim();
        coach.put("refund_content", reason);
        coach.put("refund_imgs", call.str("imgs", ""));
        setProgress(coach, 6);
        return Reply.ok("");
    }

    /**
     * coachId, score, tag_content, content, imgs: the user evaluates a finished coaching once.
     */
    static Reply comment(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> coach = own(call, "coachings", "coachId", "user_id");
        if (coach == null || Store.asLong(coach.get("progress")) < 4 || Store.asLong(coach.get("iscomment")) == 1) {
            return Reply.refused("该订单不能评价");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", 0);
        comment.put("coachId", coach.get("id"));
        comment.put("user_id", user.get("id"));
        comment.put("target_id", coach.get("expert_user_id"));
        comment.put("type", 1);
        comment.put("score", call.integer("score", 0));
        comment.put("tag_content", call.str("tag_content", ""));
        // The coach's screen reads the tags as a JSON array.
        comment.put("list_tag_content", Json.write(call.has("tag_content")
                ? Arrays.asList(call.str("tag_content").split(",")) : new ArrayList<>()));
        comment.put("content", call.str("content", ""));
        comment.put("imgs", call.str("imgs", ""));
        comment.put("nickname", user.get("nickname"));
        comment.put("headicon", user.get("headicon"));
        comment.put("createtime", System.currentTimeMillis());
        call.store.add("coachComments", "id", comment);
        coach.put("iscomment", 1);
        return Reply.ok("");
    }

    static Reply getComment(Call call) {
        Map<String, Object> comment = call.store.first("coachComments", "coachId", call.integer("coachId", 0));
        return comment == null ? Reply.refused("暂无评价") : Reply.ok(comment);
    }

    /**
     * id: an expert takes a paid coaching that waits for one (an appointed one only its expert).
     */
    static Reply receive(Call call) {
        Map<String, Object> expert = call.user();
        Map<String, Object> coach = call.store.first("coachings", "id", call.integer("id", 0));
        if (expert == null) {
            return Reply.notSignedIn();
        }
        long taker = Store.asLong(coach == null ? null : coach.get("expert_user_id"));
        if (coach == null || Store.asLong(expert.get("isExpert")) != 1 || Store.asLong(coach.get("progress")) != 1
                || taker != 0 && taker != call.userId()) {
            return Reply.refused("该订单不能接单");
        }
        setExpert(coach, expert);
        coach.put("receivetime", System.currentTimeMillis());
        setProgress(coach, 2);
        return Reply.ok(coachView(coach));
    }

    // ---------------------------------------------------------------- accompanied visits

    /**
     * mode, accompany_area, accompany_area_no, accompany_address, reward_mode, bounty,
     * reserve_time, description, pay_type: keeps an unpaid visit and answers its id.
     */
    static Reply insertVisit(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (Store.asLong(user.get("verified")) != 1) {
            return Reply.refused("您还没有实名认证");
        }
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("id", 0);
        for (String field : new String[]{"accompany_area", "accompany_area_no", "accompany_address", "description"}) {
            visit.put(field, call.str(field, ""));
        }
        int mode = call.integer("mode", 0);
        visit.put("mode", mode);
        visit.put("mode_name", MODE_NAMES[mode == 1 ? 1 : 0]);
        visit.put("reward_mode", call.integer("reward_mode", 0));
        visit.put("bounty", call.integer("bounty", 0));
        visit.put("reserve_time", Store.asLong(call.params.get("reserve_time")));
        visit.put("pay_type", call.integer("pay_type", 2));
        visit.put("user_id", user.get("id"));
        visit.put("user_uuid", user.get("user_uuid"));
        visit.put("user_real_name", user.get("nickname"));
        visit.put("expert_user_id", 0);
        visit.put("createtime", System.currentTimeMillis());
        setVisitStatus(visit, 0);
        call.store.add("accompanies", "id", visit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", visit.get("id"));
        return Reply.ok(data);
    }

    /**
     * model_type (0: the visits the user asked for; 1: those the expert has taken or may take),
     * lastId, pageSize.
     */
    static Reply visits(Call call) {
        long userId = call.userId();
        boolean expert = call.integer("model_type", 0) == 1;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> visit : call.store.all("accompanies")) {
            boolean mine = expert
                    ? Store.asLong(visit.get("expert_user_id")) == userId
                    || Store.asLong(visit.get("expert_user_id")) == 0 && Store.asLong(visit.get("accompany_status")) == 1
                    : Store.asLong(visit.get("user_id")) == userId;
            if (mine && !Boolean.TRUE.equals(visit.get(expert ? "expert_deleted" : "user_deleted"))) {
                found.add(visit);
            }
        }
        return Reply.ok(call.page(found, "id"));
    }

    static Reply visitDetails(Call call) {
        Map<String, Object> visit = call.store.first("accompanies", "id", call.integer("accompanyId", 0));
        return visit == null ? Reply.refused("订单不存在") : Reply.ok(visit);
    }

    /**
     * accompanyId: a visit no expert has taken is cancelled; a paid deposit goes back.
     */
    static Reply cancelVisit(Call call) {
        Map<String, Object> visit = own(call, "accompanies", "accompanyId", "user_id");
        long status = visit == null ? -1 : Store.asLong(visit.get("accompany_status"));
        if (status != 0 && status != 1) {
            return Reply.refused("该订单不能取消");
        }
        if (status == 1) {
            Map<String, Object> purse = AccountRoutes.purse(call.store, call.userId());
            purse.put("balance", ((Number) purse.get("balance")).doubleValue() + Store.asLong(visit.get("bounty")));
        }
        setVisitStatus(visit, 5);
        return Reply.ok(visit);
    }

    /**
     * accompanyId, model_type (0 the user's side, 1 the expert's): an ended or cancelled visit
     * leaves that side's list.
     */
    static Reply deleteVisit(Call call) {
        boolean expert = call.integer("model_type", 0) == 1;
        Map<String, Object> visit = own(call, "accompanies", "accompanyId", expert ? "expert_user_id" : "user_id");
        long status = visit == null ? -1 : Store.asLong(visit.get("accompany_status"));
        if (status != 4 && status != 5) {
            return Reply.refused("该订单不能删除");
        }
        visit.put(expert ? "expert_deleted" : "user_deleted", true);
        return Reply.ok("");
    }

    /**
     * accompanyId, accompany_status (4 succeeded, 3 not succeeded, 6 not visited): the user tells
     * how a taken visit went.
     */
    static Reply endVisit(Call call) {
        Map<String, Object> visit = own(call, "accompanies", "accompanyId", "user_id");
        long status = visit == null ? -1 : Store.asLong(visit.get("accompany_status"));
        int result = call.integer("accompany_status", -1);
        if (status != 2 && status != 3 || result != 3 && result != 4 && result != 6) {
            return Reply.refused("该订单不能结束");
        }
        visit.put("accompany_result", result == 4 ? "陪访成功" : result == 3 ? "陪访未成功" : "未陪访");
        setVisitStatus(visit, result);
        return Reply.ok(visit);
    }

    /**
     * accompanyId: an expert takes a paid visit that waits for one.
     */
    static Reply receiveVisit(Call call) {
        Map<String, Object> expert = call.user();
        Map<String, Object> visit = call.store.first("accompanies", "id", call.integer("accompanyId", 0));
        if (expert == null) {
            return Reply.notSignedIn();
        }
        if (visit == null || Store.asLong(expert.get("isExpert")) != 1
                || Store.asLong(visit.get("accompany_status")) != 1) {
            return Reply.refused("该订单不能接单");
        }
        visit.put("expert_user_id", expert.get("id"));
        visit.put("expert_uuid", expert.get("user_uuid"));
        visit.put("expert_real_name", expert.get("nickname"));
        visit.put("receivetime", System.currentTimeMillis());
        setVisitStatus(visit, 2);
        return Reply.ok(visit);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The record of a kind whose id the request names under param, when it belongs to the signed-in
     * user by the owner field; else null.
     */
    private static Map<String, Object> own(Call call, String kind, String param, String owner) {
        Map<String, Object> record = call.store.first(kind, "id", call.integer(param, 0));
        long userId = call.userId();
        return record != null && userId != 0 && Store.asLong(record.get(owner)) == userId ? record : null;
    }

    /**
     * Takes the points from the signed-in user's wallet after checking the pay password:
     * null when paid, else the refusal.
     */
    private static Reply charge(Call call, String payPassword, long amount) {
        Map<String, Object> user = call.user();
        if (user == null || Store.asLong(user.get("exist_pay_password")) != 1
                || !payPassword.equals(user.get("payPassword"))) {
            return Reply.refused("支付密码错误");
        }
        if (points(call.store, call.userId()) < amount) {
            return Reply.refused("积分不足，请先充值");
        }
        addPoints(call.store, call.userId(), -amount);
        return null;
    }

    private static long points(Store store, long userId) {
        return Store.asLong(AccountRoutes.purse(store, userId).get("integral"));
    }

    private static void addPoints(Store store, long userId, long amount) {
        AccountRoutes.purse(store, userId).put("integral", points(store, userId) + amount);
    }

    private static int levelMark(long level) {
        return LEVEL_MARKS[(int) Math.max(0, Math.min(LEVEL_MARKS.length - 1, level - 1))];
    }

    private static Map<String, Object> dict(Store store, int dictId, int value) {
        for (Map<String, Object> dict : store.where("dicts", "dictId", dictId)) {
            if (Store.asLong(dict.get("value")) == value) {
                return dict;
            }
        }
        return null;
    }

    private static void setExpert(Map<String, Object> coach, Map<String, Object> expert) {
        coach.put("expert_user_id", expert.get("id"));
        coach.put("expert_id", String.valueOf(expert.get("id")));
        coach.put("expert_uuid", expert.get("user_uuid"));
        coach.put("expertname", expert.get("nickname"));
        coach.put("expert_level", expert.get("level_name"));
    }

    private static void setProgress(Map<String, Object> coach, int progress) {
        coach.put("progress", progress);
        coach.put("progressname", PROGRESS_NAMES[progress]);
        coach.put("progressmark", progress == 0 ? "未支付" : progress == 7 ? "已退款" : Store.asLong(coach.get("mark")) + "积分 已支付");
        coach.put("dealstatus", coach.get("progressmark"));
    }

    private static void setVisitStatus(Map<String, Object> visit, int status) {
        visit.put("accompany_status", status);
        visit.put("status_name", VISIT_STATUS_NAMES[status]);
    }

    /**
     * The coaching as the app reads it; a running one is done once its 30 minutes have passed.
     */
    private static Map<String, Object> coachView(Map<String, Object> coach) {
        if (Store.asLong(coach.get("progress")) == 3
                && System.currentTimeMillis() - Store.asLong(coach.get("startcoachtime")) > COACH_MILLIS) {
            coach.put("endtime", Store.asLong(coach.get("startcoachtime")) + COACH_MILLIS);
            setProgress(coach, 4);
        }
        return coach;
    }
}
