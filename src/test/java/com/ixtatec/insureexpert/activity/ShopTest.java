/*
 * Robolectric tests that drive the shop screens through their views and check both what the
 * screens show and what the StubServer records for each job. setUp starts the server, launches
 * StartActivity, logs in and drains the queue of started activities, so each test begins with an
 * empty queue; tearDown logs out and stops the server. Helpers find a view by its exact shown
 * text, click the nearest view of a given id around it, and follow each screen a click opens
 * through AppRunner.nextStarted and AppRunner.launch. The answer helper hands an opened screen's
 * result back to its opener, and AppRunner.settle runs after each step that reaches the server,
 * before asserting.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.AfterSaleManageActivity;
import com.ixtatec.insureexpert.activity.shop.CompanyListActivity;
import com.ixtatec.insureexpert.activity.shop.CouponsActivity;
import com.ixtatec.insureexpert.activity.shop.CustomMadeGoodsActivity;
import com.ixtatec.insureexpert.activity.shop.CustomMadeGoodsOrderActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsCategoryActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoGoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsListActivity;
import com.ixtatec.insureexpert.activity.shop.LabelGoodsListActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsOrderInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsOrderPayDetailActivity;
import com.ixtatec.insureexpert.activity.shop.MyGoodsOrderActivity;
import com.ixtatec.insureexpert.activity.shop.UsableCouponsActivity;
import com.ixtatec.insureexpert.model.been.shop.Company;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.activity.shop.GoodsSearchActivity;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's jobs, each from the screen the shop tab (or "me") opens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopTest {
    /**
     * Replaced in every setUp; tests read what it kept through records(name), a list of maps that
     * the tests index from 0 in the order the records were made.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before any screen launches, so StartActivity and the login already
        // reach it.
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800000001", "abc123");
        // Drains every intent started during launch and login, so the first nextStarted in a test
        // returns only what that test's own clicks opened.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        // Logout comes before the server stops, so no later test starts with this user still
        // logged in.
        UserManager.logout();
        server.stop();
    }

    @Test
    public void categoriesListTheirGoods() throws Exception {
        // The category screen opens on a category that holds "个人名片 100 张"; clicking the "礼品" row
        // must replace that list rather than add to it, which the assertFalse checks.
        Activity screen = open(GoodsCategoryActivity.class, new Intent());
        String shown = texts(screen);
        assertTrue(shown, shown.contains("名片") && shown.contains("个人名片 100 张"));

        click(screen, "礼品", R.id.itemLayout);
        AppRunner.settle(1500);
        shown = texts(screen);
        assertTrue(shown, shown.contains("保温杯礼盒") && shown.contains("展业文化衫 M码"));
        assertFalse(shown, shown.contains("个人名片 100 张"));
    }

    @Test
    public void searchListsGoodsAndKeepsTheHistory() throws Exception {
        GoodsSearchActivity search = (GoodsSearchActivity) open(GoodsSearchActivity.class, new Intent());
        // With nothing typed, the search field's hint is the default term, and searching then
        // sends that hint as key_a.
        assertEquals("名片", ((TextView) search.findViewById(R.id.search_et)).getHint().toString());
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("名片", AppRunner.nextStarted().getStringExtra("key_a"));
        LoginActivityTest.type(search, R.id.search_et, "文化衫");
        search.findViewById(R.id.tvSearch).performClick();
        // A typed term opens the goods list with only matching goods, so the two sizes of "文化衫"
        // show and the cup set does not.
        Activity list = AppRunner.launch(AppRunner.nextStarted());
        String shown = texts(list);
        assertTrue(shown, shown.contains("展业文化衫 M码") && shown.contains("展业文化衫 L码"));
        assertFalse(shown, shown.contains("保温杯礼盒"));

        // Reopening search shows the term just used as a history tag, and del_iv hides the whole
        // history block.
        search = (GoodsSearchActivity) open(GoodsSearchActivity.class, new Intent());
        assertEquals(View.VISIBLE, search.findViewById(R.id.zjss_layout).getVisibility());
        assertTrue(texts(search.findViewById(R.id.zj_tags)).contains("文化衫"));
        search.findViewById(R.id.del_iv).performClick();
        AppRunner.settle(300);
        assertEquals(View.GONE, search.findViewById(R.id.zjss_layout).getVisibility());
    }

    @Test
    public void productPageShowsDetailSpecsAndComments() throws Exception {
        // Goods 3's page shows its title, a count of two comments with a 50.0% figure, and a
        // comment text, all loaded before any click.
        Activity page = open(GoodsInfoActivity.class, new Intent().putExtra("key_a", 3));
        String shown = texts(page);
        assertTrue(shown, shown.contains("保温杯礼盒") && shown.contains("礼品评价（2）") && shown.contains("50.0%"));
        assertTrue(shown, shown.contains("客户很喜欢，包装也好。"));

        page.findViewById(R.id.pj_head_layout).performClick();
        shown = texts(AppRunner.launch(AppRunner.nextStarted()));
        assertTrue(shown, shown.contains("客户很喜欢，包装也好。") && shown.contains("保温效果一般。"));

        page = open(GoodsInfoGoodsInfoActivity.class, new Intent().putExtra("key_a", 1203));
        shown = texts(page);
        assertTrue(shown, shown.contains("M码") && shown.contains("L码") && shown.contains("限购5件"));
        // button3 and then tv_count open the count dialog; 9 is over the limit of 5, so the screen
        // shows a toast, keeps the count at 5, and the total becomes 5 × 45 = ￥225.00.
        page.findViewById(R.id.button3).performClick();
        page.findViewById(R.id.tv_count).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((TextView) count.findViewById(R.id.editText)).setText("9");
        count.findViewById(R.id.dialog_btn_Right).performClick();
        assertEquals("您购买的商品不能大于5", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("￥225.00", ((TextView) page.findViewById(R.id.tvAllPrice)).getText().toString());
    }

    @Test
    public void cartKeepsLinesCountsChecksAndDeletes() throws Exception {
        // Two of goods 2 and one of goods 3 make two cart lines, so the badge reads 2 and checkout
        // reads 结算(2).
        addToCart(2, 2);
        Activity page = addToCart(3, 1);
        assertEquals("2", ((TextView) page.findViewById(R.id.tvCartCount)).getText().toString());
        page.findViewById(R.id.button2).performClick();
        Activity cart = AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(cart).contains("满 99 元包邮"));
        // The total of ￥104.00 is one cup set at ￥68.00 plus two folders at ￥18.00 each, since 104
        // − 68 = 36.
        assertCart(cart, "结算(2)", "￥104.00");

        // Unchecking the folder line leaves 68; adding a second cup set gives 2 × 68 = ￥136.00,
        // with one line still checked.
        click(cart, "展业文件夹", R.id.checkLayout);
        AppRunner.settle(800);
        assertCart(cart, "结算(1)", "￥68.00");
        click(cart, "保温杯礼盒", R.id.btn_add);
        AppRunner.settle(800);
        assertCart(cart, "结算(1)", "￥136.00");
        click(cart, "展业文件夹", R.id.iv_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_Right).performClick();
        AppRunner.settle(800);
        // After the folder line is deleted, the server keeps only the cup line, now with a count
        // of 2.
        assertEquals(1, server.records("cart").size());
        assertEquals(2L, ((Number) server.records("cart").get(0).get("goodsnumber")).longValue());
        assertFalse(texts(cart).contains("展业文件夹"));
    }

    @Test
    public void deletingTheLastCartLineEmptiesTheList() throws Exception {
        // One folder bought leaves a single line, and deleting it empties the list, so layout_hint
        // shows.
        addToCart(2, 1).findViewById(R.id.button2).performClick();
        Activity cart = AppRunner.launch(AppRunner.nextStarted());
        click(cart, "展业文件夹", R.id.iv_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_Right).performClick();
        AppRunner.settle(800);
        assertEquals(0, server.records("cart").size());
        assertFalse(texts(cart).contains("展业文件夹"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_hint).getVisibility());
    }

    @Test
    public void orderFromTheCartIsKeptWithItsAddressAndCoupon() throws Exception {
        addToCart(3, 2).findViewById(R.id.button2).performClick();
        Activity cart = AppRunner.launch(AppRunner.nextStarted());
        // Checkout opens the confirmation with the default address (receiver 林小安) and a total of 2
        // × 68 = ￥136.00.
        cart.findViewById(R.id.btn_js).performClick();
        Activity confirm = AppRunner.launch(AppRunner.nextStarted());
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("林小安") && shown.contains("保温杯礼盒") && shown.contains("￥136.00"));
        // typed before the coupon, whose choice reloads the order
        LoginActivityTest.type(confirm, R.id.et_Ywym, "1101");

        // The coupon row opens the coupon list for a result; choosing the "满100元可用" coupon and
        // handing its result back takes 20.00 off, so 136 − 20 = ￥116.00.
        click(confirm.findViewById(R.id.tv_yhq), R.id.layout1);
        Intent opened = AppRunner.nextStarted();
        Activity coupons = AppRunner.launch(opened);
        click(coupons, "满100元可用", R.id.itemLayout);
        answer(coupons, opened, confirm);
        assertTrue(texts(confirm).contains("￥116.00"));

        confirm.findViewById(R.id.btn_tjdd).performClick();
        AppRunner.settle(800);
        // Submitting opens the pay screen with key_c set to the new order's code; the server keeps
        // the amount, coupon, salesman code and address, and empties the cart.
        Intent pay = AppRunner.nextStarted();
        Map<String, Object> order = server.records("orders").get(0);
        assertEquals(order.get("orderCode"), pay.getStringExtra("key_c"));
        assertEquals("116.00", order.get("orderAmount"));
        assertEquals("20.00", order.get("couponMoney"));
        assertEquals("1101", order.get("salesmanCode"));
        assertEquals("林小安", ((Map<?, ?>) order.get("address")).get("receiver"));
        assertTrue(server.records("cart").isEmpty());
    }

    @Test
    public void orderBoughtAtOnceGoesToANewAddress() throws Exception {
        Activity confirm = buyNow(1);
        // The address row opens address management, and its right_tv opens a blank address form.
        click(confirm.findViewById(R.id.tv_address_name), R.id.layout1);
        Intent opened = AppRunner.nextStarted();
        Activity manage = AppRunner.launch(opened);
        manage.findViewById(R.id.right_tv).performClick();
        Intent editing = AppRunner.nextStarted();
        Activity edit = AppRunner.launch(editing);
        // Saving a blank form is refused with the name message first; once name, phone and street
        // are typed, it is refused again because no region is picked, and the server still has 1
        // address.
        edit.findViewById(R.id.right_tv).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        LoginActivityTest.type(edit, R.id.tvName, "周明");
        LoginActivityTest.type(edit, R.id.tvPhone, "13800001201");
        LoginActivityTest.type(edit, R.id.tvXxdz, "福华路 1 号 2 栋");
        edit.findViewById(R.id.right_tv).performClick();
        assertEquals("请选中省市区", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records("addresses").size());
        // layout3 opens the region picker for a result; passing its answer back fills the region,
        // and the save then adds a second address.
        edit.findViewById(R.id.layout3).performClick();
        Intent picking = AppRunner.nextStarted();
        Activity regions = AppRunner.launch(picking);
        click(regions, "福田区", 0);
        answer(regions, picking, edit);
        edit.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(800);
        assertEquals(2, server.records("addresses").size());
        // The form's result goes back to management, choosing the new row returns it to the
        // confirmation, which then shows province, city, district and street as one line.
        answer(edit, editing, manage);
        click(manage, "周明", R.id.itemLayout);
        AppRunner.settle(800);
        answer(manage, opened, confirm);
        assertTrue(texts(confirm).contains("广东省深圳市福田区福华路 1 号 2 栋"));

        confirm.findViewById(R.id.btn_tjdd).performClick();
        AppRunner.settle(800);
        Map<String, Object> order = server.records("orders").get(0);
        assertEquals("周明", ((Map<?, ?>) order.get("address")).get("receiver"));
        // The order keeps the new receiver; one piece of goods 1 totals 39.00.
        assertEquals("39.00", order.get("orderAmount"));
    }

    /** The pay screen that submitting a new order of two of the goods opens. */
    private Activity payScreenOfANewOrder() throws Exception {
        // Buys one piece of goods 2, submits the order, and launches the pay screen opened with
        // that order's code as key_c.
        buyNow(2).findViewById(R.id.btn_tjdd).performClick();
        AppRunner.settle(800);
        return AppRunner.launch(AppRunner.nextStarted());
    }

    @Test
    public void eachWayToPayEndsUnpaidUntilMarkedPaid() throws Exception {
        Activity pay = payScreenOfANewOrder();
        String code = pay.getIntent().getStringExtra("key_c");
        // Submitting before choosing a way to pay gives the network error toast, WeChat is then
        // tried, and the balance option shows a dialog asking to set a pay password first.
        pay.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        assertEquals("网络连接出错", ShadowToast.getTextOfLatestToast());
        click(pay, "微信支付", 0);
        pay.findViewById(R.id.submit).performClick();
        AppRunner.settle(800);
        click(pay, "余额支付", 0);
        pay.findViewById(R.id.submit).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先设置支付密码"));
        assertFalse(pay.isFinishing());
        // None of these three tries marks the order paid, so payStatus stays 0 and the pay screen
        // stays open.
        assertEquals(0L, ((Number) server.records("orders").get(0).get("payStatus")).longValue());

        // markOrderPaid changes only the server's record; the detail screen's look_tv then opens a
        // list where the order shows as awaiting shipping with its code.
        assertTrue(server.markOrderPaid(code));
        Activity detail = open(GoodsOrderPayDetailActivity.class, new Intent().putExtra("key_a", code).putExtra("key_b", "￥24.00元"));
        detail.findViewById(R.id.look_tv).performClick();
        String shown = texts(AppRunner.launch(AppRunner.nextStarted()));
        assertTrue(shown, shown.contains("待发货") && shown.contains(code));
    }

    @Test
    public void wechatPayResultReachesThePayScreenAndTheOrderStaysUnpaid() throws Exception {
        Activity pay = payScreenOfANewOrder();
        String code = pay.getIntent().getStringExtra("key_c");
        click(pay, "微信支付", 0);
        pay.findViewById(R.id.submit).performClick();
        AppRunner.settle(800);

        // The WeChat entry screen gets a cancel answer first: a toast shows and the pay screen
        // stays open.
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        AccountJobsTest.wechatAnswers("WXPayEntryActivity", answer);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // An OK answer finishes the entry screen and then the pay screen, and the pay detail
        // screen opens for the same code, yet payStatus stays 0 because the answer alone does not
        // mark the order paid.
        assertTrue(AccountJobsTest.wechatAnswers("WXPayEntryActivity", answer).isFinishing());
        AppRunner.settle(800);
        assertTrue(pay.isFinishing());
        Intent detail = AppRunner.nextStarted();
        assertEquals(GoodsOrderPayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(code, detail.getStringExtra("key_a"));
        assertEquals(0L, ((Number) order(code).get("payStatus")).longValue());
    }

    @Test
    public void myOrdersByStateWithCancelReceiptAndCourier() throws Exception {
        // Tab 3 lists a shipped order; confirming receipt sets its orderStatus to 4 on the server.
        Activity orders = open(MyGoodsOrderActivity.class, new Intent().putExtra("key_a", 3));
        assertTrue(texts(orders).contains("个人名片 100 张"));
        click(orders, "个人名片 100 张", R.id.btnReceive);
        AppRunner.settle(1000);
        assertEquals(4L, ((Number) order("SO17100000001202").get("orderStatus")).longValue());

        // A new unpaid order appears under tab 1; cancelling from its detail sets orderStatus to 5
        // and the detail then shows 已关闭.
        buyNow(2).findViewById(R.id.btn_tjdd).performClick();
        AppRunner.settle(800);
        String code = AppRunner.nextStarted().getStringExtra("key_c");
        orders = open(MyGoodsOrderActivity.class, new Intent().putExtra("key_a", 1));
        click(orders, "展业文件夹", R.id.btnInfo);
        Activity info = AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(info).contains("待付款"));
        info.findViewById(R.id.btnCancel).performClick();
        AppRunner.settle(1000);
        assertEquals(5L, ((Number) order(code).get("orderStatus")).longValue());
        assertTrue(texts(info).contains("已关闭"));

        // The courier screen opened from a shipped order lists company, tracking number and lines,
        // with the Guangzhou line before the Shenzhen one.
        info = open(GoodsOrderInfoActivity.class, new Intent().putExtra("key_a", "SO17100000001202"));
        info.findViewById(R.id.tvLogistics).performClick();
        Activity courier = AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(courier), texts(courier).contains("顺丰速运") && texts(courier).contains("SF1234567890"));
        assertBefore(texts(courier.findViewById(R.id.recyclerView)), "快件已从广州发出", "快件已到达深圳南山营业点");
        // A second look lists the tracking lines in the same order.
        info.findViewById(R.id.tvLogistics).performClick();
        courier = AppRunner.launch(AppRunner.nextStarted());
        assertBefore(texts(courier.findViewById(R.id.recyclerView)), "快件已从广州发出", "快件已到达深圳南山营业点");
    }

    @Test
    public void goodsListsSortAsAskedAndTheHeaderChoosesTheCompany() throws Exception {
        Activity list = open(GoodsListActivity.class, new Intent().putExtra("key_a", "展业"));
        // Each click on choose_layout_c reloads the list in a new order: after the first, the
        // poster set comes before the folder; after the second, the T-shirt comes before the
        // poster set.
        list.findViewById(R.id.choose_layout_c).performClick();
        AppRunner.settle(1000);
        assertBefore(texts(list), "展业海报套装", "展业文件夹");
        list.findViewById(R.id.choose_layout_c).performClick();
        AppRunner.settle(1000);
        assertBefore(texts(list), "展业文化衫", "展业海报套装");

        // A labelled list shows its label from key_b, and a row opens the goods page with that
        // goods' id, 1201, as an int extra.
        Activity labelled = open(LabelGoodsListActivity.class, new Intent().putExtra("key_a", "1201").putExtra("key_b", "展业物料上新"));
        assertTrue(texts(labelled).contains("展业物料上新"));
        click(labelled, "展业海报套装", R.id.itemLayout);
        assertEquals(1201, AppRunner.nextStarted().getIntExtra("key_a", 0));

        Activity companies = open(CompanyListActivity.class, new Intent());
        // Choosing a company returns it as key_a in the result and also stores its code, 102, in
        // preferences under company_code.
        click(companies, "样本财险", R.id.itemLayout);
        assertEquals(102, ((Company) shadowOf(companies).getResultIntent().getSerializableExtra("key_a")).getCode());
        assertEquals(102, PreferenceUtils.getInt("company_code"));
    }

    @Test
    public void commentOnBoughtGoodsShowsOnItsPage() throws Exception {
        Activity info = open(GoodsOrderInfoActivity.class, new Intent().putExtra("key_a", "SO17090000001201"));
        // Commenting on goods from a delivered order: an empty text is refused with a toast before
        // anything is sent.
        click(info, "保温杯礼盒", R.id.btnComment);
        Activity add = AppRunner.launch(AppRunner.nextStarted());
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写评论内容!", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(add, R.id.editText, "杯子很漂亮");
        ((ViewGroup) add.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
        pickImage(add);
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting uploads the picked image first, so the kept comment's imgs holds an upload
        // path, and the screen finishes.
        AppRunner.settle(2000);
        assertTrue(add.isFinishing());

        Map<String, Object> comment = server.records("comments").get(0);
        assertEquals(4L, ((Number) comment.get("score")).longValue());
        assertTrue((String) comment.get("imgs"), ((String) comment.get("imgs")).contains("/upload/shop-server/"));
        // The goods page now counts three comments and shows the new text.
        String shown = texts(open(GoodsInfoActivity.class, new Intent().putExtra("key_a", 3)));
        assertTrue(shown, shown.contains("礼品评价（3）") && shown.contains("杯子很漂亮"));
    }

    @Test
    public void afterSaleRequestIsKeptListedAndWithdrawn() throws Exception {
        Activity info = open(GoodsOrderInfoActivity.class, new Intent().putExtra("key_a", "SO17090000001201"));
        info.findViewById(R.id.btnShKf).performClick();
        Activity request = AppRunner.launch(AppRunner.nextStarted());
        // A new request form has no edit title; after text is typed, submitting without a type is
        // refused with a toast.
        assertFalse(texts(request).contains("修改售后申请"));
        LoginActivityTest.type(request, R.id.editText, "杯盖裂了");
        request.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择售后类型!", ShadowToast.getTextOfLatestToast());
        // Choosing "换货" is kept as serviceType 2, and the picked image is uploaded to an upload
        // path.
        find(request.getWindow().getDecorView(), "换货").performClick();
        pickImage(request);
        request.findViewById(R.id.btnSubmit).performClick();
        AppRunner.settle(2000);
        Map<String, Object> kept = server.records("afterSales").get(0);
        assertEquals(2L, ((Number) kept.get("serviceType")).longValue());
        assertTrue((String) kept.get("picture"), ((String) kept.get("picture")).contains("/upload/shop-server/"));

        Activity manage = open(AfterSaleManageActivity.class, new Intent());
        // Withdrawing the request from the manage screen sets its status to 2 and shows 已撤销.
        click(manage, "待处理", R.id.btnCancel);
        AppRunner.settle(1000);
        assertEquals(2L, ((Number) server.records("afterSales").get(0).get("status")).longValue());
        assertTrue(texts(manage).contains("已撤销"));
    }

    @Test
    public void customOrderIsKeptListedConfirmedOrCancelledAndUnpaid() throws Exception {
        Activity home = open(CustomMadeGoodsActivity.class, new Intent().putExtra("key_a", "客户礼品专区"));
        assertTrue(texts(home).contains("个人定制"));
        home.findViewById(R.id.itemLayout).performClick();
        Intent chosen = AppRunner.nextStarted();
        // The price is read from the goods the first row opens, so the check below does not depend
        // on a fixed price.
        double price = ((Goods) chosen.getSerializableExtra("key_a")).getPrice();
        Activity goods = AppRunner.launch(chosen);
        goods.findViewById(R.id.button2).performClick();
        Activity form = AppRunner.launch(AppRunner.nextStarted());
        // A blank form is refused with the name message; a count of 3 is then typed with the other
        // fields.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(form, R.id.etCustomName, "林小安");
        LoginActivityTest.type(form, R.id.etPhone, "13800000001");
        LoginActivityTest.type(form, R.id.etCustomizDescription, "红底金字");
        LoginActivityTest.type(form, R.id.etCount, "3");
        form.findViewById(R.id.btnSubmit).performClick();
        AppRunner.settle(1000);
        Map<String, Object> order = server.records("customOrders").get(0);
        // payMoney is the price times 3 with two decimals: for example a price of 12.5 gives
        // "37.50".
        assertEquals(String.format("%.2f", price * 3), order.get("payMoney"));
        Activity pay = AppRunner.launch(AppRunner.nextStarted());
        // Paying from here gives the network error toast, and the order stays unpaid.
        pay.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        assertEquals("网络连接出错", ShadowToast.getTextOfLatestToast());

        Activity orders = open(CustomMadeGoodsOrderActivity.class, new Intent());
        // Cancelling the new order sets orderStatus 5 on record 0; confirming the other one,
        // "蓝底白字", sets orderStatus 4 on record 1.
        click(orders, "红底金字", R.id.btnCancel);
        AppRunner.settle(1000);
        click(orders, "蓝底白字", R.id.btnReceive);
        AppRunner.settle(1000);
        assertEquals(5L, ((Number) server.records("customOrders").get(0).get("orderStatus")).longValue());
        assertEquals(4L, ((Number) server.records("customOrders").get(1).get("orderStatus")).longValue());
        assertEquals(0L, ((Number) server.records("customOrders").get(0).get("payStatus")).longValue());
    }

    @Test
    public void customFormStepsPastAClearedCount() throws Exception {
        Activity home = open(CustomMadeGoodsActivity.class, new Intent().putExtra("key_a", "客户礼品专区"));
        home.findViewById(R.id.itemLayout).performClick();
        Activity goods = AppRunner.launch(AppRunner.nextStarted());
        goods.findViewById(R.id.button2).performClick();
        Activity form = AppRunner.launch(AppRunner.nextStarted());
        EditText count = (EditText) form.findViewById(R.id.etCount);
        // With the count cleared, minus and add both leave the field empty; from a typed 2, add
        // gives 3.
        count.selectAll();
        count.getText().clear();
        form.findViewById(R.id.btn_minus).performClick();
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("", count.getText().toString());
        LoginActivityTest.type(form, R.id.etCount, "2");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void couponsByStateAndATakenOneIsOfferedAtConfirmation() throws Exception {
        Activity coupons = open(CouponsActivity.class, new Intent());
        String shown = texts(coupons);
        assertTrue(shown, shown.contains("满100元可用") && shown.contains("满30元可用"));
        // Exchanging code NEW10 adds a "满50元可用" coupon; a second exchange of the same code is
        // refused with a toast.
        LoginActivityTest.type(coupons, R.id.etCoupon, "NEW10");
        coupons.findViewById(R.id.btn_dh).performClick();
        AppRunner.settle(1500);
        assertTrue(texts(coupons).contains("满50元可用"));
        coupons.findViewById(R.id.btn_dh).performClick();
        AppRunner.settle(1000);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());

        // The usable list for key_a 6000 offers the new coupon and leaves out the "满100元可用" one.
        shown = texts(open(UsableCouponsActivity.class, new Intent().putExtra("key_a", 6000)));
        assertTrue(shown, shown.contains("满50元可用"));
        assertFalse(shown, shown.contains("满100元可用"));
    }

    /** Picks one image in the screen's image row, as the image selector answers. */
    private static void pickImage(Activity screen) throws Exception {
        // The read permission is granted before the click, so the screen goes on to start the
        // selector, whose intent nextStarted then takes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.image).performClick();
        // The result hands back a list holding one image path under outputList, as a one-item
        // ArrayList.
        shadowOf(screen).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Collections.singletonList(BoundPhoneActivityTest.image().getPath()))));
    }

    /**
     * Passes when first is shown and then either is not shown or appears after it; for example
     * "a\nb\n" with first "a" and then "b" passes, as does "a\n" alone.
     */
    private static void assertBefore(String shown, String first, String then) {
        assertTrue(shown, shown.contains(first) && (!shown.contains(then) || shown.indexOf(first) < shown.indexOf(then)));
    }

    /**
     * Scans the server's orders in order and returns the first with that orderCode, or null if
     * none has it.
     */
    private Map<String, Object> order(String code) {
        for (Map<String, Object> order : server.records("orders")) {
            if (code.equals(order.get("orderCode"))) {
                return order;
            }
        }
        return null;
    }

    /** Adds goods to the cart from its page: count steps up from one. */
    private static Activity addToCart(int goodsId, int count) throws Exception {
        // Opens the goods page with the goods id as an int extra.
        Activity page = open(GoodsInfoActivity.class, new Intent().putExtra("key_a", goodsId));
        page.findViewById(R.id.button3).performClick();
        // The count starts at 1, so btn_add is clicked count − 1 times; a count of 1 or less adds
        // no clicks.
        for (int i = 1; i < count; i++) {
            page.findViewById(R.id.btn_add).performClick();
        }
        // Confirming the choice sends the line to the server; the page stays open and is returned,
        // so callers can read its cart badge or open the cart.
        page.findViewById(R.id.confirm).performClick();
        AppRunner.settle(800);
        return page;
    }

    /** The order confirmation of one piece bought at once from the goods' page. */
    private static Activity buyNow(int goodsId) throws Exception {
        Activity page = open(GoodsInfoActivity.class, new Intent().putExtra("key_a", goodsId));
        // button4 starts a purchase at once; confirm keeps the count of 1 and opens the order
        // confirmation.
        page.findViewById(R.id.button4).performClick();
        page.findViewById(R.id.confirm).performClick();
        AppRunner.settle(800);
        return AppRunner.launch(AppRunner.nextStarted());
    }

    private static void assertCart(Activity cart, String checkout, String total) {
        // btn_js reads the checkout label with the number of checked lines, and tv_hj reads the
        // total of those lines.
        assertEquals(checkout, ((TextView) cart.findViewById(R.id.btn_js)).getText().toString());
        assertEquals(total, ((TextView) cart.findViewById(R.id.tv_hj)).getText().toString());
    }

    /** Hands what the screen opened for a result set back to the screen that opened it. */
    private static void answer(Activity opened, Intent intent, Activity opener) {
        // The result code and intent are read from the opened screen's shadow, so they must have
        // been set before this call; the opener then handles them as a result for the given
        // intent.
        shadowOf(opener).receiveResult(intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppRunner.settle(1000);
    }

    /**
     * Sets the target class on the given intent so its extras carry over; the intent passed in is
     * changed and then launched.
     */
    private static Activity open(Class<? extends Activity> type, Intent extras) throws Exception {
        return AppRunner.launch(extras.setClass(RuntimeEnvironment.getApplication(), type));
    }

    /** Clicks the view of that id around the text shown (0: the list row it is in). */
    private static void click(Activity screen, String text, int id) {
        // Looks through the whole window first, then up to 8 more times, each after scrolling
        // every list a little and a 100 ms settle.
        View view = find(screen.getWindow().getDecorView(), text);
        for (int i = 0; view == null && i < 8; i++) {
            scroll(screen.getWindow().getDecorView());
            AppRunner.settle(100);
            view = find(screen.getWindow().getDecorView(), text);
        }
        // When the text is never found, the message shows every text on the screen to help trace
        // the failure.
        assertNotNull(texts(screen), view);
        click(view, id);
    }

    private static void click(View view, int id) {
        // With id 0, climbs until the view's parent is a RecyclerView, so the row itself is
        // clicked; otherwise it climbs until an ancestor holds a view of that id and clicks that
        // view, which must lie somewhere above the text.
        while (id == 0 ? !(view.getParent() instanceof RecyclerView) : view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        (id == 0 ? view : view.findViewById(id)).performClick();
    }

    /** Scrolls each list on the screen down a little, as a user looks for a row further on. */
    private static void scroll(View view) {
        // Scrolls by half the height plus one, so even a list of height 0 moves by 1 pixel; one of
        // height 640 moves by 321.
        if (view instanceof RecyclerView) {
            view.scrollBy(0, view.getHeight() / 2 + 1);
        }
        // Goes on into the children as well, so lists nested in other lists are scrolled too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
        // The match is exact on the whole text, and the first match in depth-first child order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Puts each TextView's text on its own line, parents before children, so indexOf in
        // assertBefore follows the screen's view order.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
