/*
 * Part of the stand-in for the app's backend server (stubs/server): sign-in and the user's own
 * details. sendSmsCode makes a fresh code per number and prints it on the server's output (no SMS
 * is sent); login checks the password or that code, registration checks that a code went to the
 * number, third-party registration and a new password check the code. Each sign-in answers the
 * user (UserBeen's fields) with a new token, which later requests carry in their user_token header.
 * Also the account's settings: a changed mobile, the bound QQ and WeChat accounts, real-name
 * proof, feedback, the contact details, the notices of a type, today's tasks and the daily sign-in.
 */
package com.ixtatec.insureexpert.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {

    /**
     * loginType of an account or mobile with a password (or a code sent by SMS).
     */
    private static final int LOGIN_PASSWORD = 0;
    private static final int LOGIN_WECHAT = 1;
    private static final int LOGIN_QQ = 2;

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        server.route("dzj-app/sms/send", AccountRoutes::sendSmsCode);
        server.route("dzj-app/user/user_login", AccountRoutes::login);
        server.route("dzj-app/user/register", AccountRoutes::register);
        server.route("dzj-app/user/checkThirdPartyRegister", AccountRoutes::checkThirdPartyRegister);
        server.route("dzj-app/user/thirdPartyRegister", AccountRoutes::thirdPartyRegister);
        server.route("dzj-app/user/get_detail", AccountRoutes::userDetail);
        server.route("dzj-app/user/set/password", AccountRoutes::setPassword);
        server.route("dzj-app/user/edit/information", AccountRoutes::editInformation);
        server.route("dzj-app/user/changMobile", AccountRoutes::changeMobile);
        server.route("dzj-app/user/edit/mobile", AccountRoutes::editMobile);
        server.route("dzj-app/user/getUnbundledInfo", AccountRoutes::boundAccounts);
        server.route("dzj-app/user/unbundledUserInfo", AccountRoutes::bindAccount);
        server.route("dzj-app/user/realProve", AccountRoutes::realProve);
        server.route("dzj-app/card/contactWe", AccountRoutes::contactUs);
        server.route("dzj-app/common/add/advise", AccountRoutes::addAdvise);
        server.route("dzj-app/messageCenter/listMessageRecords", AccountRoutes::messageRecords);
        server.route("dzj-app/common/dayTask", AccountRoutes::dayTasks);
        server.route("dzj-app/user/signin", AccountRoutes::signIn);
    }

    /**
     * mobile, type (1 = for registration). Answers {code}, which the app compares with what the
     * user types; a number already registered gets code 1 when registering.
     */
    static Reply sendSmsCode(Call call) {
        String mobile = call.str("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) {
            return Reply.refused("请输入正确的手机号码");
        }
        if (call.integer("type", 0) == 1 && call.store.first("users", "mobile", mobile) != null) {
            return Reply.refused("该手机号已注册");
        }
        String code = call.store.newSmsCode(mobile);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code);
        return Reply.ok(data);
    }

    /**
     * userName, password, loginType. Type 0: the account or mobile with its password, or with the
     * code last sent to that mobile. Types 1 (WeChat) and 2 (QQ): userName is the openid a user
     * bound by third-party registration.
     */
    static Reply login(Call call) {
        String name = call.str("userName", "").trim();
        String password = call.str("password", "");
        int type = call.integer("loginType", LOGIN_PASSWORD);
        Map<String, Object> user;
        if (type == LOGIN_WECHAT || type == LOGIN_QQ) {
            user = name.isEmpty() ? null : call.store.first("users", openIdField(type), name);
            if (user == null) {
                return Reply.refused("该账号还未注册");
            }
        } else {
            user = call.store.first("users", "mobile", name);
            if (user == null) {
                user = call.store.first("users", "username", name);
            }
            boolean passwordOk = user != null && !password.isEmpty() && password.equals(user.get("password"));
            if (user == null || !(passwordOk || call.store.useSmsCode(String.valueOf(user.get("mobile")), password))) {
                return Reply.refused("账号或密码错误");
            }
        }
        user.put("token", call.store.newToken());
        return Reply.ok(view(user, 0));
    }

    /**
     * username, password, nickname, mobile, headicon, superior_code, salesmanCode. The number
     * must have been sent a code (which this uses up) and not be registered yet.
     */
    static Reply register(Call call) {
        String mobile = call.str("mobile", "").trim();
        String password = call.str("password", "");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.refused("请填写手机号码和密码");
        }
        if (call.store.first("users", "mobile", mobile) != null) {
            return Reply.refused("该手机号已注册");
        }
        String code = call.store.smsCode(mobile);
        if (code == null) {
            return Reply.refused("请先获取验证码");
        }
        call.store.useSmsCode(mobile, code);
        Map<String, Object> user = newUser(call, mobile, call.str("nickname", mobile), call.str("headicon", ""));
        user.put("username", call.str("username", mobile));
        user.put("password", password);
        user.put("token", call.store.newToken());
        return Reply.ok(view(user, 1));
    }

    /**
     * loginType, checkValue (the openid): {checkResult} is 1 when a user has bound it.
     */
    static Reply checkThirdPartyRegister(Call call) {
        String openId = call.str("checkValue", "");
        int type = call.integer("loginType", LOGIN_WECHAT);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("checkResult", !openId.isEmpty() && call.store.first("users", openIdField(type), openId) != null ? 1 : 0);
        return Reply.ok(data);
    }

    /**
     * loginType, loginValue (the openid), wechat_unionid, mobile, messageCode, superior_code,
     * salesmanCode. With the right code the openid is bound to the user of that mobile, who is
     * registered first when new (isFirstRegister 1).
     */
    static Reply thirdPartyRegister(Call call) {
        String mobile = call.str("mobile", "").trim();
        String openId = call.str("loginValue", "");
        int type = call.integer("loginType", LOGIN_WECHAT);
        if (openId.isEmpty() || !call.store.useSmsCode(mobile, call.str("messageCode"))) {
            return Reply.refused("验证码错误");
        }
        Map<String, Object> user = call.store.first("users", "mobile", mobile);
        int firstRegister = 0;
        if (user == null) {
            user = newUser(call, mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "");
            user.put("username", mobile);
            user.put("password", "");
            firstRegister = 1;
        }
        user.put(openIdField(type), openId);
        if (type == LOGIN_WECHAT && call.has("wechat_unionid")) {
            user.put("wechat_unionid", call.str("wechat_unionid"));
        }
        user.put("token", call.store.newToken());
        return Reply.ok(view(user, firstRegister));
    }

    /**
     * username (the mobile), password, type (1 = the login password, 2 = the pay password),
     * vcode: the code last sent to that mobile, which this uses up.
     */
    static Reply setPassword(Call call) {
        String mobile = call.str("username", "").trim();
        Map<String, Object> user = call.store.first("users", "mobile", mobile);
        if (user == null) {
            return Reply.refused("该手机号还未注册");
        }
        if (!call.store.useSmsCode(mobile, call.str("vcode"))) {
            return Reply.refused("验证码错误");
        }
        if (call.integer("type", 1) == 2) {
            user.put("payPassword", call.str("password", ""));
            user.put("exist_pay_password", 1);
        } else {
            user.put("password", call.str("password", ""));
        }
        return Reply.ok("");
    }

    /**
     * headicon, first_user_pic, introduction, nickname: those sent change on the signed-in user.
     * Answers the new picture's URL (headicon, else first_user_pic), which the app keeps.
     */
    static Reply editInformation(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        for (String field : new String[]{"headicon", "first_user_pic", "introduction", "nickname"}) {
            if (call.has(field)) {
                user.put(field, call.str(field));
            }
        }
        return Reply.ok(call.str("headicon", call.str("first_user_pic", "")));
    }

    /**
     * The signed-in user, as login answers it.
     */
    static Reply userDetail(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        return Reply.ok(view(user, 0));
    }

    /**
     * mobile, messageCode: the code last sent to the new mobile, which this uses up; the signed-in
     * user's mobile (and an account name that was the old mobile) becomes the new one.
     */
    static Reply changeMobile(Call call) {
        return newMobile(call, call.str("messageCode"), false);
    }

    /**
     * mobile, password: binds a mobile that was sent a code (which this uses up) to the signed-in
     * user, with a login password; answers the user.
     */
    static Reply editMobile(Call call) {
        return newMobile(call, call.store.smsCode(call.str("mobile", "").trim()), true);
    }

    private static Reply newMobile(Call call, String code, boolean withPassword) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        String mobile = call.str("mobile", "").trim();
        Map<String, Object> owner = call.store.first("users", "mobile", mobile);
        if (owner != null && owner != user) {
            return Reply.refused("该手机号已注册");
        }
        if (code == null || !call.store.useSmsCode(mobile, code)) {
            return Reply.refused("验证码错误");
        }
        if (String.valueOf(user.get("mobile")).equals(user.get("username"))) {
            user.put("username", mobile);
        }
        user.put("mobile", mobile);
        if (!withPassword) {
            return Reply.ok("");
        }
        user.put("password", call.str("password", ""));
        return Reply.ok(view(user, 0));
    }

    /**
     * The signed-in user's mobile and the open ids of the bound QQ and WeChat accounts.
     */
    static Reply boundAccounts(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String field : new String[]{"mobile", "qqcode", "wechatcode"}) {
            data.put(field, user.get(field) == null ? "" : user.get(field));
        }
        return Reply.ok(data);
    }

    /**
     * type (1 = WeChat, else QQ), unbundledValue (the open id), wechat_unionid: binds the account
     * to the signed-in user, or unbinds it when the value is empty.
     */
    static Reply bindAccount(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        int type = call.integer("type", 0) == 1 ? LOGIN_WECHAT : LOGIN_QQ;
        String openId = call.str("unbundledValue", "");
        if (!openId.isEmpty() && call.store.first("users", openIdField(type), openId) != null) {
            return Reply.refused("该账号已绑定其他用户");
        }
        user.put(openIdField(type), openId);
        if (type == LOGIN_WECHAT) {
            user.put("wechat_unionid", call.str("wechat_unionid", ""));
        }
        return Reply.ok("");
    }

    /**
     * The real-name proof as the app posts it (name, user_card_no, both card pictures and the
     * card's fields): kept on the user's card, the user is then being checked (verified 2).
     */
    static Reply realProve(Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return Reply.notSignedIn();
        }
        for (String field : new String[]{"name", "user_card_no", "user_card_pic", "business_card_pic"}) {
            if (!call.has(field)) {
                return Reply.refused("请填写完整的认证资料");
            }
        }
        Map<String, Object> card = CommonRoutes.card(call.store, user);
        card.putAll(call.fields());
        Map<String, Object> company = call.store.first("sortInfos", "sortCode", call.integer("companyCode", 0));
        if (company != null) {
            card.put("companyName", company.get("sortName"));
        }
        user.put("verified", 2);
        return Reply.ok("");
    }

    /**
     * ContactUs: mobile, qq, email, wechatcode.
     */
    static Reply contactUs(Call call) {
        return Reply.ok(call.store.setting("contactUs"));
    }

    /**
     * contact, content: the feedback is kept; an empty content is refused.
     */
    static Reply addAdvise(Call call) {
        if (!call.has("content")) {
            return Reply.refused("请输入反馈内容");
        }
        Map<String, Object> advise = new LinkedHashMap<>();
        advise.put("id", 0);
        advise.put("userId", call.userId());
        advise.put("contact", call.str("contact", ""));
        advise.put("content", call.str("content"));
        advise.put("createtime", System.currentTimeMillis());
        call.store.add("advises", "id", advise);
        return Reply.ok("");
    }

    /**
     * messageType, lastRecordId, pageSize: the messages of that type the user may see
     * (NoticeSecondBeen), newest first, after lastRecordId; those sent to the user are then read.
     */
    static Reply messageRecords(Call call) {
        long userId = call.userId();
        List<Map<String, Object>> records = new ArrayList<>();
        boolean after = !call.has("lastRecordId");
        for (Map<String, Object> message : call.store.where("messages", "messageType", call.integer("messageType", 0))) {
            long to = Store.asLong(message.get("userId"));
            if (to != 0 && to != userId) {
                continue;
            }
            if (after && records.size() < call.integer("pageSize", Call.DEFAULT_PAGE_SIZE)) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", message.get("id"));
                record.put("message_type", message.get("messageType"));
                record.put("receive_user_id", to);
                record.put("title", message.get("title") == null ? "" : message.get("title"));
                record.put("message_content", message.get("content"));
                record.put("url", message.get("url") == null ? "" : message.get("url"));
                record.put("createtime", message.get("createtime"));
                records.add(record);
                if (to != 0) {
                    message.put("read", true);
                }
            }
            after = after || Store.same(message.get("id"), call.integer("lastRecordId", 0));
        }
        return Reply.ok(records);
    }

    /**
     * Today's tasks (DailyTaskBean) with what the signed-in user did of each today (mytotal); the
     * sign-in (seq 1) counts the user's sign-in of today.
     */
    static Reply dayTasks(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> task : call.store.all("dayTasks")) {
            Map<String, Object> mine = new LinkedHashMap<>(task);
            mine.put("mytotal", Store.asLong(task.get("seq")) == 1 ? signedInToday(call.store, userId) : 0);
            tasks.add(mine);
        }
        return Reply.ok(tasks);
    }

    /**
     * Keeps the signed-in user's sign-in of today; a second one the same day is refused (code 1).
     */
    static Reply signIn(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        if (signedInToday(call.store, userId) > 0) {
            return Reply.refused("今天已经签到过了");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", 0);
        record.put("userId", userId);
        record.put("date", today());
        call.store.add("signins", "id", record);
        return Reply.ok("签到成功");
    }

    private static int signedInToday(Store store, long userId) {
        for (Map<String, Object> record : store.where("signins", "userId", userId)) {
            if (today().equals(record.get("date"))) {
                return 1;
            }
        }
        return 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * The wallet of a user (balance and points, both 0 until a test sets them).
     */
    static Map<String, Object> purse(Store store, long userId) {
        Map<String, Object> purse = store.first("purses", "userId", userId);
        if (purse == null) {
            purse = new LinkedHashMap<>();
            purse.put("userId", userId);
            purse.put("balance", 0.0);
            purse.put("integral", 0);
            store.add("purses", null, purse);
        }
        return purse;
    }

    /**
     * The user as the app reads it: every field but the passwords.
     */
    static Map<String, Object> view(Map<String, Object> user, int firstRegister) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.remove("password");
        view.remove("payPassword");
        view.put("isFirstRegister", firstRegister);
        return view;
    }

    private static String openIdField(int loginType) {
        return loginType == LOGIN_QQ ? "qqcode" : "wechatcode";
    }

    private static Map<String, Object> newUser(Call call, String mobile, String nickname, String headicon) {
        Map<String, Object> user = new LinkedHashMap<>();
        // 0 until the store numbers it, so that id leads the record
        user.put("id", 0);
        user.put("mobile", mobile);
        user.put("nickname", nickname);
        user.put("headicon", headicon);
        user.put("gender", 0);
        user.put("birthdate", "");
        user.put("isMember", 0);
        user.put("verified", 0);
        user.put("isExpert", 0);
        user.put("expert_verified_status", 0);
        user.put("user_type", 0);
        user.put("enable_status", 1);
        user.put("exist_pay_password", 0);
        user.put("customerType", 0);
        user.put("introduction", "");
        user.put("specialty", "");
        user.put("qqcode", "");
        user.put("wechatcode", "");
        user.put("user_uuid", UUID.randomUUID().toString());
        user.put("user_level", "1");
        user.put("level_name", "普通会员");
        user.put("superior_code", call.str("superior_code", ""));
        user.put("salesmanCode", call.str("salesmanCode", ""));
        user.put("createtime", System.currentTimeMillis());
        call.store.add("users", "id", user);
        user.put("invitation_code", 100000 + Store.asLong(user.get("id")));
        purse(call.store, Store.asLong(user.get("id")));
        return user;
    }
}
