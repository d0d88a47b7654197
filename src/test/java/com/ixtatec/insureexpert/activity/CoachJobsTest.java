package com.ixtatec.insureexpert.activity;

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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coaching: finding a coach, asking and paying for coaching, the agent's and the expert's
 * coaching pages, the evaluation and the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UserManager.clearUser();
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800000001", "abc123");
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    static Activity open(Class<? extends Activity> screen, String key, int value) throws Exception {
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
    }

    /** Every text a view tree shows, one after another. */
    static String texts(View view) {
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
        return texts(screen.getWindow().getDecorView());
    }

    /** The record of a kind with this id as the server holds it now, or null. */
    static Map<String, Object> record(StubServer server, String kind, long id) {
        for (Map<String, Object> record : server.records(kind)) {
            if (((Number) record.get("id")).longValue() == id) {
                return record;
            }
        }
        return null;
    }

    static long progress(StubServer server, long coachId) {
        return ((Number) record(server, "coachings", coachId).get("progress")).longValue();
    }

    /** Types the digits on the pay password dialog's own keyboard. */
    static void typePayPassword(Dialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            click(dialog.findViewById(R.id.pwd_view), String.valueOf(digit));
        }
        AppRunner.settle(1500);
    }

    /** Clicks the view under root that shows exactly this text. */
    static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Presses submit on a pay screen of a user without a pay password and sets one as the app
     * asks: the code sent by SMS, then the six digits twice.
     */
    static void setPayPassword(StubServer server, Activity payScreen, String mobile, String password) throws Exception {
        payScreen.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(100);
        BoundPhoneActivity phone = (BoundPhoneActivity) AppRunner.launch(AppRunner.nextStarted());
        phone.findViewById(R.id.get_code).performClick();
        AppRunner.settle(1500);
        LoginActivityTest.type(phone, R.id.code, server.smsCode(mobile));
        phone.findViewById(R.id.next).performClick();
        SetPayPasswordActivity set = (SetPayPasswordActivity) AppRunner.launch(AppRunner.nextStarted());
        set.findViewById(R.id.password_pl_a).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), password);
        set.findViewById(R.id.password_pl_b).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), password);
        set.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        assertTrue(set.isFinishing());
    }

    /** Clicks the row at this adapter position of a list (its row layout when it has one). */
    static void clickRow(RecyclerView list, int position, int rowId) {
        list.scrollToPosition(position);
        AppRunner.settle(200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = row.findViewById(rowId);
        (target != null ? target : row).performClick();
    }

    @Test
    public void findACoach() throws Exception {
        NeedCoachActivity find = (NeedCoachActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), NeedCoachActivity.class));
        RecyclerView list = find.findViewById(R.id.list);
        assertTrue(texts(list), texts(list).contains("周明"));
        // The first row under the header: its coaching link.
        clickRow(list, 1, R.id.fd_tv);
        Intent coachIntent = AppRunner.nextStarted();
        assertEquals(2, coachIntent.getIntExtra("key_a", 0));
        CoachActivity coach = (CoachActivity) AppRunner.launch(coachIntent);
        String shown = texts(coach);
        assertTrue(shown, shown.contains("5000积分") && shown.contains("4.5") && shown.contains("(2)"));
        assertTrue(shown, shown.contains("先保大人再保孩子，讲得很透。"));
    }

    @Test
    public void payForIt() throws Exception {
        CoachActivity coach = (CoachActivity) open(CoachActivity.class, "key_a", 2);
        coach.findViewById(R.id.bottom_layout).performClick();
        NeedCoachGrabActivity ask = (NeedCoachGrabActivity) AppRunner.launch(AppRunner.nextStarted());
        LoginActivityTest.type(ask, R.id.edit_tv, "如何讲清年金险的领取方式？");
        ask.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        Map<String, Object> kept = server.records("coachings").get(0);
        assertEquals("如何讲清年金险的领取方式？", kept.get("content"));
        long id = ((Number) kept.get("id")).longValue();

        PayForCoachActivity pay = (PayForCoachActivity) AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(pay), texts(pay).contains("订单总价: 5000积分"));
        setPayPassword(server, pay, "13800000001", "246810");

        pay.findViewById(R.id.submit).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), "246810");
        assertEquals("积分不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(0, progress(server, id));

        server.setBalance(1, 6000);
        pay.findViewById(R.id.submit).performClick();
        typePayPassword(ShadowDialog.getLatestDialog(), "246810");
        assertEquals(1, progress(server, id));
        PayDetailActivity detail = (PayDetailActivity) AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(detail), texts(detail).contains("5000积分"));
        detail.findViewById(R.id.look_tv).performClick();
        CoachInfoActivity info = (CoachInfoActivity) AppRunner.launch(AppRunner.nextStarted());
        assertTrue(texts(info), texts(info).contains("待接单"));
    }

    @Test
    public void myCoachings() throws Exception {
        MyCoachActivity mine = (MyCoachActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MyCoachActivity.class));
        RecyclerView list = mine.findViewById(R.id.coach_recycler);
        assertTrue(texts(list), texts(list).contains("客户投保后想退保，怎么沟通？"));
        clickRow(list, 0, R.id.itemLayout);
        Intent detail = AppRunner.nextStarted();
        assertEquals(CoachInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("key_a", 0));

        UserManager.logout();
        LoginActivityTest.login("13800000002", "expert88");
        MyCoachActivity expert = (MyCoachActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MyCoachActivity.class));
        RecyclerView specList = expert.findViewById(R.id.coach_recycler);
        assertTrue(texts(specList), texts(specList).contains("客户投保后想退保，怎么沟通？"));
        clickRow(specList, 0, R.id.itemLayout);
        assertEquals(CoachSpecInfoActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }
}
