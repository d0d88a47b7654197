/*
 * Part of the stand-in for the app's backend server (stubs/server): the shop: categories, goods, search, the cart, addresses, coupons, orders and their payment, comments, after-sale and custom-made goods.
 * Goods of one groupId are the specs of one product (goodspro names the spec); a goods' labels
 * (comma-separated) are what shop/searchGoods asks for. The user's cart lines, addresses,
 * coupons, orders, after-sale requests and custom orders are kept per user. Orders start unpaid
 * (orderStatus 0); only StubServer.markOrderPaid moves one on.
 */
package com.ixtatec.insureexpert.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopRoutes {

    /**
     * Hours an unpaid order waits for payment (the app shows it as effectiveTime / expireTime).
     */
    private static final int PAY_HOURS = 24;
    private static final int HOT_GOODS = 4;
    private static final int DETAIL_COMMENTS = 3;
    /**
     * comment/add's type for a comment on goods (the app's addScoreComment).
     */
    private static final int GOODS_COMMENT = 5;
    private static final String[] ORDER_STATES = {"待付款", "待发货", "待收货", "待评价", "已完成", "已关闭"};

    private ShopRoutes() {
    }

    static void register(StubServer server) {
        CommonRoutes.payable(CommonRoutes.SHOP_ORDER_TYPES, "orders", "orderAmount", null);
        CommonRoutes.payable(CommonRoutes.SHOP_ORDER_TYPES + 1, "customOrders", "payMoney", null);
        server.route("dzj-app/shop/getGoodsCategory", ShopRoutes::categories);
        server.route("dzj-app/shophome/getCategoryBanner", ShopRoutes::categoryBanners);
        server.route("dzj-app/shop/searchKeyword", ShopRoutes::hotSearch);
        server.route("dzj-app/shop/search", ShopRoutes::search);
        server.route("dzj-app/shop/searchGoods", ShopRoutes::searchByLabel);
        server.route("dzj-app/shop/details", ShopRoutes::details);
        server.route("dzj-app/shop/getMarquee", ShopRoutes::marquee);
        server.route("dzj-app/shop/car/add", ShopRoutes::cartAdd);
        server.route("dzj-app/shop/car/search", ShopRoutes::cartSearch);
        server.route("dzj-app/shop/car/check", ShopRoutes::cartCheck);
        server.route("dzj-app/shop/car/edit", ShopRoutes::cartEdit);
        server.route("dzj-app/shop/car/deleteByIds", ShopRoutes::cartDelete);
        server.route("dzj-app/shop/setTlement", ShopRoutes::settlement);
        server.route("dzj-app/shop/buyImmediately", ShopRoutes::buyImmediately);
        server.route("dzj-app/shoporder/submitOrder", ShopRoutes::submitOrder);
        server.route("dzj-app/shoporder/orderList", ShopRoutes::orderList);
        server.route("dzj-app/shoporder/orderDetail", ShopRoutes::orderDetail);
        server.route("dzj-app/shoporder/cancelOrder", ShopRoutes::cancelOrder);
        server.route("dzj-app/shoporder/confirmOrder", ShopRoutes::confirmOrder);
        server.route("dzj-app/notify/wechat/pay/query", ShopRoutes::wechatPayQuery);
        server.route("dzj-app/common/get/region", ShopRoutes::regions);
        server.route("dzj-app/shop/address/searchList", ShopRoutes::addresses);
        server.route("dzj-app/shop/address/add", ShopRoutes::saveAddress);
        server.route("dzj-app/shop/address/edit", ShopRoutes::saveAddress);
        server.route("dzj-app/shop/address/deleteByIds", ShopRoutes::deleteAddresses);
        server.route("dzj-app/shop/address/setDeafult", ShopRoutes::setDefaultAddress);
        server.route("dzj-app/shop/coupon/search", ShopRoutes::coupons);
        server.route("dzj-app/shop/coupon/searchValid", ShopRoutes::validCoupons);
        server.route("dzj-app/shop/coupon/add", ShopRoutes::takeCoupon);
        server.route("dzj-app/shop/sale/service/add", ShopRoutes::saveAfterSale);
        server.route("dzj-app/shop/sale/service/list", ShopRoutes::afterSales);
        server.route("dzj-app/shop/sale/service/back", ShopRoutes::withdrawAfterSale);
        server.route("dzj-app/custom/personalCustomHome", ShopRoutes::customHome);
        server.route("dzj-app/custom/customGoodsInfo", ShopRoutes::customGoods);
        server.route("dzj-app/custom/submitCustomOrder", ShopRoutes::submitCustomOrder);
        server.route("dzj-app/custom/getCustomOrder", ShopRoutes::customOrders);
        server.route("dzj-app/custom/confirmCustonOrder", ShopRoutes::confirmCustomOrder);
        server.route("dzj-app/custom/cancelCustomOrder", ShopRoutes::cancelCustomOrder);
    }

    // ---------------------------------------------------------------- goods

    static Reply categories(Call call) {
        return Reply.ok(call.filter(call.store.all("goodsCategories"), "companyCode", "companyCode"));
    }

    static Reply categoryBanners(Call call) {
        return Reply.ok(call.store.where("categoryBanners", "categoryId", call.integer("categoryId", 0)));
    }

    /**
     * HotSearch: defaultKey and the hot keywords (list).
     */
    static Reply hotSearch(Call call) {
        return Reply.ok(call.store.setting("shopHotSearch"));
    }

    /**
     * Goods whose name or description holds content, sorted by sortType.
     */
    static Reply search(Call call) {
        String content = call.str("content", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : call.store.all("goods")) {
            if (text(goods, "goodsName").contains(content) || text(goods, "goodsDesc").contains(content)) {
                found.add(goods);
            }
        }
        return sortedPage(call, found);
    }

    static Reply searchByLabel(Call call) {
        String label = call.str("goodsLabel", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : call.store.all("goods")) {
            if (("," + text(goods, "labels") + ",").contains("," + label + ",")) {
                found.add(goods);
            }
        }
        return sortedPage(call, found);
    }

    /**
     * sortType: 1/2 price up/down, 3/4 sales down/up, 5/6 newest/oldest first; 0 as kept.
     */
    private static Reply sortedPage(Call call, List<Map<String, Object>> goods) {
        goods = new ArrayList<>(call.filter(goods, "companyCode", "companyCode"));
        int sort = call.integer("sortType", 0);
        String[] keys = {null, "price", "salesVolume", "createdate"};
        if (sort >= 1 && sort <= 6) {
            final String key = keys[(sort + 1) / 2];
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(g -> num(g.get(key)));
            goods.sort(sort == 2 || sort == 3 || sort == 5 ? order.reversed() : order);
        }
        return Reply.ok(call.page(goods, "goodsId"));
    }

    /**
     * GoodsInfo: the goods, its specs (prolist: the goods of its group), hot goods, the user's
     * cart count and its comments (comment/add's type 5) with their share of good scores.
     */
    static Reply details(Call call) {
        Store store = call.store;
        Map<String, Object> goods = store.first("goods", "goodsId", call.integer("goodsId", 0));
        if (goods == null) {
            return Reply.refused("商品不存在");
        }
        List<Object> specs = new ArrayList<>();
        for (Map<String, Object> spec : store.all("goods")) {
            if (spec == goods || num(goods.get("groupId")) > 0 && Store.same(spec.get("groupId"), goods.get("groupId"))) {
                Map<String, Object> pro = new LinkedHashMap<>();
                pro.put("goodsId", spec.get("goodsId"));
                pro.put("goodspro", spec.containsKey("goodspro") ? spec.get("goodspro") : spec.get("goodsName"));
                specs.add(pro);
            }
        }
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> other : store.where("goods", "isrecommend", 1)) {
            if (other != goods && hot.size() < HOT_GOODS) {
                hot.add(other);
            }
        }
        List<Map<String, Object>> comments = goodsComments(store, goods.get("goodsId"));
        int good = 0;
        double scores = 0;
        for (Map<String, Object> comment : comments) {
            scores += num(comment.get("score"));
            good += num(comment.get("score")) >= 4 ? 1 : 0;
        }
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("haopingValue", comments.isEmpty() ? "100%" : String.format("%.1f%%", 100.0 * good / comments.size()));
        value.put("avgValue", comments.isEmpty() ? "0" : String.format("%.1f", scores / comments.size()));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goodsInfo", goods);
        info.put("prolist", specs);
        info.put("hotList", hot);
        info.put("carCount", cartLines(call).size());
        info.put("commentCount", comments.size());
        info.put("haopingValue", comments.isEmpty() ? 0 : Math.round(1000.0 * good / comments.size()) / 10.0);
        info.put("goodsValue", value);
        info.put("commentList", comments.subList(0, Math.min(DETAIL_COMMENTS, comments.size())));
        return Reply.ok(info);
    }

    /**
     * The comments on goods, newest first.
     */
    static List<Map<String, Object>> goodsComments(Store store, Object goodsId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : store.where("comments", "target_id", goodsId)) {
            if (num(comment.get("type")) == GOODS_COMMENT) {
                found.add(comment);
            }
        }
        return found;
    }

    static Reply marquee(Call call) {
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> line : call.store.all("shopMarquees")) {
            lines.add(line.get("text"));
        }
        return Reply.ok(lines);
    }

    // ---------------------------------------------------------------- cart

    /**
     * goodssku and goodsnumber: a line for goods already in the cart grows by the number.
     */
    static Reply cartAdd(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> goods = call.store.first("goods", "goodsSKU", call.str("goodssku"));
        int number = call.integer("goodsnumber", 0);
        if (goods == null || number <= 0) {
            return Reply.refused("请选择商品和数量");
        }
        Map<String, Object> line = null;
        for (Map<String, Object> l : cartLines(call)) {
            line = Store.same(l.get("goodsId"), goods.get("goodsId")) ? l : line;
        }
        int total = number + (line == null ? 0 : (int) num(line.get("goodsnumber")));
        if (total > num(goods.get("goodscount"))) {
            return Reply.refused("商品库存不足");
        }
        if (line == null) {
            line = new LinkedHashMap<>();
            line.put("userId", userId);
            line.put("goodsId", goods.get("goodsId"));
            line.put("isChecked", 1);
            call.store.add("cart", "cartId", line);
        }
        line.put("goodsnumber", total);
        return Reply.ok(cartLines(call).size());
    }

    static Reply cartSearch(Call call) {
        return call.userId() == 0 ? Reply.notSignedIn() : Reply.ok(cart(call));
    }

    /**
     * carId 0 checks or unchecks every line.
     */
    static Reply cartCheck(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        for (Map<String, Object> line : cartLines(call)) {
            if (call.integer("carId", 0) == 0 || Store.same(line.get("cartId"), call.integer("carId", 0))) {
                line.put("isChecked", call.integer("isChecked", 0) == 1 ? 1 : 0);
            }
        }
        return Reply.ok(cart(call));
    }

    static Reply cartEdit(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        int number = call.integer("goodsnumber", 0);
        for (Map<String, Object> line : cartLines(call)) {
            if (Store.same(line.get("cartId"), call.integer("cartid", 0))) {
                Map<String, Object> goods = call.store.first("goods", "goodsId", line.get("goodsId"));
                if (number <= 0 || number > num(goods.get("goodscount"))) {
                    return Reply.refused("商品库存不足");
                }
                if (num(goods.get("purchaseAmount")) > 0 && number > num(goods.get("purchaseAmount"))) {
                    return Reply.refused("该商品限购" + goods.get("purchaseAmount") + "件");
                }
                line.put("goodsnumber", number);
                return Reply.ok(cart(call));
            }
        }
        return Reply.refused("购物车中没有这件商品");
    }

    static Reply cartDelete(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        List<String> ids = ids(call.str("cartids", ""));
        call.store.all("cart").removeIf(l -> Store.same(l.get("userId"), call.userId())
                && ids.contains(String.valueOf(Store.asLong(l.get("cartId")))));
        return Reply.ok(cart(call));
    }

    private static List<Map<String, Object>> cartLines(Call call) {
        return call.store.where("cart", "userId", call.userId());
    }

    /**
     * ShoppingCart: the lines as goods with cartId, goodsnumber and isChecked; count and totle
     * are the checked lines and their sum, totleSize all lines.
     */
    private static Map<String, Object> cart(Call call) {
        List<Object> list = new ArrayList<>();
        int checked = 0;
        double total = 0;
        for (Map<String, Object> line : cartLines(call)) {
            Map<String, Object> goods = goodsLine(call.store, line);
            goods.put("cartId", line.get("cartId"));
            goods.put("isChecked", line.get("isChecked"));
            list.add(goods);
            if (num(line.get("isChecked")) == 1) {
                checked++;
                total += num(goods.get("price")) * num(line.get("goodsnumber"));
            }
        }
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("count", checked);
        cart.put("totleSize", list.size());
        cart.put("totle", String.format("￥%.2f", total));
        cart.put("list", list);
        return cart;
    }

    /**
     * A copy of the line's goods carrying the line's goodsnumber.
     */
    private static Map<String, Object> goodsLine(Store store, Map<String, Object> line) {
        Map<String, Object> goods = Json.copy(store.first("goods", "goodsId", line.get("goodsId")));
        goods.put("goodsnumber", line.get("goodsnumber"));
        return goods;
    }

    // ---------------------------------------------------------------- orders

    /**
     * GoodsOrderConfirm for the checked cart lines named by cartIds.
     */
    static Reply settlement(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> lines = orderedCartLines(call);
        return lines.isEmpty() ? Reply.refused("您还没有选择商品") : Reply.ok(confirm(call, lines));
    }

    static Reply buyImmediately(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        String failure = boughtLine(call, lines);
        return failure != null ? Reply.refused(failure) : Reply.ok(confirm(call, lines));
    }

    /**
     * From the cart (cartIds) or bought at once (goodsSKUs, goodsCount), to the default address,
     * with the coupon (couponId) and points (integral): an unpaid order, its lines gone from the
     * cart. Answers payAmount, effectiveTime (hours) and orderCode.
     */
    static Reply submitOrder(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        String failure = null;
        if (call.has("cartIds")) {
            lines = orderedCartLines(call);
        } else {
            failure = boughtLine(call, lines);
        }
        if (failure != null || lines.isEmpty()) {
            return Reply.refused(failure != null ? failure : "您还没有选择商品");
        }
        Map<String, Object> confirm = confirm(call, lines);
        if (confirm.get("userAddress") == null) {
            return Reply.refused("请选择收货地址");
        }
        Store store = call.store;
        Map<String, Object> order = mineOrNew(call, "orders", "id", "");
        long now = System.currentTimeMillis();
        order.put("orderCode", code("SO", order.get("id")));
        order.put("orderStatus", 0);
        order.put("payStatus", 0);
        order.put("lines", Json.copy(lines));
        order.put("address", Json.copy(confirm.get("userAddress")));
        order.put("couponId", confirm.get("couponInfo") != null ? call.str("couponId") : "");
        order.put("couponMoney", money(num(confirm.get("couponRule"))));
        order.put("pointsMoney", money(num(confirm.get("integralUsed")) / 100));
        order.put("orderFreight", money(num(confirm.get("totalFreight"))));
        order.put("originalTotlePrice", money(num(confirm.get("aggregateAmount"))));
        order.put("orderAmount", money(num(confirm.get("totalAmount"))));
        order.put("salesmanCode", call.str("salesmanCode", ""));
        order.put("message", call.str("message", ""));
        order.put("createdate", now);
        order.put("updatedate", now);
        order.put("expireTime", PAY_HOURS);
        Map<String, Object> coupon = userCoupon(call, call.str("couponId", ""));
        if (coupon != null && confirm.get("couponInfo") != null) {
            coupon.put("status", 1);
        }
        for (Map<String, Object> line : lines) {
            store.all("cart").remove(line);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("payAmount", order.get("orderAmount"));
        answer.put("effectiveTime", PAY_HOURS);
        answer.put("orderCode", order.get("orderCode"));
        return Reply.ok(answer);
    }

    private static List<Map<String, Object>> orderedCartLines(Call call) {
        List<String> ids = ids(call.str("cartIds", ""));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : cartLines(call)) {
            if (ids.contains(String.valueOf(Store.asLong(line.get("cartId"))))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * The line bought at once into lines, or why it can't be.
     */
    private static String boughtLine(Call call, List<Map<String, Object>> lines) {
        Map<String, Object> goods = call.store.first("goods", "goodsSKU", call.str("goodsSKUs"));
        int number = call.integer("goodsCount", 0);
        if (goods == null || number <= 0) {
            return "请选择商品和数量";
        }
        if (number > num(goods.get("goodscount"))) {
            return "商品库存不足";
        }
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("goodsId", goods.get("goodsId"));
        line.put("goodsnumber", number);
        lines.add(line);
        return null;
    }

    /**
     * GoodsOrderConfirm: the goods, the user's default address, the coupon when the user holds
     * it unused and the sum reaches its fullAmount, points up to the user's (100 a yuan), freight
     * (the highest postage of goods not sent free).
     */
    private static Map<String, Object> confirm(Call call, List<Map<String, Object>> lines) {
        List<Object> goodsList = new ArrayList<>();
        double sum = 0;
        double freight = 0;
        int count = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> goods = goodsLine(call.store, line);
            goodsList.add(goods);
            sum += num(goods.get("price")) * num(line.get("goodsnumber"));
            count += (int) num(line.get("goodsnumber"));
            if (num(goods.get("freemail")) != 1) {
                freight = Math.max(freight, num(goods.get("goodspostage")));
            }
        }
        Map<String, Object> taken = userCoupon(call, call.str("couponId", ""));
        Map<String, Object> coupon = couponView(call.store, taken);
        boolean usable = coupon != null && couponStatus(taken, coupon) == 0 && sum * 100 >= num(coupon.get("fullAmount"));
        double couponRule = usable ? num(coupon.get("couponRule")) / 100 : 0;
        int points = (int) num(AccountRoutes.purse(call.store, call.userId()).get("integral"));
        int used = Math.max(0, Math.min(points, call.integer("integral", 0)));
        Map<String, Object> address = null;
        for (Map<String, Object> a : userAddresses(call)) {
            address = address == null || num(a.get("isdefault")) == 1 ? a : address;
        }
        Map<String, Object> confirm = new LinkedHashMap<>();
        confirm.put("goodsList", goodsList);
        confirm.put("userAddress", address);
        confirm.put("couponInfo", usable ? coupon : null);
        confirm.put("couponRule", couponRule);
        confirm.put("userIntegral", points);
        confirm.put("integralUsed", used);
        confirm.put("goodsTotal", count);
        confirm.put("totalFreight", freight);
        confirm.put("aggregateAmount", sum);
        confirm.put("totalAmount", Math.max(0, sum + freight - couponRule - used / 100.0));
        confirm.put("salesmanCode", call.str("salesmanCode", ""));
        return confirm;
    }

    /**
     * A page of the user's orders of orderStatus (99: all), newest first.
     */
    @SuppressWarnings("unchecked")
    static Reply orderList(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> orders = call.store.where("orders", "userId", userId);
        if (call.integer("orderStatus", 99) != 99) {
            orders = call.filter(orders, "orderStatus", "orderStatus");
        }
        Map<String, Object> page = call.page(orders, "id");
        List<Object> views = new ArrayList<>();
        for (Object order : (List<?>) page.get("list")) {
            views.add(orderView(call.store, (Map<String, Object>) order));
        }
        page.put("list", views);
        page.put("dataList", views);
        return Reply.ok(page);
    }

    /**
     * GoodsOrderInfo: orderInfo, addressInfo, courierInfo, the goods (list), saleServiceStatus
     * (1 while an after-sale request waits) and expireTime.
     */
    static Reply orderDetail(Call call) {
        Map<String, Object> order = userOrder(call);
        if (order == null) {
            return call.userId() == 0 ? Reply.notSignedIn() : Reply.refused("订单不存在");
        }
        Map<String, Object> view = orderView(call.store, order);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderInfo", view);
        info.put("addressInfo", order.get("address"));
        info.put("courierInfo", order.get("courier"));
        info.put("list", view.get("goodsInfo"));
        int waiting = 0;
        for (Map<String, Object> service : call.store.where("afterSales", "ordercode", order.get("orderCode"))) {
            waiting = num(service.get("status")) == 1 ? 1 : waiting;
        }
        info.put("saleServiceStatus", waiting);
        info.put("expireTime", order.get("expireTime"));
        return Reply.ok(info);
    }

    /**
     * An unpaid order is closed (orderStatus 5) and its coupon given back.
     */
    static Reply cancelOrder(Call call) {
        Map<String, Object> order = userOrder(call);
        if (order == null || num(order.get("orderStatus")) != 0) {
            return Reply.refused("只有待付款的订单可以取消");
        }
        order.put("orderStatus", 5);
        order.put("updatedate", System.currentTimeMillis());
        Map<String, Object> coupon = userCoupon(call, String.valueOf(order.get("couponId")));
        if (coupon != null) {
            coupon.put("status", 0);
        }
        return Reply.ok("");
    }

    /**
     * A shipped order (orderStatus 2) is received and done (4).
     */
    static Reply confirmOrder(Call call) {
        Map<String, Object> order = userOrder(call);
        if (order == null || num(order.get("orderStatus")) != 2) {
            return Reply.refused("只有待收货的订单可以确认收货");
        }
        order.put("orderStatus", 4);
        order.put("updatedate", System.currentTimeMillis());
        return Reply.ok("");
    }

    private static Map<String, Object> userOrder(Call call) {
        return mine(call, "orders", "orderCode", call.str("orderCode"));
    }

    /**
     * GoodsOrder: the order's fields, its state's words, its goods (goodsInfo) and their count.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> orderView(Store store, Map<String, Object> order) {
        Map<String, Object> view = Json.copy(order);
        List<Object> goods = new ArrayList<>();
        int count = 0;
        for (Object line : (List<?>) order.get("lines")) {
            goods.add(goodsLine(store, (Map<String, Object>) line));
            count += (int) num(((Map<?, ?>) line).get("goodsnumber"));
        }
        view.remove("lines");
        view.put("goodsInfo", goods);
        view.put("orderTotle", count);
        view.put("totleAmount", count);
        int status = (int) num(order.get("orderStatus"));
        view.put("orderStatusDesc", status >= 0 && status < ORDER_STATES.length ? ORDER_STATES[status] : "已取消");
        view.put("paytypeDesc", num(order.get("payStatus")) == 1 ? "已支付" : "未支付");
        if (num(order.get("payStatus")) == 1 && !order.containsKey("paydate")) {
            view.put("paydate", order.get("updatedate"));
        }
        return view;
    }

    /**
     * orderId (the app sends the name with a trailing space): {payStatus} of the shop or custom
     * order of that code; WeChat never pays here, so only a test's mark makes it 1.
     */
    static Reply wechatPayQuery(Call call) {
        String code = call.str("orderId ", call.str("orderId", ""));
        for (String kind : new String[]{"orders", "customOrders"}) {
            Map<String, Object> order = mine(call, kind, "orderCode", code);
            if (order != null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("payStatus", Store.asLong(order.get("payStatus")));
                return Reply.ok(data);
            }
        }
        return Reply.refused("订单不存在");
    }

    // ---------------------------------------------------------------- addresses and regions

    static Reply regions(Call call) {
        return Reply.ok(call.store.where("regions", "pcode", call.integer("pcode", 0)));
    }

    private static List<Map<String, Object>> userAddresses(Call call) {
        return call.store.where("addresses", "userId", call.userId());
    }

    static Reply addresses(Call call) {
        return call.userId() == 0 ? Reply.notSignedIn() : Reply.ok(call.page(userAddresses(call), "addressId"));
    }

    /**
     * Checks the fields as the app's form does; the user's first address, or one sent with
     * isdefault 1, becomes the default.
     */
    static Reply saveAddress(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        if (!call.has("receiver")) {
            return Reply.refused("请输入收货人姓名");
        }
        if (!call.str("contactnum", "").matches("1\\d{10}")) {
            return Reply.refused("请输入有效的手机号");
        }
        if (!call.has("province") || !call.has("city") || !call.has("country")) {
            return Reply.refused("请选中省市区");
        }
        if (call.str("addressdetail", "").length() < 5) {
            return Reply.refused("请填写五个字以上的详细地址");
        }
        boolean first = userAddresses(call).isEmpty();
        Map<String, Object> address = mineOrNew(call, "addresses", "addressId", "addressid");
        if (address == null) {
            return Reply.refused("地址不存在");
        }
        address.putIfAbsent("isdefault", first ? 1 : 0);
        address.put("receiver", call.str("receiver"));
        address.put("contactNum", call.str("contactnum"));
        for (String key : new String[]{"provincecode", "citycode", "countrycode"}) {
            address.put(key, call.integer(key, 0));
        }
        for (String key : new String[]{"province", "city", "country"}) {
            address.put(key, call.str(key));
        }
        address.put("addressDetail", call.str("addressdetail"));
        if (call.integer("isdefault", 0) == 1) {
            makeDefault(call, address);
        }
        return Reply.ok(address);
    }

    static Reply deleteAddresses(Call call) {
        List<String> ids = ids(call.str("addressids", ""));
        call.store.all("addresses").removeIf(a -> Store.same(a.get("userId"), call.userId())
                && ids.contains(String.valueOf(Store.asLong(a.get("addressId")))));
        return Reply.ok("");
    }

    static Reply setDefaultAddress(Call call) {
        for (Map<String, Object> address : userAddresses(call)) {
            if (Store.same(address.get("addressId"), call.integer("addressid", 0))) {
                if (call.integer("isdefault", 0) == 1) {
                    makeDefault(call, address);
                } else {
                    address.put("isdefault", 0);
                }
                return Reply.ok("");
            }
        }
        return Reply.refused("地址不存在");
    }

    private static void makeDefault(Call call, Map<String, Object> address) {
        for (Map<String, Object> other : userAddresses(call)) {
            other.put("isdefault", other == address ? 1 : 0);
        }
    }

    // ---------------------------------------------------------------- coupons

    /**
     * Coupons' fullAmount and couponRule are in cents. The user's coupons of status 0 (unused, still valid), 1 (used) or 2 (expired).
     */
    static Reply coupons(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> taken : call.store.where("userCoupons", "userId", call.userId())) {
            Map<String, Object> coupon = couponView(call.store, taken);
            if (couponStatus(taken, coupon) == call.integer("status", 0)) {
                found.add(coupon);
            }
        }
        return Reply.ok(call.page(found, "ucId"));
    }

    /**
     * The user's unused, valid coupons that an order of amount (in cents) reaches.
     */
    static Reply validCoupons(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> taken : call.store.where("userCoupons", "userId", call.userId())) {
            Map<String, Object> coupon = couponView(call.store, taken);
            if (couponStatus(taken, coupon) == 0 && num(coupon.get("fullAmount")) <= call.integer("amount", 0)) {
                found.add(coupon);
            }
        }
        return Reply.ok(found);
    }

    /**
     * couponcode: the coupon of that code, once a user.
     */
    static Reply takeCoupon(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> coupon = call.store.first("coupons", "couponCode", call.str("couponcode", "").trim());
        if (coupon == null) {
            return Reply.refused("优惠券码不存在");
        }
        if (userCoupon(call, String.valueOf(coupon.get("couponId"))) != null) {
            return Reply.refused("您已领取过该优惠券");
        }
        Map<String, Object> taken = new LinkedHashMap<>();
        taken.put("userId", call.userId());
        taken.put("couponId", coupon.get("couponId"));
        taken.put("status", 0);
        call.store.add("userCoupons", "ucId", taken);
        return Reply.ok("");
    }

    private static Map<String, Object> userCoupon(Call call, String couponId) {
        for (Map<String, Object> taken : call.store.where("userCoupons", "userId", call.userId())) {
            if (String.valueOf(Store.asLong(taken.get("couponId"))).equals(couponId)) {
                return taken;
            }
        }
        return null;
    }

    private static Map<String, Object> couponView(Store store, Map<String, Object> taken) {
        if (taken == null) {
            return null;
        }
        Map<String, Object> coupon = Json.copy(store.first("coupons", "couponId", taken.get("couponId")));
        coupon.put("ucId", taken.get("ucId"));
        return coupon;
    }

    private static int couponStatus(Map<String, Object> taken, Map<String, Object> coupon) {
        int status = (int) num(taken.get("status"));
        return status == 0 && num(coupon.get("expirationDdate")) < System.currentTimeMillis() ? 2 : status;
    }

    // ---------------------------------------------------------------- after-sale

    /**
     * A new request (or serviceId's, edited) on the user's received order: waiting (status 1).
     */
    static Reply saveAfterSale(Call call) {
        Map<String, Object> order = mine(call, "orders", "orderCode", call.str("ordercode"));
        if (order == null) {
            return Reply.refused("订单不存在");
        }
        if (call.integer("serviceType", 0) <= 0 || !call.has("serviceContent")) {
            return Reply.refused("请选择售后类型并描述问题");
        }
        Map<String, Object> service = mineOrNew(call, "afterSales", "serviceId", "serviceId");
        if (service == null) {
            return Reply.refused("售后申请不存在");
        }
        service.put("ordercode", order.get("orderCode"));
        service.putIfAbsent("serviceCode", code("AS", service.get("serviceId")));
        service.put("serviceType", call.integer("serviceType", 0));
        service.put("serviceContent", call.str("serviceContent"));
        service.put("picture", call.str("picture", ""));
        service.put("status", 1);
        service.put("statusDesc", "待处理");
        return Reply.ok("");
    }

    @SuppressWarnings("unchecked")
    static Reply afterSales(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> page = call.page(call.store.where("afterSales", "userId", call.userId()), "serviceId");
        List<Object> views = new ArrayList<>();
        for (Object service : (List<?>) page.get("list")) {
            Map<String, Object> view = Json.copy((Map<String, Object>) service);
            Map<String, Object> order = call.store.first("orders", "orderCode", view.get("ordercode"));
            view.put("goodsInfo", order == null ? new ArrayList<>() : orderView(call.store, order).get("goodsInfo"));
            views.add(view);
        }
        page.put("list", views);
        page.put("dataList", views);
        return Reply.ok(page);
    }

    /**
     * A waiting request is withdrawn (status 2).
     */
    static Reply withdrawAfterSale(Call call) {
        Map<String, Object> service = mine(call, "afterSales", "serviceId", call.integer("serviceId", 0));
        if (service == null || num(service.get("status")) != 1) {
            return Reply.refused("该售后申请不能撤销");
        }
        service.put("status", 2);
        service.put("statusDesc", "已撤销");
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- custom-made goods

    /**
     * CustomMadeGoodsHome: the categories with their goods (goodsModelList) and the adverts.
     */
    static Reply customHome(Call call) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> category : call.store.all("customCategories")) {
            Map<String, Object> view = Json.copy(category);
            view.put("goodsList", call.store.where("customGoods", "categoryId", category.get("categoryId")));
            categories.add(view);
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("goodsModelList", categories);
        home.put("advertTypeList", call.store.all("customAdverts"));
        return Reply.ok(home);
    }

    static Reply customGoods(Call call) {
        Map<String, Object> goods = call.store.first("customGoods", "goodsId", call.integer("goodsId", 0));
        return goods == null ? Reply.refused("商品不存在") : Reply.ok(goods);
    }

    /**
     * goodsSKU, goodsNumber and the person's details: an unpaid custom order. Answers
     * payAmount, effectiveTime and orderCode as submitOrder does.
     */
    static Reply submitCustomOrder(Call call) {
        long userId = call.userId();
        if (userId == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> goods = call.store.first("customGoods", "goodsSKU", call.str("goodsSKU"));
        int number = call.integer("goodsNumber", 0);
        if (goods == null || number <= 0) {
            return Reply.refused("请选择定制商品和数量");
        }
        Map<String, Object> person = new LinkedHashMap<>();
        for (String key : new String[]{"customName", "mobileNumber", "jobNumber", "customDesc"}) {
            person.put(key, call.str(key, ""));
        }
        person.put("goodsNumber", number);
        Map<String, Object> order = mineOrNew(call, "customOrders", "id", "");
        long now = System.currentTimeMillis();
        order.put("orderCode", code("CO", order.get("id")));
        order.put("goodsSKU", goods.get("goodsSKU"));
        order.put("goodsNumber", number);
        order.put("payMoney", money(num(goods.get("price")) * number));
        order.put("orderStatus", 0);
        order.put("payStatus", 0);
        order.put("personalCustomiz", person);
        order.put("createdate", now);
        order.put("updatedate", now);
        order.put("expireTime", PAY_HOURS);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("payAmount", order.get("payMoney"));
        answer.put("effectiveTime", PAY_HOURS);
        answer.put("orderCode", order.get("orderCode"));
        return Reply.ok(answer);
    }

    @SuppressWarnings("unchecked")
    static Reply customOrders(Call call) {
        if (call.userId() == 0) {
            return Reply.notSignedIn();
        }
        Map<String, Object> page = call.page(call.store.where("customOrders", "userId", call.userId()), "id");
        List<Object> views = new ArrayList<>();
        for (Object o : (List<?>) page.get("list")) {
            Map<String, Object> view = Json.copy((Map<String, Object>) o);
            int status = (int) num(view.get("orderStatus"));
            view.put("orderStatusDesc", status >= 0 && status < ORDER_STATES.length ? ORDER_STATES[status] : "已取消");
            view.put("paytypeDesc", num(view.get("payStatus")) == 1 ? "已支付" : "未支付");
            Map<String, Object> goods = Json.copy(call.store.first("customGoods", "goodsSKU", view.get("goodsSKU")));
            goods.put("goodsnumber", view.get("goodsNumber"));
            List<Object> goodsInfos = new ArrayList<>();
            goodsInfos.add(goods);
            view.put("goodsInfos", goodsInfos);
            views.add(view);
        }
        page.put("list", views);
        page.put("dataList", views);
        return Reply.ok(page);
    }

    static Reply confirmCustomOrder(Call call) {
        return moveCustomOrder(call, 2, 4, "只有待收货的订单可以确认收货");
    }

    static Reply cancelCustomOrder(Call call) {
        return moveCustomOrder(call, 0, 5, "只有待付款的订单可以取消");
    }

    private static Reply moveCustomOrder(Call call, int from, int to, String refusal) {
        Map<String, Object> order = mine(call, "customOrders", "orderCode", call.str("orderCode"));
        if (order == null || num(order.get("orderStatus")) != from) {
            return Reply.refused(refusal);
        }
        order.put("orderStatus", to);
        order.put("updatedate", System.currentTimeMillis());
        return Reply.ok("");
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The user's record of the kind whose field holds the value, or null.
     */
    private static Map<String, Object> mine(Call call, String kind, String field, Object value) {
        Map<String, Object> record = call.store.first(kind, field, value);
        return record != null && Store.same(record.get("userId"), call.userId()) ? record : null;
    }

    /**
     * The user's record named by the request's idParam, or else a new one kept for the user;
     * null when the named record isn't the user's.
     */
    private static Map<String, Object> mineOrNew(Call call, String kind, String idKey, String idParam) {
        if (call.has(idParam)) {
            return mine(call, kind, idKey, call.integer(idParam, 0));
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", call.userId());
        return call.store.add(kind, idKey, record);
    }

    private static String code(String prefix, Object id) {
        return String.format("%s%d%04d", prefix, System.currentTimeMillis() / 1000, Store.asLong(id));
    }

    static double num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(Map<String, Object> record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(String.valueOf(Store.asLong(id.trim())));
            }
        }
        return ids;
    }
}
