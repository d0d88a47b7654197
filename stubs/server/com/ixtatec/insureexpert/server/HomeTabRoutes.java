/*
 * Part of the stand-in for the app's backend server (stubs/server): what the four home tabs ask
 * for when they open: the experts' home (BigExpertFragment), the training school's find, VIP,
 * live and offline pages, the shop's home (EMarketingFragment1) and the counts on "me"
 * (MeFragment1).
 */
package com.ixtatec.insureexpert.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeTabRoutes {

    /**
     * Articles shown under each find category before its "more" link.
     */
    private static final int FIND_ITEMS = 4;
    private static final int HOME_CASES = 10;
    private static final int HOME_LISTENS = 3;

    private HomeTabRoutes() {
    }

    static void register(StubServer server) {
        server.route("dzj-app/homeCenter/home", HomeTabRoutes::homeCenter);
        server.route("dzj-app/discovery/findHome", HomeTabRoutes::findHome);
        server.route("dzj-app/discovery/queryVIPCourseBanner", HomeTabRoutes::vipCourseBanner);
        server.route("dzj-app/discovery/queryVIPCourseList", HomeTabRoutes::vipCourseList);
        server.route("dzj-app/discovery/liveList", HomeTabRoutes::liveList);
        server.route("dzj-app/discovery/queryOfflineLearn", HomeTabRoutes::offlineLearn);
        server.route("dzj-app/shophome/getHomeBanner", HomeTabRoutes::shopHomeBanner);
        server.route("dzj-app/shop/getShopList", HomeTabRoutes::shopList);
        server.route("dzj-app/shop/car/getCount", HomeTabRoutes::cartCount);
        server.route("dzj-app/user/getMineInfo", HomeTabRoutes::mineInfo);
    }

    /**
     * DZJHome: homeRotations, topics, moduleTools, statisticsInfo, everyDayLearns and the cases
     * that passed review (caseInfos).
     */
    static Reply homeCenter(Call call) {
        Store store = call.store;
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("homeRotations", store.all("homeBanners"));
        home.put("topics", store.all("topics"));
        home.put("moduleTools", store.all("moduleTools"));
        home.put("statisticsInfo", store.all("statistics"));
        home.put("everyDayLearns", head(store.all("everydayListens"), HOME_LISTENS));
        home.put("caseInfos", head(store.where("cases", "review_status", 1), HOME_CASES));
        return Reply.ok(home);
    }

    /**
     * DZJTrainingSchoolFX: jumpList (the find page's banners) and kindList, each category with
     * its first articles (itemList, by the articles' kindType) and whether there are more.
     */
    static Reply findHome(Call call) {
        Store store = call.store;
        List<Object> kinds = new ArrayList<>();
        for (Map<String, Object> category : store.all("findCategories")) {
            List<Map<String, Object>> articles = call.filter(store.where("articles", "kindType", category.get("kindType")),
                    "companyCode", "companyCode");
            Map<String, Object> kind = new LinkedHashMap<>(category);
            kind.put("itemList", head(articles, FIND_ITEMS));
            kind.put("more", articles.size() > FIND_ITEMS);
            kinds.add(kind);
        }
        Map<String, Object> school = new LinkedHashMap<>();
        school.put("jumpList", store.all("findBanners"));
        school.put("kindList", kinds);
        return Reply.ok(school);
    }

    /**
     * The VIP course categories (VipArticleCategory).
     */
    static Reply vipCourseBanner(Call call) {
        return Reply.ok(call.store.all("vipCategories"));
    }

    /**
     * A page of the VIP articles, of one academyType when the request names one.
     */
    static Reply vipCourseList(Call call) {
        List<Map<String, Object>> courses = call.store.where("articles", "vip", 1);
        return Reply.ok(call.page(call.filter(courses, "academyType", "academyType"), "id"));
    }

    static Reply liveList(Call call) {
        return Reply.ok(call.page(call.store.all("liveVideos"), "id"));
    }

    static Reply offlineLearn(Call call) {
        return Reply.ok(call.page(call.store.all("offlineLearnings"), "id"));
    }

    /**
     * The shop home's groups (GoodsTypeGroup: bannerType and its homeAdvertList).
     */
    static Reply shopHomeBanner(Call call) {
        return Reply.ok(call.store.all("shopHomeGroups"));
    }

    /**
     * A page of goods: the recommended ones for isrecommend 1, else those of categoryId; goods
     * that name a companyCode show only for that company.
     */
    static Reply shopList(Call call) {
        List<Map<String, Object>> goods = call.store.all("goods");
        if (call.integer("isrecommend", 0) == 1) {
            goods = call.store.where("goods", "isrecommend", 1);
        } else {
            goods = call.filter(goods, "categoryId", "categoryId");
        }
        return Reply.ok(call.page(call.filter(goods, "companyCode", "companyCode"), "goodsId"));
    }

    /**
     * The number of lines in the user's cart; 0 for nobody signed in.
     */
    static Reply cartCount(Call call) {
        long userId = call.userId();
        return Reply.ok(userId == 0 ? 0 : call.store.where("cart", "userId", userId).size());
    }

    /**
     * The counts on "me": signIn (1 when signed in today), followercount (users following the
     * user), followingcount (users the user follows), studentcount, and the user's shop orders
     * waiting for payment (notPay, orderStatus 0), shipping (notSend, 1) and receipt (notGet, 2).
     */
    static Reply mineInfo(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Store store = call.store;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int signIn = 0;
        for (Map<String, Object> record : store.where("signins", "userId", userId)) {
            if (today.equals(record.get("date"))) {
                signIn = 1;
            }
        }
        int[] orders = new int[3];
        for (Map<String, Object> order : store.where("orders", "userId", userId)) {
            long status = Store.asLong(order.get("orderStatus"));
            if (status >= 0 && status < orders.length) {
                orders[(int) status]++;
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("signIn", signIn);
        info.put("followercount", store.where("follows", "targetid", userId).size());
        info.put("followingcount", store.where("follows", "userId", userId).size());
        info.put("studentcount", store.where("students", "teacherId", userId).size());
        info.put("notPay", orders[0]);
        info.put("notSend", orders[1]);
        info.put("notGet", orders[2]);
        return Reply.ok(info);
    }

    private static List<Map<String, Object>> head(List<Map<String, Object>> records, int count) {
        return new ArrayList<>(records.subList(0, Math.min(count, records.size())));
    }
}
