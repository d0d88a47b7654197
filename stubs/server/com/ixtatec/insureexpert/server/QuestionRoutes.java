/*
 * Part of the stand-in for the app's backend server (stubs/server): questions and answers, the case library and shared cases, and the friends circle.
 * Questions (problem/*) are answered by comments of type 2 and followed through the follow
 * collections of type 2, category 1; a question's follow, followers and replys are counted from
 * those. Cases (case/*) list only when passed (review_status 1); shared and edited ones wait for
 * review (0), failed ones carry 2. Circle posts (circle/*) list publicly once verified (verify 1);
 * new ones wait (0).
 */
package com.ixtatec.insureexpert.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuestionRoutes {

    /**
     * Comment and follow-collection type of a question.
     */
    static final int QUESTION_TYPE = 2;
    private static final int QUESTION_CATEGORY = 1;
    private static final int CASE_FAILED = 2;
    /**
     * circle/list's status: 1 the verified posts of all, 2 the user's own, 3 the user's failed.
     */
    private static final int CIRCLE_MINE = 2;
    private static final int CIRCLE_MINE_FAILED = 3;

    private QuestionRoutes() {
    }

    static void register(StubServer server) {
        server.route("dzj-app/problem/type", call -> Reply.ok(call.store.all("problemTypes")));
        server.route("dzj-app/problem/list", QuestionRoutes::problemList);
        server.route("dzj-app/problem/mycomment", QuestionRoutes::myAnswered);
        server.route("dzj-app/problem/myfollower", QuestionRoutes::myFollowed);
        server.route("dzj-app/problem/add", QuestionRoutes::problemAdd);
        server.route("dzj-app/case/list", QuestionRoutes::caseList);
        server.route("dzj-app/case/myListCase", QuestionRoutes::myCases);
        server.route("dzj-app/case/add", call -> saveCase(call, null));
        server.route("dzj-app/case/edit", QuestionRoutes::caseEdit);
        server.route("dzj-app/case/delete", QuestionRoutes::caseDelete);
        server.route("dzj-app/circle/list", QuestionRoutes::circleList);
        server.route("dzj-app/circle/forward", QuestionRoutes::circleForward);
        server.route("dzj-app/circle/add", QuestionRoutes::circleAdd);
    }

    // ---------------------------------------------------------------- questions

    /**
     * type (0 for all), myself (1: the signed-in user's own), pageNo, pageSize.
     */
    static Reply problemList(Call call) {
        List<Map<String, Object>> questions = call.store.all("questions");
        if (call.integer("type", 0) > 0) {
            questions = call.store.where("questions", "type", call.integer("type", 0));
        }
        if (call.integer("myself", 0) == 1) {
            if (call.userId() == 0) {
                return Reply.notSignedIn();
            }
            questions = byField(questions, "uid", call.userId());
        }
        return questionPage(call, questions);
    }

    /**
     * The questions the signed-in user answered, newest first.
     */
    static Reply myAnswered(Call call) {
        return myQuestions(call, "comments", "user_id", "target_id");
    }

    /**
     * The questions the signed-in user follows.
     */
    static Reply myFollowed(Call call) {
        return myQuestions(call, "collections", "userId", "targetid");
    }

    private static Reply myQuestions(Call call, String kind, String userField, String targetField) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> record : byField(call.store.where(kind, "type", QUESTION_TYPE), userField, userId)) {
            Map<String, Object> question = call.store.first("questions", "id", record.get(targetField));
            if (question != null && !questions.contains(question)) {
                questions.add(question);
            }
        }
        return questionPage(call, questions);
    }

    /**
     * type, title, content, imgs (the uploaded pictures' URLs, comma-separated): kept as the
     * signed-in user's question.
     */
    static Reply problemAdd(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (!call.has("title") || !call.has("content")) {
            return Reply.refused("请输入问题的标题和内容");
        }
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", 0);
        question.put("uid", user.get("id"));
        question.put("type", call.integer("type", 1));
        question.put("title", call.str("title"));
        question.put("content", call.str("content"));
        question.put("imgs", call.str("imgs", ""));
        question.put("status", 0);
        stamp(question);
        call.store.add("questions", "id", question);
        return Reply.ok(question(call, question));
    }

    private static Reply questionPage(Call call, List<Map<String, Object>> questions) {
        Map<String, Object> page = call.page(questions, "id");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object question : (List<?>) page.get("list")) {
            items.add(question(call, (Map<String, Object>) question));
        }
        page.put("list", items);
        page.put("dataList", items);
        return Reply.ok(page);
    }

    /**
     * A question as the app reads it: its asker's name and picture, its answers (replys), the
     * signed-in user's latest answer, its followers, and whether the user follows it.
     */
    private static Map<String, Object> question(Call call, Map<String, Object> question) {
        Map<String, Object> view = new LinkedHashMap<>(question);
        author(call, view, question.get("uid"));
        List<Map<String, Object>> follows = byField(call.store.where("collections", "type", QUESTION_TYPE),
                "targetid", question.get("id"));
        follows = byField(follows, "category", QUESTION_CATEGORY);
        view.put("followers", follows.size());
        view.put("follow", byField(follows, "userId", call.userId()).isEmpty() ? 0 : 1);
        List<Map<String, Object>> answers = byField(call.store.where("comments", "type", QUESTION_TYPE), "target_id", question.get("id"));
        view.put("replys", answers.size());
        List<Map<String, Object>> mine = byField(answers, "user_id", call.userId());
        view.put("answer", mine.isEmpty() ? "" : mine.get(0).get("content"));
        return view;
    }

    // ---------------------------------------------------------------- cases

    /**
     * The passed cases, by lastupdatetime newest first: those older than the lastupdatetime sent
     * ("0" or none for the first page), pageSize of them, as a plain list.
     */
    static Reply caseList(Call call) {
        long before = Store.asLong(call.str("lastupdatetime", "0"));
        List<Map<String, Object>> cases = new ArrayList<>();
        for (Map<String, Object> c : call.store.where("cases", "review_status", 1)) {
            if (before <= 0 || Store.asLong(c.get("lastupdatetime")) < before) {
                cases.add(c);
            }
        }
        cases.sort(Comparator.comparingLong((Map<String, Object> c) -> Store.asLong(c.get("lastupdatetime"))).reversed());
        return Reply.ok(new ArrayList<>(cases.subList(0, Math.min(cases.size(), call.integer("pageSize", Call.DEFAULT_PAGE_SIZE)))));
    }

    /**
     * The signed-in user's cases (the failed ones for caseType 2), a page after the case whose id
     * caseInfoId names (0 for the first).
     */
    static Reply myCases(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> cases = call.store.where("cases", "userId", userId);
        if (call.integer("caseType", 0) == CASE_FAILED) {
            cases = byField(cases, "review_status", CASE_FAILED);
        }
        call.params.put("lastId", call.str("caseInfoId", "0"));
        return Reply.ok(call.page(cases, "id"));
    }

    /**
     * id and the fields case/add takes: the signed-in user's case changes and waits for review
     * again.
     */
    static Reply caseEdit(Call call) {
        Map<String, Object> old = call.store.first("cases", "id", call.integer("id", 0));
        if (old == null || Store.asLong(old.get("userId")) != call.userId()) {
            return Reply.refused("案例不存在");
        }
        return saveCase(call, old);
    }

    /**
     * tag_id, tag_name, title, background, content, cover_pic: a new case of the signed-in user
     * (or the changes to one), waiting for review.
     */
    private static Reply saveCase(Call call, Map<String, Object> record) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (!call.has("title")) {
            return Reply.refused("请输入案例标题");
        }
        Map<String, Object> c = record == null ? new LinkedHashMap<>() : record;
        c.put("userId", user.get("id"));
        for (String field : new String[]{"tag_name", "title", "background", "content", "cover_pic"}) {
            if (record == null || call.has(field)) {
                c.put(field, call.str(field, ""));
            }
        }
        if (call.has("tag_id")) {
            c.put("tag_id", call.integer("tag_id", 0));
        }
        c.put("review_status", 0);
        c.put("failure_reason", "");
        c.put("lastupdatetime", System.currentTimeMillis());
        if (record == null) {
            call.store.add("cases", "id", c);
        }
        return Reply.ok(c);
    }

    /**
     * caseInfoId: the signed-in user's case is removed.
     */
    static Reply caseDelete(Call call) {
        Map<String, Object> c = call.store.first("cases", "id", call.integer("caseInfoId", 0));
        if (c == null || Store.asLong(c.get("userId")) != call.userId()) {
            return Reply.refused("案例不存在");
        }
        call.store.remove("cases", "id", c.get("id"));
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- friends circle

    /**
     * status (1 the verified posts, 2 the signed-in user's, 3 the user's failed ones), a page
     * after the post lastid names.
     */
    static Reply circleList(Call call) {
        int status = call.integer("status", 1);
        List<Map<String, Object>> posts;
        if (status == CIRCLE_MINE || status == CIRCLE_MINE_FAILED) {
            if (call.userId() == 0) {
                return Reply.notSignedIn();
            }
            posts = call.store.where("circles", "uid", call.userId());
            if (status == CIRCLE_MINE_FAILED) {
                posts = byField(posts, "verify", 2);
            }
        } else {
            posts = call.store.where("circles", "verify", 1);
        }
        Map<String, Object> page = call.page(posts, "id");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object post : (List<?>) page.get("list")) {
            Map<String, Object> view = new LinkedHashMap<>((Map<String, Object>) post);
            author(call, view, view.get("uid"));
            items.add(view);
        }
        page.put("list", items);
        page.put("dataList", items);
        return Reply.ok(page);
    }

    /**
     * id: the post was forwarded once more (sharecount).
     */
    static Reply circleForward(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> post = call.store.first("circles", "id", call.integer("id", 0));
        if (post == null) {
            return Reply.refused("内容不存在");
        }
        post.put("sharecount", Store.asLong(post.get("sharecount")) + 1);
        return Reply.ok(post.get("sharecount"));
    }

    /**
     * content, imgurls (comma-separated): the signed-in user's post, waiting for review.
     */
    static Reply circleAdd(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        if (!call.has("content")) {
            return Reply.refused("请输入内容");
        }
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", 0);
        post.put("uid", user.get("id"));
        post.put("content", call.str("content"));
        post.put("imgurls", call.str("imgurls", ""));
        post.put("tagname", "");
        post.put("sharecount", 0);
        post.put("verify", 0);
        post.put("verifyremark", "");
        post.put("createtime", System.currentTimeMillis());
        call.store.add("circles", "id", post);
        return Reply.ok(post);
    }

    // ---------------------------------------------------------------- helpers

    private static List<Map<String, Object>> byField(List<Map<String, Object>> records, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (Store.same(record.get(field), value)) {
                found.add(record);
            }
        }
        return found;
    }

    private static void author(Call call, Map<String, Object> view, Object userId) {
        Map<String, Object> user = call.store.first("users", "id", userId);
        view.put("nickname", user == null ? "" : user.get("nickname"));
        view.put("headicon", user == null ? "" : user.get("headicon"));
    }

    private static void stamp(Map<String, Object> record) {
        long now = System.currentTimeMillis();
        record.put("createtime", now);
        record.put("lastupdatetime", now);
    }
}
