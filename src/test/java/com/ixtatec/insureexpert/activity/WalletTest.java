package com.ixtatec.insureexpert.activity;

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
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ItemA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet of a signed-in user: its balance and points, top-ups of money and points, and the
 * particulars with their trading records.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800001300", "wallet13");
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Clicks a view and opens the screen that the click starts. */
    static Activity follow(View view) throws Exception {
        view.performClick();
        AppRunner.settle(300);
        return AppRunner.launch(AppRunner.nextStarted());
    }

    static View row(Activity screen, int list, int index) {
        return row(screen.getWindow().getDecorView(), list, index);
    }

    static View row(View screen, int list, int index) {
        RecyclerView rows = screen.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2000);
        return rows.getChildAt(index);
    }

    static String shown(Activity screen) {
        return MainActivityTest.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void walletShowsTheBalanceAndPointsTheServerHolds() throws Exception {
        Activity wallet = open(BurseActivity.class);
        assertEquals("￥0.00", ((TextView) wallet.findViewById(R.id.ye_tv)).getText().toString());
        assertEquals("0", ((ItemA) wallet.findViewById(R.id.item_jf)).getRightText());

        server.setBalance(1300, 88.5);
        wallet = open(BurseActivity.class);
        assertEquals("￥88.50", ((TextView) wallet.findViewById(R.id.ye_tv)).getText().toString());
    }

    @Test
    public void topUpKeepsAnUnpaidOrderAndRefusesNoAmount() throws Exception {
        Activity topUp = follow(open(BurseActivity.class).findViewById(R.id.item_cz));
        EditText amount = topUp.findViewById(R.id.edit);
        topUp.findViewById(R.id.submit).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        topUp.findViewById(R.id.submit).performClick();
        assertEquals("充值金额不能小于0.01", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("recharges").isEmpty());

        amount.setText("25");
        topUp.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        List<Map<String, Object>> orders = server.records("recharges");
        assertEquals(1, orders.size());
        assertEquals(25.0, ((Number) orders.get(0).get("amount")).doubleValue(), 0);
        assertEquals(0, ((Number) orders.get(0).get("payStatus")).intValue());
        assertEquals("网络连接出错", ShadowToast.getTextOfLatestToast());
        assertFalse(topUp.isFinishing());
    }

    @Test
    public void pointsBoughtFromTheBalanceLowerItAndRaiseThePoints() throws Exception {
        server.setBalance(1300, 50);
        Activity packages = follow(open(BurseActivity.class).findViewById(R.id.item_jf));
        assertTrue(shown(packages).contains("100积分\n10元"));
        Activity pay = follow(row(packages, R.id.list, 0));
        assertTrue(shown(pay).contains("10元"));
        View balance = row(pay, R.id.list, 2);
        assertTrue(MainActivityTest.texts(balance).contains("￥50.0"));
        balance.performClick();
        pay.findViewById(R.id.submit).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        for (char digit : "135790".toCharArray()) {
            withText(password.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        AppRunner.settle(1500);
        assertTrue(pay.isFinishing());

        Activity wallet = open(BurseActivity.class);
        assertEquals("￥40.00", ((TextView) wallet.findViewById(R.id.ye_tv)).getText().toString());
        assertEquals("100", ((ItemA) wallet.findViewById(R.id.item_jf)).getRightText());
    }

    @Test
    public void particularsListTheMoneyAndPointRecordsAndOpenTheirTradingRecord() throws Exception {
        Activity particulars = follow(open(BurseActivity.class).findViewById(R.id.right_tv));
        assertTrue(shown(particulars).contains("余额充值"));
        Activity record = follow(row(particulars, R.id.recyclerView, 1));
        String trade = shown(record);
        assertTrue(trade, trade.contains("CZ1301") && trade.contains("50.00") && trade.contains("支付宝"));

        particulars.findViewById(R.id.rightRadio).performClick();
        AppRunner.settle(1000);
        assertTrue(shown(particulars).contains("每日签到"));
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
