/*
 * Robolectric tests of coaching, driven through the screens as an agent (13800000001) and as an
 * expert (13800000002). Each test starts the stub server and the start screen, signs in as the
 * agent, and drains the intents that startup left behind. Each test then reads them one by one
 * with AppRunner.nextStarted. The static helpers read screen texts, find records in the server,
 * press list rows and type on the pay password keyboard. Each test launches screens with record
 * ids under key_a. It checks both what the screens show and how the server's coachings,
 * coachComments and progress values change.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.im.session.activity.IMP2PMessageActivity;
import com.ixtatec.insureexpert.im.session.activity.MessageHistoryActivity;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.HotTagView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * Coaching: finding a coach, asking and paying for coaching, the agent's and the expert's
 * coaching pages, the evaluation and the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachJobsTest {
    /**
     * One stub server per test, started in setUp through startApp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startApp();
        // Every test begins signed in as the agent; tests that need the expert sign out and sign
        // in again.
        LoginActivityTest.login("13800000001", "abc123");
        // Drains the intents the sign-in started, so the first nextStarted in a test returns that
        // test's own screen.
        drainStarted();
    }

    /** Starts the server and the app, nobody signed in, as the start leaves it. */
    static StubServer startApp() throws Exception {
        // Clears any stored user first, so startup runs with nobody signed in.
        UserManager.clearUser();
        StubServer server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // Discards what startup launched, so later nextStarted calls see only intents started
        // after this point.
        drainStarted();
        return server;
    }

    /** Forgets the screens started so far (the start's home, guide and permission screens). */
    static void drainStarted() {
        // Each nextStarted call takes one intent, so the loop reads them until none is left and
        // null comes back.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /**
     * Launches a screen with a single int extra; the tests pass key_a with the id of a coaching or
     * an expert.
     */
    static Activity open(Class<? extends Activity> screen, String key, int value) throws Exception {
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
    }

    /** Every text a view tree shows, one after another. */
    static String texts(View view) {
        // A TextView, including buttons and edit fields, gives its text plus a separator: a layout
        // holding "A" and "B" yields "A|B|". Other views that are not groups give an empty string,
        // and groups join their children's texts in child order.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static String texts(Activity screen) {
        // The decor view covers the whole window, so titles and bars are included with the
        // content.
        return texts(screen.getWindow().getDecorView());
    }

    /** The record of a kind with this id as the server holds it now, or null. */
    static Map<String, Object> record(StubServer server, String kind, long id) {
        // Searches the records linearly and returns the first whose id matches. The id is compared
        // through Number.longValue, so an Integer or a Long id both match.
        for (Map<String, Object> record : server.records(kind)) {
            if (((Number) record.get("id")).longValue() == id) {
                return record;
            }
        }
        // Null means the server no longer holds the record, which the deletion check relies on.
        return null;
    }

    static long progress(StubServer server, long coachId) {
        // Progress values the tests expect: 0 unpaid, 1 paid, 2 taken by the expert, 3 in
        // coaching, 5 cancelled, 6 after a refund request. A missing record makes this throw
        // instead of returning a value.
        return ((Number) record(server, "coachings", coachId).get("progress")).longValue();
    }

    /** Hands the result a screen finished with back to the one that started it for a result. */
    static void returnTo(Activity opener, Intent started, Activity screen) {
        // The opener must be the activity that started the screen, with the same intent; the
        // screen's result code and data are passed on.
        shadowOf(opener).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Types the digits on the pay password dialog's own keyboard. */
    static void typePayPassword(Dialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit is a key found by its exact text inside pwd_view, pressed in order; a key
            // that is missing makes find return null.
            find(dialog.findViewById(R.id.pwd_view), String.valueOf(digit)).performClick();
        }
        // Settles once after the last digit, giving a full password time to be checked by the
        // server.
        AppRunner.settle(1500);
    }

    /** The text view under root that shows exactly this text, or null. */
    static TextView find(View root, String text) {
        // Compares the full text exactly, so "5" does not match "50". The search is depth first
        // and returns the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition makes any view that is not a group skip the
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Presses submit on a pay screen of a user without a pay password and sets one as the app
     * asks: the code sent by SMS, then the six digits twice.
     */
    static void setPayPassword(StubServer server, Activity payScreen, String mobile, String password) throws Exception {
        payScreen.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(100);
        // The same screen as sign-up serves to check the phone by SMS here, taking the code the
        // server sent to mobile.
        BoundPhoneActivity phone = (BoundPhoneActivity) AppRunner.launch(AppRunner.nextStarted());
        phone.findViewById(R.id.get_code).performClick();
        AppRunner.settle(1500);
        LoginActivityTest.type(phone, R.id.code, server.smsCode(mobile));
        phone.findViewById(R.id.next).performClick();
        SetPayPasswordActivity set = (SetPayPasswordActivity) AppRunner.launch(AppRunner.nextStarted());
        // Each of the two password fields opens the digit keyboard dialog, and the same password
        // is typed into both.
        set.findViewById(R.id.password_pl_a).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), password);
        set.findViewById(R.id.password_pl_b).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), password);
        set.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        // Submitting two matching passwords closes the screen.
        assertTrue(set.isFinishing());
    }

    /**
     * Clicks the row at this adapter position of a list (its view with rowId when it has one); an
     * XRecyclerView's first row is its refresh header.
     */
    static void clickRow(RecyclerView list, int position, int rowId) {
        // Scrolling first lets the holder exist before it is looked up by position.
        list.scrollToPosition(position);
        AppRunner.settle(200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Tests pass 0 as rowId to click the whole row; a row with no child of that id is clicked
        // itself.
        View target = row.findViewById(rowId);
        (target != null ? target : row).performClick();
    }

    @Test
    public void findACoach() throws Exception {
        NeedCoachActivity find = (NeedCoachActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), NeedCoachActivity.class));
        RecyclerView list = find.findViewById(R.id.list);
        // The list must name the expert 周明 among the coaches.
        assertTrue(texts(list), texts(list).contains("周明"));
        // The first row under the refresh header and the top row opens the expert's page, its
        // coaching link the coaching screen.
        clickRow(list, 2, 0);
        // The expert's page receives expert 2 as key_a.
        assertEquals(2, AppRunner.nextStarted().getIntExtra("key_a", 0));
        clickRow(list, 2, R.id.fd_tv);
        Intent coachIntent = AppRunner.nextStarted();
        assertEquals(2, coachIntent.getIntExtra("key_a", 0));
        CoachActivity coach = (CoachActivity) AppRunner.launch(coachIntent);
        String shown = texts(coach);
        // The coaching screen shows the price in points, the rating 4.5 and the count (2), and
        // below them an earlier evaluation.
        assertTrue(shown, shown.contains("5000积分") && shown.contains("4.5") && shown.contains("(2)"));
        assertTrue(shown, shown.contains("思路很实用，下次还找周老师。"));
    }

    @Test
    public void askForCoaching() throws Exception {
        MainActivity main = (MainActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        drainStarted();
        // The home's own menu button, beside the tabs (the tabs hold views with that id too).
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.id_viewpager).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // Every child of that frame with the fab id is pressed, which leaves out the tabs'
            // views with the same id.
            if (frame.getChildAt(i).getId() == R.id.fab) {
                frame.getChildAt(i).performClick();
            }
        }
        AppRunner.settle(200);
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "快速辅导");
        // Climbs from the text to the nearest ancestor that has a click listener, because the
        // dialog's listener sits on the item, not on its label.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        NeedCoachGrabActivity ask = (NeedCoachGrabActivity) AppRunner.launch(AppRunner.nextStarted());
        LoginActivityTest.type(ask, R.id.edit_tv, "客户说再考虑考虑怎么办？");
        ask.findViewById(R.id.submit).performClick();
        // Checks run in this order: the description, then the expert level, then the question
        // type.
        assertEquals("请选择专家等级", ShadowToast.getTextOfLatestToast());
        ask.findViewById(R.id.item_b).performClick();
        ask.findViewById(R.id.submit).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // The server still holds its six coachings, so the refused submits stored nothing.
        assertEquals(6, server.records("coachings").size());

        ((HotTagView) ask.findViewById(R.id.tags)).getTagView(1).performClick();
        ask.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        Map<String, Object> kept = server.records("coachings").get(0);
        assertEquals("客户说再考虑考虑怎么办？", kept.get("content"));
        assertEquals("客户异议", kept.get("problemname"));
        assertEquals(2L, ((Number) kept.get("expert_type")).longValue());
        // The screen started after a successful submit receives 2000 under key_a.
        assertEquals(2000, AppRunner.nextStarted().getIntExtra("key_a", 0));
    }

    @Test
    public void payForIt() throws Exception {
        // Coaching is asked for from expert 2's coaching screen; its bottom bar opens the question
        // screen.
        CoachActivity coach = (CoachActivity) open(CoachActivity.class, "key_a", 2);
        coach.findViewById(R.id.bottom_layout).performClick();
        NeedCoachGrabActivity ask = (NeedCoachGrabActivity) AppRunner.launch(AppRunner.nextStarted());
        ask.findViewById(R.id.submit).performClick();
        assertEquals("请您描述下您的问题", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(ask, R.id.edit_tv, "如何讲清年金险的领取方式？");
        ask.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        Map<String, Object> kept = server.records("coachings").get(0);
        assertEquals("如何讲清年金险的领取方式？", kept.get("content"));
        // The id of the new coaching, used to follow its progress through payment.
        long id = ((Number) kept.get("id")).longValue();

        PayForCoachActivity pay = (PayForCoachActivity) AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(pay), texts(pay).contains("订单总价: 5000积分"));
        // The agent has no pay password yet, so one is set before the first payment.
        setPayPassword(server, pay, "13800000001", "246810");
        pay.findViewById(R.id.submit).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), "246810");
        assertEquals("积分不足，请先充值", ShadowToast.getTextOfLatestToast());
        // Paying without enough points fails and the coaching stays unpaid.
        assertEquals(0, progress(server, id));

        // Short of points, the user buys them on the top-up screen, paid from the balance the test sets.
        server.setBalance(1, 600);
        pay.findViewById(R.id.item_b).performClick();
        // The top-up and buying intents are kept, so each result can be handed back to its opener.
        Intent topUpStarted = AppRunner.nextStarted();
        IntegralTopUpActivity topUp = (IntegralTopUpActivity) AppRunner.launch(topUpStarted);
        // Position 2 is the first real row, because position 1 is the refresh header, in both
        // lists.
        clickRow((RecyclerView) topUp.findViewById(R.id.list), 2, 0);
        Intent buyStarted = AppRunner.nextStarted();
        Activity buy = AppRunner.launch(buyStarted);
        clickRow((RecyclerView) buy.findViewById(R.id.list), 2, 0);
        buy.findViewById(R.id.submit).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), "246810");
        // Results go back from the inside out: buying to top-up first, then top-up to the pay
        // screen.
        returnTo(topUp, buyStarted, buy);
        returnTo(pay, topUpStarted, topUp);
        AppRunner.settle(1000);
        // After the purchase the pay screen shows 5000 points, enough for the 5000-point order.
        assertTrue(texts(pay), texts(pay).contains("积分余额: 5000积分"));

        pay.findViewById(R.id.submit).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), "246810");
        // The second payment marks the coaching as paid, progress 1, and opens the payment detail.
        assertEquals(1, progress(server, id));
        PayDetailActivity detail = (PayDetailActivity) AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(detail), texts(detail).contains("5000积分"));
        detail.findViewById(R.id.look_tv).performClick();
        CoachInfoActivity info = (CoachInfoActivity) AppRunner.launch(AppRunner.nextStarted());
        // A paid coaching not yet taken by an expert shows 待接单.
        assertTrue(texts(info), texts(info).contains("待接单"));
    }

    @Test
    public void myCoachings() throws Exception {
        MyCoachActivity mine = (MyCoachActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MyCoachActivity.class));
        RecyclerView list = mine.findViewById(R.id.coach_recycler);
        assertTrue(texts(list), texts(list).contains("客户投保后想退保，怎么沟通？"));
        // Row 1 is the first coaching under the header; for the agent it opens CoachInfoActivity
        // with coaching 6.
        clickRow(list, 1, R.id.itemLayout);
        Intent detail = AppRunner.nextStarted();
        assertEquals(CoachInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("key_a", 0));

        UserManager.logout();
        // The expert sees the same coaching in the same list, but the row opens the expert's page
        // instead.
        LoginActivityTest.login("13800000002", "expert88");
        MyCoachActivity expert = (MyCoachActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MyCoachActivity.class));
        RecyclerView specList = expert.findViewById(R.id.coach_recycler);
        assertTrue(texts(specList), texts(specList).contains("客户投保后想退保，怎么沟通？"));
        clickRow(specList, 1, R.id.itemLayout);
        assertEquals(CoachSpecInfoActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void coachingPageStartsCancelsRemovesAndRefunds() throws Exception {
        // Coaching 3 has been taken but not started, so the start button is visible.
        CoachInfoActivity taken = (CoachInfoActivity) open(CoachInfoActivity.class, "key_a", 3);
        assertEquals(View.VISIBLE, taken.findViewById(R.id.startCoachBtn).getVisibility());
        taken.findViewById(R.id.startCoachBtn).performClick();
        AppRunner.settle(1500);
        // Starting moves it to progress 3 and opens the chat.
        assertEquals(3, progress(server, 3));
        assertTrue(texts(taken), texts(taken).contains("辅导中"));
        Intent firstChat = AppRunner.nextStarted();
        assertEquals(IMP2PMessageActivity.class.getName(), firstChat.getComponent().getClassName());
        // Only the first start passes an anchor extra, which carries the question into the chat.
        assertTrue(firstChat.hasExtra("anchor"));
        // A running coaching opens its chat again, without sending its question a second time.
        taken.findViewById(R.id.startCoachBtn).performClick();
        AppRunner.settle(1500);
        Intent again = AppRunner.nextStarted();
        assertEquals(IMP2PMessageActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(again.hasExtra("anchor"));

        CoachInfoActivity unpaid = (CoachInfoActivity) open(CoachInfoActivity.class, "key_a", 4);
        TextView right = unpaid.findViewById(R.id.right_tv);
        // The right button of the unpaid coaching 4 first cancels it, setting progress 5, then
        // reads 删除订单 and deletes it.
        assertEquals("取消订单", right.getText().toString());
        right.performClick();
        AppRunner.settle(1500);
        assertEquals(5, progress(server, 4));
        assertEquals("删除订单", right.getText().toString());
        right.performClick();
        AppRunner.settle(1500);
        assertTrue(unpaid.isFinishing());
        // After deletion the screen closes and the server no longer holds coaching 4.
        assertEquals(null, record(server, "coachings", 4));

        CoachInfoActivity done = (CoachInfoActivity) open(CoachInfoActivity.class, "key_a", 5);
        done.findViewById(R.id.refundView).performClick();
        CoachRefundActivity refund = (CoachRefundActivity) AppRunner.launch(AppRunner.nextStarted());
        refund.findViewById(R.id.submitBtn).performClick();
        // A refund request with neither a reason tag nor extra text is refused with this toast.
        assertEquals("申请理由或者还有补充至少有一个不能为空", ShadowToast.getTextOfLatestToast());
        HotTagView tags = refund.findViewById(R.id.tags);
        // The tag's text is read before clicking, so it can be found in the stored refund_content.
        String reason = tags.getTagView(0).getText().toString();
        tags.getTagView(0).performClick();
        LoginActivityTest.type(refund, R.id.supplementEt, "专家迟到了十分钟");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Row 0 of the image list is the add-image cell; the permission granted above lets it open
        // the selector.
        clickRow((RecyclerView) refund.findViewById(R.id.addImgRecyclerView), 0, R.id.image);
        shadowOf(refund).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent()
                .putExtra("outputList", new ArrayList<>(Collections.singletonList(BoundPhoneActivityTest.image().getPath()))));
        refund.findViewById(R.id.submitBtn).performClick();
        AppRunner.settle(3000);
        assertTrue(refund.isFinishing());
        Map<String, Object> kept = record(server, "coachings", 5);
        // The refund request moves coaching 5 to progress 6, storing both texts and the URL of an
        // uploaded image.
        assertEquals(6L, ((Number) kept.get("progress")).longValue());
        assertTrue(kept.toString(), kept.get("refund_content").toString().contains(reason)
                && kept.get("refund_content").toString().contains("专家迟到了十分钟"));
        assertTrue(kept.toString(), kept.get("refund_imgs").toString().contains("/upload/"));
    }

    @Test
    public void evaluateACoachingAndReadIt() throws Exception {
        CoachInfoActivity done = (CoachInfoActivity) open(CoachInfoActivity.class, "key_a", 5);
        TextView comment = done.findViewById(R.id.commentView);
        assertEquals("去评价", comment.getText().toString());
        comment.performClick();
        CoachToEvaluateActivity evaluate = (CoachToEvaluateActivity) AppRunner.launch(AppRunner.nextStarted());
        evaluate.findViewById(R.id.submitBtn).performClick();
        assertEquals("专家评价或者还有补充至少有一个不能为空", ShadowToast.getTextOfLatestToast());
        // The refused evaluation added nothing to the two stored comments.
        assertEquals(2, server.records("coachComments").size());

        ViewGroup stars = evaluate.findViewById(R.id.ratingBar);
        // Star child 3 is the fourth star, shown later as 4分.
        stars.getChildAt(3).performClick();
        LoginActivityTest.type(evaluate, R.id.supplementEt, "讲得很实在");
        evaluate.findViewById(R.id.submitBtn).performClick();
        AppRunner.settle(1500);
        assertTrue(evaluate.isFinishing());

        // A newly opened coaching 5 reads 已评价, and its button opens the stored evaluation.
        comment = open(CoachInfoActivity.class, "key_a", 5).findViewById(R.id.commentView);
        assertEquals("已评价", comment.getText().toString());
        comment.performClick();
        CoachEvaluateInfoActivity read = (CoachEvaluateInfoActivity) AppRunner.launch(AppRunner.nextStarted());
        String shown = texts(read);
        assertTrue(shown, shown.contains("4分") && shown.contains("讲得很实在"));
    }

    @Test
    public void expertTakesACoaching() throws Exception {
        UserManager.logout();
        LoginActivityTest.login("13800000002", "expert88");
        CoachSpecInfoActivity spec = (CoachSpecInfoActivity) open(CoachSpecInfoActivity.class, "key_a", 2);
        TextView take = spec.findViewById(R.id.expertStatusView);
        assertEquals("接单", take.getText().toString());
        take.performClick();
        AppRunner.settle(1500);
        // Taking coaching 2 sets progress 2, and the button changes to the waiting text.
        assertEquals(2, progress(server, 2));
        assertEquals("等待用户相应...", take.getText().toString());

        UserManager.logout();
        LoginActivityTest.login("13800000001", "abc123");
        CoachInfoActivity agent = (CoachInfoActivity) open(CoachInfoActivity.class, "key_a", 2);
        // Back as the agent, coaching 2 names the expert, shows 已接单 and offers the start button.
        assertTrue(texts(agent), texts(agent).contains("周明") && texts(agent).contains("已接单"));
        assertEquals(View.VISIBLE, agent.findViewById(R.id.startCoachBtn).getVisibility());
    }

    @Test
    public void chatAboutACoaching() throws Exception {
        CoachInfoActivity taken = (CoachInfoActivity) open(CoachInfoActivity.class, "key_a", 3);
        taken.findViewById(R.id.startCoachBtn).performClick();
        AppRunner.settle(1500);
        // The chat opened by the start button holds the coaching's question, and the typed message
        // appears after sending.
        IMP2PMessageActivity chat = (IMP2PMessageActivity) AppRunner.launch(AppRunner.nextStarted());
        LoginActivityTest.type(chat, R.id.message_input_et, "请问怎么开场比较自然？");
        chat.findViewById(R.id.message_send_btn).performClick();
        AppRunner.settle(500);
        String shown = texts(chat);
        assertTrue(shown, shown.contains("第一次见高端客户要准备什么？") && shown.contains("请问怎么开场比较自然？"));

        // A finished coaching with the same expert opens the record of their chat.
        open(CoachInfoActivity.class, "key_a", 5).findViewById(R.id.coachInfoBtn).performClick();
        MessageHistoryActivity history = (MessageHistoryActivity) AppRunner.launch(AppRunner.nextStarted());
        // The history opened from the finished coaching 5 must include the message sent in this
        // test's chat.
        assertTrue(texts(history), texts(history).contains("请问怎么开场比较自然？"));
    }
}
