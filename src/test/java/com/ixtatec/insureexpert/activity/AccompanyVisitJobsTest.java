/*
 * Drives the accompanied-visit screens through Robolectric against an in-process stub server,
 * signing in as different users and checking both what the screens show and the records the server
 * keeps. Screens hand work on through started intents: a test clicks, takes the next started
 * intent from AppRunner, launches it, and resumes the opener with returnTo. Server records carry
 * across the steps of one test, so later steps depend on earlier ones, such as a cancel made
 * before the list is reopened.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.AccompanyVisitBeen;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import static com.ixtatec.insureexpert.activity.CoachJobsTest.clickRow;
import static com.ixtatec.insureexpert.activity.CoachJobsTest.find;
import static com.ixtatec.insureexpert.activity.CoachJobsTest.open;
import static com.ixtatec.insureexpert.activity.CoachJobsTest.record;
import static com.ixtatec.insureexpert.activity.CoachJobsTest.returnTo;
import static com.ixtatec.insureexpert.activity.CoachJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accompanied visits: asking for one, paying its deposit, the agent's and the expert's lists and
 * pages; and the appointed-coaching expert list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccompanyVisitJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A server is started before every test and stopped after it in tearDown.
        server = CoachJobsTest.startApp();
    }

    @After
    public void tearDown() {
        // Logging out before the server stops clears the signed-in user held by UserManager, so
        // the next test does not start as this one's user.
        UserManager.logout();
        server.stop();
    }

    private static void signIn(String mobile, String password) throws Exception {
        // drainStarted is called right after login, before the test reads any started intent with
        // AppRunner.nextStarted.
        LoginActivityTest.login(mobile, password);
        CoachJobsTest.drainStarted();
    }

    /** On a screen that opens the city choice with this view: picks 广东, its first city, 福田区. */
    private static void chooseCity(Activity screen, int opener) throws Exception {
        screen.findViewById(opener).performClick();
        Intent started = AppRunner.nextStarted();
        // The city screen is launched from the exact intent the opener started, and that same
        // intent is passed to returnTo below.
        ChooseCityActivity city = (ChooseCityActivity) AppRunner.launch(started);
        clickRow((RecyclerView) city.findViewById(R.id.list_a), 1, 0);
        // The short settle lets the screen react to the first pick before the second list is
        // clicked.
        AppRunner.settle(200);
        clickRow((RecyclerView) city.findViewById(R.id.list_c), 1, 0);
        // The city screen finishing shows that the pick was accepted; only then is the opener
        // resumed.
        assertTrue(city.isFinishing());
        returnTo(screen, started, city);
    }

    private static long status(StubServer server, long id) {
        // The stored status is read through Number and widened to long, so it works whichever
        // numeric type the record holds.
        return ((Number) record(server, "accompanies", id).get("accompany_status")).longValue();
    }

    @Test
    public void askForAnAccompaniedVisit() throws Exception {
        // For this user, asking for a visit opens a dialog, and its confirm button starts
        // real-name identification with key_a set to true.
        signIn("13800001000", "visit100");
        NeedAccompanyVisitActivity unverified = (NeedAccompanyVisitActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), NeedAccompanyVisitActivity.class));
        unverified.findViewById(R.id.call).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(100);
        Intent identify = AppRunner.nextStarted();
        assertEquals(RealNameIdentificationActivity.class.getName(), identify.getComponent().getClassName());
        assertTrue(identify.getBooleanExtra("key_a", false));

        // After logging the first user out, a second user signs in; for this user, the call button
        // shows panel_b.
        UserManager.logout();
        signIn("13800000001", "abc123");
        NeedAccompanyVisitActivity need = (NeedAccompanyVisitActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), NeedAccompanyVisitActivity.class));
        need.findViewById(R.id.call).performClick();
        assertEquals(View.VISIBLE, need.findViewById(R.id.panel_b).getVisibility());
        need.findViewById(R.id.bd_layout).performClick();
        AccompanyVisitActivity form = (AccompanyVisitActivity) AppRunner.launch(AppRunner.nextStarted());
        // Submitting the empty form is rejected with a toast before the fields are filled one by
        // one below.
        form.findViewById(R.id.submit).performClick();
        assertEquals("请将信息编辑完整", ShadowToast.getTextOfLatestToast());

        chooseCity(form, R.id.item_dq);

        form.findViewById(R.id.item_xsms).performClick();
        Intent rewardStarted = AppRunner.nextStarted();
        RewardModelActivity reward = (RewardModelActivity) AppRunner.launch(rewardStarted);
        reward.findViewById(R.id.xsj_layout).performClick();
        Intent amountStarted = AppRunner.nextStarted();
        EditXSJActivity amount = (EditXSJActivity) AppRunner.launch(amountStarted);
        // 999 is rejected with the minimum-amount toast, and 1500 is then accepted.
        LoginActivityTest.type(amount, R.id.edit, "999");
        amount.findViewById(R.id.finish).performClick();
        assertEquals("悬赏金不能低于1000元", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(amount, R.id.edit, "1500");
        amount.findViewById(R.id.finish).performClick();
        // Results return innermost first: the amount screen answers the reward screen, which then
        // answers the form.
        returnTo(reward, amountStarted, amount);
        returnTo(form, rewardStarted, reward);

        // Turning the year back by one makes the time past, and the form refuses it with a toast.
        pickYear(form, -1);
        assertEquals("请选择未来的时间", ShadowToast.getTextOfLatestToast());
        // The wheels open at the time picked last.
        pickYear(form, 2);
        ((EditText) form.findViewById(R.id.item_pfdd).findViewById(R.id.edit_text)).setText("湖滨路 16 号");
        LoginActivityTest.type(form, R.id.desc_et, "陪同见一位企业主");
        form.findViewById(R.id.submit).performClick();

        Intent pay = AppRunner.nextStarted();
        assertEquals(AccompanyVisitChoosePayActivity.class.getName(), pay.getComponent().getClassName());
        // The form's data reaches the payment screen as JSON under key_d, and each field is
        // checked against what was entered.
        AccompanyVisitBeen visit = JSON.parseObject(pay.getStringExtra("key_d"), AccompanyVisitBeen.class);
        assertEquals("广东-深圳-福田区", visit.getAccompany_area());
        assertEquals("440304", visit.getAccompany_area_no());
        assertEquals("湖滨路 16 号", visit.getAccompany_address());
        assertEquals(0, visit.getReward_mode());
        assertEquals(1500, visit.getBounty());
        // The wheels reopen at the refused value, so -1 and then +2 lands one year ahead: a
        // current year Y goes to Y-1, then to Y+1.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, yearOf(visit.getReserve_time()));

        // A national visit takes its area and address from the address screen.
        AccompanyVisitActivity national = (AccompanyVisitActivity) open(AccompanyVisitActivity.class, "key_a", 1);
        national.findViewById(R.id.item_choose_pfdd).performClick();
        Intent addressStarted = AppRunner.nextStarted();
        EditAddressActivity address = (EditAddressActivity) AppRunner.launch(addressStarted);
        chooseCity(address, R.id.item_a);
        ((EditText) address.findViewById(R.id.item_b).findViewById(R.id.edit_text)).setText("港湾路 2 号");
        address.findViewById(R.id.right_tv).performClick();
        returnTo(national, addressStarted, address);
        // The national form shows the area and the street joined with a dash, as one line.
        assertTrue(texts(national), texts(national).contains("广东-深圳-福田区-港湾路 2 号"));
    }

    /** Opens the form's time picker and turns its year wheel by that many years. */
    private static void pickYear(Activity form, int years) {
        form.findViewById(R.id.item_yysj).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker found in the dialog is taken as the year wheel.
        NumberPicker year = findPicker(picker);
        year.setValue(year.getValue() + years);
        // find locates the confirm button by its text.
        find(picker, "确定").performClick();
    }

    private static NumberPicker findPicker(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        // The search is depth-first over the children in order. A view that is not a ViewGroup
        // ends the loop at once, and a tree with no picker gives null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            NumberPicker found = findPicker(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int yearOf(long millis) {
        // The year is read in the default time zone, the same one the expected year in the
        // assertion comes from.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }

    @Test
    public void payItsDeposit() throws Exception {
        signIn("13800000001", "abc123");
        AccompanyVisitBeen visit = new AccompanyVisitBeen();
        visit.setMode(0);
        visit.setAccompany_area("示例省-示例市-中心区");
        visit.setAccompany_area_no("110101");
        visit.setAccompany_address("中心路 1 号");
        visit.setReward_mode(0);
        visit.setBounty(1200);
        // 86400000 ms is one day, so the reservation lies in the future.
        visit.setReserve_time(System.currentTimeMillis() + 86400000L);
        visit.setDesc("陪访年金客户");
        AccompanyVisitChoosePayActivity pay = (AccompanyVisitChoosePayActivity) AppRunner.launch(new Intent(
                RuntimeEnvironment.getApplication(), AccompanyVisitChoosePayActivity.class).putExtra("key_d", JSON.toJSONString(visit)));
        assertTrue(texts(pay), texts(pay).contains("1200元"));
        // The third way to pay: the wallet's balance.
        clickRow((RecyclerView) pay.findViewById(R.id.list), 2, 0);
        assertTrue(texts(pay.findViewById(R.id.list)), texts(pay.findViewById(R.id.list)).contains("余额支付"));
        // A pay password is set first, because the wallet payment asks for it.
        CoachJobsTest.setPayPassword(server, pay, "13800000001", "135790");
        // The count taken before paying lets the test check how many visits the two attempts add.
        int before = server.records("accompanies").size();

        pay.findViewById(R.id.submit).performClick();
        CoachJobsTest.typePayPassword(ShadowDialog.getLatestDialog(), "135790");
        // With too little balance the payment fails, but the visit already exists: the first
        // record holds its description and status 0.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = server.records("accompanies").get(0);
        assertEquals("陪访年金客户", kept.get("description"));
        assertEquals(0L, ((Number) kept.get("accompany_status")).longValue());

        // Raising the balance to 2000 covers the 1200 bounty, so the second attempt succeeds.
        server.setBalance(1, 2000);
        pay.findViewById(R.id.submit).performClick();
        CoachJobsTest.typePayPassword(ShadowDialog.getLatestDialog(), "135790");
        long paid = ((Number) server.records("accompanies").get(0).get("id")).longValue();
        // The paid visit's status moves from 0 to 1, and the pay screen closes.
        assertEquals(1, status(server, paid));
        assertTrue(pay.isFinishing());
        // paying again after the failure reuses the visit it created
        assertEquals(before + 1, server.records("accompanies").size());
        Intent detail = AppRunner.nextStarted();
        assertEquals(PayDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the paid amount as text under key_c.
        assertEquals("1200元", detail.getStringExtra("key_c"));
    }

    @Test
    public void myVisitsAndTheirPages() throws Exception {
        signIn("13800000001", "abc123");
        MyAccompanyVisitActivity mine = (MyAccompanyVisitActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), MyAccompanyVisitActivity.class));
        RecyclerView list = mine.findViewById(R.id.accompany_visit_recycler);
        assertTrue(texts(list), texts(list).contains("异地客户的企业团险方案讲解"));
        // Row 1 of the agent's list opens the visit stored as record 4, whose status is checked
        // below.
        clickRow(list, 1, R.id.itemLayout);
        AccompanyVisitInfoActivity unpaid = (AccompanyVisitInfoActivity) AppRunner.launch(AppRunner.nextStarted());
        TextView right = unpaid.findViewById(R.id.right_tv);
        assertEquals("取消订单", right.getText().toString());
        // The first tap cancels the order and sets status 5. The second tap, after the page has
        // updated, closes the page.
        right.performClick();
        AppRunner.settle(1500);
        assertEquals(5, status(server, 4));
        right.performClick();
        AppRunner.settle(1500);
        assertTrue(unpaid.isFinishing());
        // A freshly launched list no longer shows the cancelled visit.
        RecyclerView reopened = ((MyAccompanyVisitActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), MyAccompanyVisitActivity.class))).findViewById(R.id.accompany_visit_recycler);
        assertFalse(texts(reopened), texts(reopened).contains("异地客户的企业团险方案讲解"));

        // Record 2's page is opened directly by its id under key_a, without going through the
        // list.
        AccompanyVisitInfoActivity underWay = (AccompanyVisitInfoActivity) open(AccompanyVisitInfoActivity.class, "key_a", 2);
        underWay.findViewById(R.id.selectResultBtn).performClick();
        // Choosing success in the result dialog sets the record's status to 4 and puts 陪访成功 on the
        // page.
        ShadowDialog.getLatestDialog().findViewById(R.id.pfcgBtn).performClick();
        AppRunner.settle(1500);
        assertEquals(4, status(server, 2));
        assertTrue(texts(underWay), texts(underWay).contains("陪访成功"));

        UserManager.logout();
        // The expert sees a different visit in the same list screen, and a row there starts the
        // expert's detail page, not the agent's.
        signIn("13800000002", "expert88");
        RecyclerView expertList = ((MyAccompanyVisitActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), MyAccompanyVisitActivity.class))).findViewById(R.id.accompany_visit_recycler);
        assertTrue(texts(expertList), texts(expertList).contains("陪同拜访老客户做保单检视"));
        clickRow(expertList, 1, R.id.itemLayout);
        assertEquals(AccompanyVisitSpecInfoActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        // The row is clicked only to check which screen it starts; record 1's page is then opened
        // directly.
        AccompanyVisitSpecInfoActivity spec = (AccompanyVisitSpecInfoActivity) open(AccompanyVisitSpecInfoActivity.class, "key_a", 1);
        // Accepting the order sets status 2 and shows the message button.
        spec.findViewById(R.id.acceptOrderBtn).performClick();
        AppRunner.settle(1500);
        assertEquals(2, status(server, 1));
        assertEquals(View.VISIBLE, spec.findViewById(R.id.sendMsgBtn).getVisibility());

        UserManager.logout();
        signIn("13800000001", "abc123");
        // Signed in as the agent again, the same record shows as accepted, so the expert's action
        // reached the agent through the server.
        AccompanyVisitInfoActivity taken = (AccompanyVisitInfoActivity) open(AccompanyVisitInfoActivity.class, "key_a", 1);
        assertTrue(texts(taken), texts(taken).contains("已接单"));
    }

    @Test
    public void appointedCoachingListsExperts() throws Exception {
        // The expert list is checked without signing in, for one expert's name from the server's
        // data.
        NeedCoachAppointActivity appoint = (NeedCoachAppointActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), NeedCoachAppointActivity.class));
        String shown = texts(appoint.findViewById(R.id.list));
        assertTrue(shown, shown.contains("周明"));
    }
}
