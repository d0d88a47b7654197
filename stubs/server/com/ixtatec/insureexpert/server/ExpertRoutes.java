/*
 * Part of the stand-in for the app's backend server (stubs/server): the experts, their pages and what they edit on them, applying to be an expert, the business card, follows, fans and disciples.
 * An expert is a user with isExpert 1; the parts of an expert's page are records of their own
 * kinds (honors, expertBooks, expertCovers, expertNews, expertLessons, expertArticles) that name
 * the expert as userId. Follows, praises and disciples (students) are kept per signed-in user, and
 * each answer about an expert says whether the signed-in user follows, praised or learns from them.
 */
package com.ixtatec.insureexpert.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExpertRoutes {

    /**
     * imgType of an expert's own pictures (the banner of the page) and of the team pictures.
     */
    private static final int SELF_COVER = 3;
    private static final int TEAM_COVER = 1;
    /**
     * newsType of the reports and of the public activities.
     */
    private static final int REPORT = 1;
    /**
     * type of a comment on an expert's page, and how many of them the page shows.
     */
    private static final int EXPERT_COMMENT = 3;
    private static final int PAGE_COMMENTS = 3;
    /**
     * type of user/card/course/list that asks for the courses (else the column articles).
     */
    private static final int LIST_LESSONS = 2;

    /**
     * The fields of a user that an expert's record (ExpertBeen) shows as they are.
     */
    private static final String[] EXPERT_FIELDS = {"level_name", "level_code", "company_code", "company_name",
            "first_user_pic", "profession_code", "profession_name", "specialty_code", "introduction", "isCoach",
            "scoreValue", "gender", "company_province_no"};

    private ExpertRoutes() {
    }

    static void register(StubServer server) {
        server.route("dzj-app/card/expertListSortInfo", ExpertRoutes::expertSorts);
        server.route("dzj-app/card/provinceData", call -> Reply.ok(call.store.all("provinces")));
        server.route("dzj-app/user/card/details", ExpertRoutes::cardDetails);
        server.route("dzj-app/user/detailsExpert", ExpertRoutes::expertDetails);
        server.route("dzj-app/user/card/course/list", ExpertRoutes::courseList);
        server.route("dzj-app/academy/listExpertAcademyPartake", ExpertRoutes::expertLessons);
        server.route("dzj-app/friend/add", ExpertRoutes::follow);
        server.route("dzj-app/friend/remove", ExpertRoutes::unfollow);
        server.route("dzj-app/friend/list", ExpertRoutes::friendList);
        server.route("dzj-app/praise/userPraise", ExpertRoutes::praise);
        server.route("dzj-app/learn/learnRelation", ExpertRoutes::learnRelation);
        server.route("dzj-app/learn/listStudentInfo", ExpertRoutes::disciples);
        server.route("dzj-app/user/card/edit/basic", ExpertRoutes::editBasic);
        server.route("dzj-app/user/card/get/cover", call -> Reply.ok(owned(call, "expertCovers", "imgType", "imgType", "团队风采")));
        server.route("dzj-app/user/card/edit/cover", call -> save(call, "expertCovers", "imgs", "imgType", "title", "imgs"));
        server.route("dzj-app/user/card/delete/cover", call -> delete(call, "expertCovers"));
        server.route("dzj-app/user/card/get/book", call -> Reply.ok(owned(call, "expertBooks", null, null, "书籍")));
        server.route("dzj-app/user/card/edit/book", call -> save(call, "expertBooks", "bookName", "bookName"));
        server.route("dzj-app/user/card/delete/book", call -> delete(call, "expertBooks"));
        server.route("dzj-app/user/card/get/news", ExpertRoutes::news);
        server.route("dzj-app/user/card/edit/news", ExpertRoutes::editNews);
        server.route("dzj-app/user/card/delete/news", call -> delete(call, "expertNews"));
        server.route("dzj-app/honor/getByUserId", call -> Reply.ok(owned(call, "honors", null, null, "荣誉")));
        server.route("dzj-app/honor/insert", call -> save(call, "honors", "content", "content"));
        server.route("dzj-app/honor/update", call -> call.has("id") ? save(call, "honors", "content", "content")
                : Reply.refused("请选择要修改的荣誉"));
        server.route("dzj-app/honor/delete", call -> delete(call, "honors"));
        server.route("dzj-app/user/expertProve", ExpertRoutes::expertProve);
        server.route("dzj-app/card/update", ExpertRoutes::updateCard);
    }

    /**
     * The expert directory's filters: the companies and fields of expertise of the sort lists
     * (sortInfos types 2 and 3), the levels and genders.
     */
    static Reply expertSorts(Call call) {
        Map<String, Object> sorts = new LinkedHashMap<>(call.store.setting("expertSorts"));
        sorts.put("companyList", call.store.where("sortInfos", "type", 2));
        sorts.put("specialtyList", call.store.where("sortInfos", "type", 3));
        return Reply.ok(sorts);
    }

    // ---------------------------------------------------------------- an expert's page

    /**
     * user_Id (else the signed-in user): the page (ExpertCoverDetailsBean): the expert, honours,
     * courses, column articles, books, own and team pictures, reports, public activities, the
     * newest comments and their count.
     */
    static Reply cardDetails(Call call) {
        Map<String, Object> user = call.has("user_Id") ? call.store.first("users", "id", call.integer("user_Id", 0)) : call.user();
        if (user == null) {
            return call.has("user_Id") ? Reply.refused("该专家不存在") : Reply.notSignedIn();
        }
        long id = Store.asLong(user.get("id"));
        Store store = call.store;
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> comment : store.where("comments", "target_id", id)) {
            if (Store.asLong(comment.get("type")) == EXPERT_COMMENT) {
                comments.add(comment);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("user", expert(call, user));
        page.put("honorList", indexed(store.where("honors", "userId", id), "荣誉"));
        page.put("partakes", lessons(store, user));
        page.put("aboutTeacher", store.where("expertArticles", "userId", id));
        page.put("publishBooks", indexed(store.where("expertBooks", "userId", id), "书籍"));
        page.put("selfCover", covers(store, id, SELF_COVER));
        page.put("teamCover", indexed(covers(store, id, TEAM_COVER), "团队风采"));
        page.put("correlationNews", news(store, id, REPORT));
        page.put("commonNews", news(store, id, REPORT + 1));
        page.put("commentCount", comments.size());
        page.put("comments", comments.subList(0, Math.min(PAGE_COMMENTS, comments.size())));
        return Reply.ok(page);
    }

    /**
     * expertId: the expert (ExpertBeen) with the courses (partakes).
     */
    static Reply expertDetails(Call call) {
        Map<String, Object> user = call.store.first("users", "id", call.integer("expertId", 0));
        if (user == null) {
            return Reply.refused("该专家不存在");
        }
        Map<String, Object> expert = expert(call, user);
        expert.put("partakes", lessons(call.store, user));
        return Reply.ok(expert);
    }

    /**
     * userId, type (2 = the courses, else the column articles), pageNo, pageSize: a page.
     */
    static Reply courseList(Call call) {
        Map<String, Object> user = call.store.first("users", "id", call.integer("userId", 0));
        if (user == null) {
            return Reply.refused("该专家不存在");
        }
        List<Map<String, Object>> items = call.integer("type", LIST_LESSONS) == LIST_LESSONS ? lessons(call.store, user)
                : call.store.where("expertArticles", "userId", user.get("id"));
        return Reply.ok(call.page(items, "id"));
    }

    /**
     * expertId, lastId: a page of the expert's courses (PartakesBeen).
     */
    static Reply expertLessons(Call call) {
        Map<String, Object> user = call.store.first("users", "id", call.integer("expertId", 0));
        return Reply.ok(call.page(user == null ? new ArrayList<>() : lessons(call.store, user), "id"));
    }

    /**
     * The user as an expert (ExpertBeen): name and pictures, company, level and specialty, the
     * first honour, counts of followers and disciples, and whether the signed-in user follows,
     * praised or learns from them.
     */
    static Map<String, Object> expert(Call call, Map<String, Object> user) {
        Store store = call.store;
        long id = Store.asLong(user.get("id"));
        long me = call.userId();
        Map<String, Object> expert = new LinkedHashMap<>();
        expert.put("expert_user_id", id);
        expert.put("name", user.get("nickname"));
        expert.put("icon", user.get("headicon"));
        for (String field : EXPERT_FIELDS) {
            if (user.containsKey(field)) {
                expert.put(field, user.get(field));
            }
        }
        expert.put("specialty_name", user.containsKey("specialty_name") ? user.get("specialty_name") : user.get("specialty"));
        List<Object> pictures = new ArrayList<>();
        for (Map<String, Object> cover : covers(store, id, SELF_COVER)) {
            pictures.add(cover.get("imgs"));
        }
        if (pictures.isEmpty() && user.get("first_user_pic") != null && !"".equals(user.get("first_user_pic"))) {
            pictures.add(user.get("first_user_pic"));
        }
        expert.put("user_pic", pictures);
        expert.put("bigicon", pictures.isEmpty() ? user.get("headicon") : pictures.get(0));
        List<Map<String, Object>> honors = store.where("honors", "userId", id);
        expert.put("honor", honors.isEmpty() ? "" : honors.get(0).get("content"));
        expert.put("followercount", store.where("follows", "targetid", id).size());
        expert.put("studentcount", store.where("students", "teacherId", id).size());
        expert.put("isAttention", follow(store, me, id) == null ? 0 : 1);
        expert.put("isTeacher", student(store, me, id) == null ? 0 : 1);
        expert.put("isPraise", praised(store, me, id) == null ? 0 : 1);
        return expert;
    }

    /**
     * The expert's courses, each naming the expert (PartakesBeen's name).
     */
    private static List<Map<String, Object>> lessons(Store store, Map<String, Object> user) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> lesson : store.where("expertLessons", "userId", user.get("id"))) {
            Map<String, Object> view = new LinkedHashMap<>(lesson);
            view.put("name", user.get("nickname"));
            view.put("expert_id", user.get("id"));
            lessons.add(view);
        }
        return lessons;
    }

    private static List<Map<String, Object>> covers(Store store, long userId, int imgType) {
        List<Map<String, Object>> covers = new ArrayList<>();
        for (Map<String, Object> cover : store.where("expertCovers", "userId", userId)) {
            if (Store.asLong(cover.get("imgType")) == imgType) {
                covers.add(cover);
            }
        }
        return covers;
    }

    private static List<Map<String, Object>> news(Store store, long userId, int newsType) {
        List<Map<String, Object>> news = new ArrayList<>();
        for (Map<String, Object> item : store.where("expertNews", "userId", userId)) {
            if (Store.asLong(item.get("newsType")) == newsType) {
                news.add(item);
            }
        }
        return indexed(news, newsType == REPORT ? "报道" : "公益活动");
    }

    /**
     * Copies of the records, each with its title (index) by its place: "荣誉1", "荣誉2"...
     */
    private static List<Map<String, Object>> indexed(List<Map<String, Object>> records, String label) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Map<String, Object> view = new LinkedHashMap<>(record);
            view.put("index", label + (views.size() + 1));
            views.add(view);
        }
        return views;
    }

    // ---------------------------------------------------------------- what an expert edits

    /**
     * userId (else the signed-in user's) records of the kind, those whose field equals the
     * request's param when it sends one, titled by the label.
     */
    private static List<Map<String, Object>> owned(Call call, String kind, String param, String field, String label) {
        long userId = call.integer("userId", 0) > 0 ? call.integer("userId", 0) : call.userId();
        List<Map<String, Object>> records = call.store.where(kind, "userId", userId);
        return indexed(param == null ? records : call.filter(records, param, field), label);
    }

    /**
     * userId, newsType and, with pageNo, a page; without it the whole list.
     */
    static Reply news(Call call) {
        List<Map<String, Object>> news = owned(call, "expertNews", "newsType", "newsType",
                call.integer("newsType", REPORT) == REPORT ? "报道" : "公益活动");
        return Reply.ok(call.has("pageNo") ? call.page(news, "id") : news);
    }

    /**
     * id (to change one), newsType, newURL: a report or public activity of the signed-in expert,
     * shown by its address.
     */
    static Reply editNews(Call call) {
        String url = call.str("newURL", "").trim();
        if (url.isEmpty()) {
            return Reply.refused("请填写有效的地址");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("newsType", call.integer("newsType", REPORT));
        item.put("newURL", url);
        item.put("h5url", url);
        item.put("newTitle", url);
        item.put("tagName", call.integer("newsType", REPORT) == REPORT ? "报道" : "公益");
        item.put("coverImgs", call.store.setting("network").get("imgHost") + "/seed/news.png");
        item.put("isEnable", 1);
        item.put("updatedate", System.currentTimeMillis());
        return save(call, "expertNews", item);
    }

    /**
     * id (to change a record of the signed-in user; else a new one) and the fields: kept on the
     * user's record of the kind; the first field is required. Answers the record's id.
     */
    private static Reply save(Call call, String kind, String required, String... fields) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String field : fields) {
            if (call.has(field)) {
                values.put(field, call.str(field));
            }
        }
        return call.has(required) ? save(call, kind, values) : Reply.refused("请填写完整的内容");
    }

    private static Reply save(Call call, String kind, Map<String, Object> values) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> record;
        if (call.integer("id", 0) > 0) {
            record = call.store.first(kind, "id", call.integer("id", 0));
            if (record == null || Store.asLong(record.get("userId")) != userId) {
                return Reply.refused("记录不存在");
            }
            record.putAll(values);
        } else {
            record = new LinkedHashMap<>();
            record.put("id", 0);
            record.put("userId", userId);
            record.putAll(values);
            record.put("createdate", System.currentTimeMillis());
            call.store.add(kind, "id", record);
        }
        return Reply.ok(record.get("id"));
    }

    /**
     * id: removes the signed-in user's record of the kind.
     */
    private static Reply delete(Call call, String kind) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> record = call.store.first(kind, "id", call.integer("id", 0));
        if (record == null || Store.asLong(record.get("userId")) != userId) {
            return Reply.refused("记录不存在");
        }
        call.store.all(kind).remove(record);
        return Reply.ok("");
    }

    /**
     * professionName, company (a company's code): the signed-in expert's position and company.
     */
    static Reply editBasic(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (!call.has("professionName") || !call.has("company")) {
            return Reply.refused("请填写职位并选择公司");
        }
        user.put("profession_name", call.str("professionName"));
        user.put("company_code", call.integer("company", 0));
        Map<String, Object> company = call.store.first("companies", "code", call.integer("company", 0));
        if (company != null) {
            user.put("company_name", company.get("name"));
        }
        return Reply.ok("");
    }

    /**
     * first_user_pic, income_prove_pic, specialty (the chosen codes): the signed-in user's
     * application, kept for review (expert_verified_status 1).
     */
    static Reply expertProve(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (!call.has("first_user_pic") || !call.has("income_prove_pic") || !call.has("specialty")) {
            return Reply.refused("请上传照片并选择擅长领域");
        }
        Map<String, Object> application = call.fields();
        application.put("id", 0);
        application.put("userId", user.get("id"));
        application.put("createtime", System.currentTimeMillis());
        call.store.add("expertApplications", "id", application);
        user.put("first_user_pic", call.str("first_user_pic"));
        user.put("expert_verified_status", 1);
        return Reply.ok("");
    }

    /**
     * The card's fields (CardBeen's names) and the URLs of its new pictures (icon,
     * first_user_pic...): kept on the signed-in user's card, which card/search shows.
     */
    static Reply updateCard(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (!call.has("name") || !call.has("telphone")) {
            return Reply.refused("请完善必填信息");
        }
        Map<String, Object> fields = call.fields();
        fields.remove("id");
        fields.remove("userId");
        CommonRoutes.card(call.store, user).putAll(fields);
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- follows, praise, disciples

    /**
     * followinguid: the signed-in user follows that user.
     */
    static Reply follow(Call call) {
        long me = call.userId();
        long target = call.integer("followinguid", 0);
        if (me == 0) {
            return Reply.notSignedIn();
        }
        if (target == me || call.store.first("users", "id", target) == null) {
            return Reply.refused("不能关注该用户");
        }
        if (follow(call.store, me, target) != null) {
            return Reply.refused("您已关注过了");
        }
        call.store.add("follows", "id", relation("userId", me, "targetid", target));
        return Reply.ok("");
    }

    static Reply unfollow(Call call) {
        long me = call.userId();
        if (me == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> follow = follow(call.store, me, call.integer("followinguid", 0));
        if (follow == null) {
            return Reply.refused("您还未关注");
        }
        call.store.all("follows").remove(follow);
        return Reply.ok("");
    }

    /**
     * targetUid, fans (0 = who follows the user, 1 = whom the user follows), lastid, pageSize:
     * a page of FollowFansBean, each the follow's id with the other user.
     */
    static Reply friendList(Call call) {
        long userId = call.integer("targetUid", 0);
        boolean fans = call.integer("fans", 0) == 0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> follow : call.store.where("follows", fans ? "targetid" : "userId", userId)) {
            Map<String, Object> other = call.store.first("users", "id", follow.get(fans ? "userId" : "targetid"));
            if (other != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", follow.get("id"));
                item.put("targetId", other.get("id"));
                item.put("name", other.get("nickname"));
                item.put("headicon", other.get("headicon"));
                item.put("user_type", Store.asLong(other.get("isExpert")) == 1 ? 1 : 0);
                items.add(item);
            }
        }
        return Reply.ok(call.page(items, "id"));
    }

    /**
     * praise_value: the user the signed-in user praises (once).
     */
    static Reply praise(Call call) {
        long me = call.userId();
        long target = call.integer("praise_value", 0);
        if (me == 0) {
            return Reply.notSignedIn();
        }
        if (praised(call.store, me, target) != null) {
            return Reply.refused("您已经点过赞了");
        }
        call.store.add("praises", "id", relation("userId", me, "targetId", target));
        return Reply.ok("");
    }

    /**
     * teacher_user_id: the signed-in user becomes that expert's disciple.
     */
    static Reply learnRelation(Call call) {
        long me = call.userId();
        long teacher = call.integer("teacher_user_id", 0);
        if (me == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> expert = call.store.first("users", "id", teacher);
        if (teacher == me || expert == null || Store.asLong(expert.get("isExpert")) != 1) {
            return Reply.refused("不能拜该用户为师");
        }
        if (student(call.store, me, teacher) != null) {
            return Reply.refused("您已经拜过师了");
        }
        call.store.add("students", "id", relation("userId", me, "teacherId", teacher));
        return Reply.ok("");
    }

    /**
     * teacher_user_id, lastId, pageSize: a page of the expert's disciples (DiscipleBean).
     */
    static Reply disciples(Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> student : call.store.where("students", "teacherId", call.integer("teacher_user_id", 0))) {
            Map<String, Object> user = call.store.first("users", "id", student.get("userId"));
            if (user != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", student.get("id"));
                item.put("nickname", user.get("nickname"));
                item.put("headicon", user.get("headicon"));
                items.add(item);
            }
        }
        return Reply.ok(call.page(items, "id"));
    }

    private static Map<String, Object> follow(Store store, long userId, long target) {
        return relation(store, "follows", "userId", userId, "targetid", target);
    }

    private static Map<String, Object> student(Store store, long userId, long teacher) {
        return relation(store, "students", "userId", userId, "teacherId", teacher);
    }

    private static Map<String, Object> praised(Store store, long userId, long target) {
        return relation(store, "praises", "userId", userId, "targetId", target);
    }

    private static Map<String, Object> relation(Store store, String kind, String from, long fromId, String to, long toId) {
        for (Map<String, Object> record : store.where(kind, from, fromId)) {
            if (Store.asLong(record.get(to)) == toId) {
                return record;
            }
        }
        return null;
    }

    private static Map<String, Object> relation(String from, long fromId, String to, long toId) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", 0);
        record.put(from, fromId);
        record.put(to, toId);
        record.put("createtime", System.currentTimeMillis());
        return record;
    }
}
