/*
 * Drives the wallet screens under Robolectric against the `server` field, whose balance the tests
 * set and whose recharge records they read back. Each test opens the wallet, follows a clicked
 * item to the next activity and acts there. It then calls AppRunner.settle so pending replies
 * arrive before it checks toasts, shown text or server records. Both points-payment tests go
 * through payFromBalance, which picks the balance row, submits and types a password on the dialog
 * keypad.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.ItemA;

import org.junit.Test;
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
public class WalletTest extends SignedInScreens {
    @Test
    public void walletShowsTheBalanceAndPointsTheServerHolds() throws Exception {
        Activity wallet = open(BurseActivity.class);
        // Before any setBalance call, the wallet shows ￥0.00 and zero points.
        assertEquals("￥0.00", ((TextView) wallet.findViewById(R.id.ye_tv)).getText().toString());
        assertEquals("0", ((ItemA) wallet.findViewById(R.id.item_jf)).getRightText());

        server.setBalance(1300, 88.5);
        // The check runs on a newly opened wallet, and 88.5 is shown with two decimals as ￥88.50.
        wallet = open(BurseActivity.class);
        assertEquals("￥88.50", ((TextView) wallet.findViewById(R.id.ye_tv)).getText().toString());
    }

    @Test
    public void topUpKeepsAnUnpaidOrderAndRefusesNoAmount() throws Exception {
        Activity topUp = follow(open(BurseActivity.class).findViewById(R.id.item_cz));
        EditText amount = topUp.findViewById(R.id.edit);
        // An empty field and then zero are each refused with their own toast, and no recharge
        // order reaches the server.
        topUp.findViewById(R.id.submit).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        topUp.findViewById(R.id.submit).performClick();
        assertEquals("充值金额不能小于0.01", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("recharges").isEmpty());

        amount.setText("25");
        topUp.findViewById(R.id.submit).performClick();
        // An amount of 25 leaves exactly one order of 25.0 with payStatus 0, while the screen
        // shows the network-error toast and stays open.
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
        // With a balance of 50, the first package sells 100 points for 10 yuan, and row 2 of the
        // pay list is the balance at ￥50.0.
        assertTrue(shown(packages).contains("100积分\n10元"));
        Activity pay = follow(row(packages, R.id.list, 0));
        assertTrue(shown(pay).contains("10元"));
        assertTrue(MainActivityTest.texts(row(pay, R.id.list, 2)).contains("￥50.0"));
        payFromBalance(pay, "135790");
        assertTrue(pay.isFinishing());

        Activity wallet = open(BurseActivity.class);
        // The price comes off the balance, so 50 minus 10 shows as ￥40.00, and the points go from
        // 0 to 100.
        assertEquals("￥40.00", ((TextView) wallet.findViewById(R.id.ye_tv)).getText().toString());
        assertEquals("100", ((ItemA) wallet.findViewById(R.id.item_jf)).getRightText());
        Activity particulars = follow(wallet.findViewById(R.id.right_tv));
        assertTrue(shown(particulars).contains("购买100积分\n"));
        // rightRadio switches the particulars from money records to point records, which appear
        // only after settle.
        particulars.findViewById(R.id.rightRadio).performClick();
        AppRunner.settle(1000);
        assertTrue(shown(particulars).contains("积分充值\n"));
    }

    /** Picks the balance as the way to pay, submits and types the pay password. */
    private static void payFromBalance(Activity pay, String password) {
        // Row 2 is the balance option, as the ￥50.0 check shows; the keypad is the latest dialog
        // after submit, and each digit key is found by its label.
        row(pay, R.id.list, 2).performClick();
        pay.findViewById(R.id.submit).performClick();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (char digit : password.toCharArray()) {
            withText(keyboard.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        // Waits for the payment reply so callers can check the toast and isFinishing.
        AppRunner.settle(1500);
    }

    @Test
    public void aRefusedPointsPaymentKeepsItsOrderForTheNextTry() throws Exception {
        server.setBalance(1300, 5);
        Activity pay = follow(row(follow(open(BurseActivity.class).findViewById(R.id.item_jf)), R.id.list, 0));
        // A balance of 5 is below the 10 yuan price: the wrong password is refused first, then the
        // accepted one meets the low balance, and one unpaid order remains.
        payFromBalance(pay, "000000");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        payFromBalance(pay, "135790");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        List<Map<String, Object>> orders = server.records("recharges");
        assertEquals(1, orders.size());
        assertEquals(0, ((Number) orders.get(0).get("payStatus")).intValue());

        // At 12 the retry from the same screen succeeds and the count stays at 1, so the existing
        // order is paid rather than a second one created.
        server.setBalance(1300, 12);
        payFromBalance(pay, "135790");
        assertTrue(pay.isFinishing());
        assertEquals(1, server.records("recharges").size());
    }

    @Test
    public void particularsListTheMoneyAndPointRecordsAndOpenTheirTradingRecord() throws Exception {
        Activity particulars = follow(open(BurseActivity.class).findViewById(R.id.right_tv));
        assertTrue(shown(particulars).contains("余额充值"));
        // Row 2 opens a trading record that must hold CZ1301, 50.00 and the payment method; the
        // message argument prints the whole text if the check fails.
        Activity record = follow(row(particulars, R.id.recyclerView, 2));
        String trade = shown(record);
        assertTrue(trade, trade.contains("CZ1301") && trade.contains("50.00") && trade.contains("支付宝"));

        particulars.findViewById(R.id.rightRadio).performClick();
        AppRunner.settle(1000);
        assertTrue(shown(particulars).contains("每日签到"));
    }
}
