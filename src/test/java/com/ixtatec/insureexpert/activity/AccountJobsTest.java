/*
 * Drives the app's account screens end to end under Robolectric against a StubServer: WeChat and
 * QQ sign-in, binding and changing a mobile, pay and login passwords, bound accounts, feedback,
 * update checks, notices, the daily sign-in, profile edits, real-name identification and settings.
 * Each test clicks real views, lets requests finish with AppRunner.settle, then checks the screen,
 * the latest toast or dialog, the UserManager session and the records the server kept. Moving
 * between screens goes through AppRunner.nextStarted, which yields the next started intent or
 * null, and AppRunner.launch, which opens it. Results are handed back by hand through returnTo.
 * setUp and tearDown bracket every test with a cleared session and a fresh server.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import unnamed.AppApi;
import com.ixtatec.insureexpert.helper.NotifySettings;
import com.ixtatec.insureexpert.helper.OnLoginListener;
import com.ixtatec.insureexpert.helper.WxLoginHelper;
import com.ixtatec.insureexpert.view.ItemA;
import com.ixtatec.insureexpert.view.ItemB;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.ixtatec.insureexpert.activity.LoginActivityTest.serverUser;
import static com.ixtatec.insureexpert.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account side from the start: third-party sign-in, the bound mobile and accounts, the
 * passwords, the notices, today's task and the daily sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Started in setUp and stopped in tearDown; tests read issued SMS codes and stored records
     * from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clears any session a previous test left, so StartActivity runs with no signed-in user.
        UserManager.clearUser();
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // Drains every intent StartActivity started, so a test's first nextStarted call sees only
        // what the test itself triggers; without this, open and the asserts on started intents
        // would pick up the start screen's navigation.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        // Ends any session the test opened before the server goes away.
        UserManager.logout();
        server.stop();
    }

    /**
     * Clicks the view and opens the screen that click started; callers rely on the click starting
     * one, since otherwise launch is handed the null from nextStarted.
     */
    static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return AppRunner.launch(AppRunner.nextStarted());
    }

    /** Sends the code to the number on a BoundPhoneActivity and types it in. */
    static void codeFor(StubServer server, Activity screen, String mobile) {
        type(screen, R.id.phone, mobile);
        screen.findViewById(R.id.get_code).performClick();
        // The code is read only after the request has had time to complete, so smsCode returns the
        // code issued for that number.
        AppRunner.settle(1000);
        type(screen, R.id.code, server.smsCode(mobile));
    }

    /**
     * A WeChat sign-in that completes (it can't here: WeChat isn't installed) reports the account
     * to the login screen's listener, as WxLoginHelper does.
     */
    private LoginActivity wechatSignsIn(String openId) {
        // Built directly rather than through AppRunner, then the private helper's listener is
        // called as a completed WeChat authorization would; the union id is "union-" plus the open
        // id, e.g. wx-openid-700 gives union-wx-openid-700.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Object helper = ReflectionHelpers.getField(login, "wxLoginHelper");
        ((OnLoginListener) ReflectionHelpers.getField(helper, "loginListener")).onLogin("union-" + openId, openId);
        // Gives the listener's server call time to finish; the caller then checks whether the
        // screen finished (known account) or started the mobile-binding screen (new account).
        AppRunner.settle(2000);
        return login;
    }

    @Test
    public void signInWithQqAndWechat() throws Exception {
        LoginActivity login = (LoginActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // With no qq.openid property set, the QQ sign-in fails and the failure toast shows.
        login.findViewById(R.id.qq_icon).performClick();
        assertEquals("QQ授权失败", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.wx_icon).performClick();
        AppRunner.settle(500);
        // WeChat is absent, so pressing its icon starts no screen and leaves the login screen
        // open.
        assertNull(AppRunner.nextStarted());
        assertFalse(login.isFinishing());

        // This open id belongs to an existing account, so the login screen finishes and the
        // session carries that account's mobile.
        assertTrue(wechatSignsIn("wx-openid-700").isFinishing());
        assertEquals("13800000700", UserManager.getCurrentUser().getMobile());
        // Logs out so the next sign-in is handled from no session.
        UserManager.logout();

        // An open id with no account leads to BoundPhoneActivity, whose intent is the next one
        // queued.
        wechatSignsIn("wx-openid-new");
        BoundPhoneActivity bind = (BoundPhoneActivity) AppRunner.launch(AppRunner.nextStarted());
        codeFor(server, bind, "13800000701");
        bind.findViewById(R.id.next).performClick();
        AppRunner.settle(2000);
        // Binding leaves a server account under the new mobile with the WeChat open id stored, and
        // the session token must equal the one the server holds for it.
        Map<String, Object> user = serverUser(server, "13800000701");
        assertEquals("wx-openid-new", user.get("wechatcode"));
        assertEquals(user.get("token"), UserManager.getToken());
    }

    /**
     * WeChat answers the app as it does: through the SDK's channel, to the app's entry activity
     * of that name, which opens.
     */
    static Activity wechatAnswers(String entry, BaseResp resp) throws Exception {
        // The bundle carries the response serialised by its own toBundle plus the wx_token_key
        // entry.
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Package and class name the entry activity; entry "WXEntryActivity" gives
        // com.ixtatec.insureexpert.wxapi.WXEntryActivity.
        args.targetPkgName = "com.ixtatec.insureexpert";
        args.targetClassName = "com.ixtatec.insureexpert.wxapi." + entry;
        args.content = "weixin://sendresp";
        args.bundle = answer;
        // The assert stops the test here if send reports failure, before launch would be handed no
        // intent.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return AppRunner.launch(AppRunner.nextStarted());
    }

    @Test
    public void wechatHandsItsSignInCodeToTheScreenThatAskedForIt() throws Exception {
        // The WeChat icon is pressed first, as in a real sign-in, before the answer comes back.
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class))
                .findViewById(R.id.wx_icon).performClick();
        SendAuth.Resp signIn = new SendAuth.Resp();
        signIn.code = "wx-code-1";
        // The state picks where the entry activity forwards the code: stateWxLogin leads back to
        // LoginActivity.
        signIn.state = WxLoginHelper.stateWxLogin;
        // The entry activity finishes itself once it has forwarded the code.
        assertTrue(wechatAnswers("WXEntryActivity", signIn).isFinishing());
        Intent back = AppRunner.nextStarted();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The code travels in key_a and key_b is set true.
        assertEquals("wx-code-1", back.getStringExtra("key_a"));
        assertTrue(back.getBooleanExtra("key_b", false));
        // Checked where onNewIntent reads it, not delivered: with the code the login screen asks
        // api.weixin.qq.com itself, over HTTPS, which the server stand-in doesn't take.

        signIn.state = WxLoginHelper.stateWxBound;
        // The same response with stateWxBound goes to BoundAccountActivity instead, with the same
        // extras.
        wechatAnswers("WXEntryActivity", signIn);
        back = AppRunner.nextStarted();
        assertEquals(BoundAccountActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("wx-code-1", back.getStringExtra("key_a"));
        assertTrue(back.getBooleanExtra("key_b", false));
    }

    /** Presses QQ on the login screen with the QQ account that the QQ stand-in signs in as. */
    private static LoginActivity qqSignsIn(String openId) throws Exception {
        // The QQ sign-in reads the account from this property; it is cleared in finally so no
        // later test signs in as this account, even if launch or the click throws.
        System.setProperty("qq.openid", openId);
        try {
            LoginActivity login = (LoginActivity) AppRunner.launch(
                    new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            login.findViewById(R.id.qq_icon).performClick();
            // Waits for the sign-in request; the caller then checks whether the screen finished.
            AppRunner.settle(2000);
            return login;
        } finally {
            System.clearProperty("qq.openid");
        }
    }

    @Test
    public void signInWithTheQqAccountSet() throws Exception {
        // A QQ open id tied to an existing account finishes the login screen and signs that
        // account in.
        assertTrue(qqSignsIn("qq-openid-700").isFinishing());
        assertEquals("13800000700", UserManager.getCurrentUser().getMobile());
        // The session token must be the one the server holds for that user.
        assertEquals(serverUser(server, "13800000700").get("token"), UserManager.getToken());
    }

    @Test
    public void changeTheBoundMobile() throws Exception {
        // Signs in the account whose mobile is moved; the later id check expects it to keep id 1
        // under the new number.
        LoginActivityTest.login("13800000001", "abc123");
        Activity data = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        // Personal data, then the account-binding screen, whose mobile item opens
        // BoundPhoneActivity showing the current number.
        Activity accounts = open(data, R.id.item_zhbd);
        BoundPhoneActivity old = (BoundPhoneActivity) open(accounts, R.id.item_sjh);
        assertEquals("13800000001", old.getPhone());
        // The old number is verified first; only then does next open a second BoundPhoneActivity
        // for the new one.
        codeFor(server, old, "13800000001");
        BoundPhoneActivity change = (BoundPhoneActivity) open(old, R.id.next);
        codeFor(server, change, "13800000702");
        String code = server.smsCode("13800000702");
        // Types a code sure to differ from the real one: if the server issued 000000 the test
        // types 000001, otherwise 000000.
        type(change, R.id.code, code.equals("000000") ? "000001" : "000000");
        change.findViewById(R.id.next).performClick();
        // A wrong code is refused with a toast and the screen stays open for another try.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.code, code);
        change.findViewById(R.id.next).performClick();
        AppRunner.settle(1500);
        assertTrue(change.isFinishing());

        // The server now files the same account, id 1, under the new mobile.
        assertEquals(1, ((Number) serverUser(server, "13800000702").get("id")).intValue());
        // After a fresh personal data screen loads, the session's user shows the new mobile.
        Robolectric.buildActivity(PersonalDataActivity.class).setup();
        AppRunner.settle(1500);
        assertEquals("13800000702", UserManager.getCurrentUser().getMobile());
    }

    @Test
    public void bindAMobileWithALoginPassword() throws Exception {
        // An already signed-in account binds a different mobile here.
        LoginActivityTest.login("13800000700", "abc700");
        // As the coaching screen opens it, with no mode.
        BoundPhoneActivity bind = (BoundPhoneActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), BoundPhoneActivity.class));
        codeFor(server, bind, "13800000703");
        // next moves to the password step on the same screen rather than opening another.
        bind.findViewById(R.id.next).performClick();
        type(bind, R.id.password, "bound703");
        bind.findViewById(R.id.finish_tv).performClick();
        AppRunner.settle(1500);
        // After saving, the third step shows and the session already carries the new mobile.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.step_c).getVisibility());
        assertEquals("13800000703", UserManager.getCurrentUser().getMobile());
        bind.findViewById(R.id.finish_c_tv).performClick();
        assertTrue(bind.isFinishing());
        // Signing in again with the new mobile and password shows the server stored both.
        UserManager.logout();
        assertTrue(LoginActivityTest.login("13800000703", "bound703").isFinishing());
    }

    @Test
    public void setPayPasswordAndChangeLoginPassword() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        Activity settings = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // Settings, then the passwords screen; its item_b leads through code verification to the
        // pay password screen, its item_a to the login password change.
        Activity passwords = open(settings, R.id.item_a);
        BoundPhoneActivity pay = (BoundPhoneActivity) open(passwords, R.id.item_b);
        codeFor(server, pay, "13800000001");
        SetPayPasswordActivity set = (SetPayPasswordActivity) open(pay, R.id.next);
        // Two different entries must make submit refuse with the mismatch toast.
        enterPayPassword(set, R.id.password_pl_a, "123456");
        enterPayPassword(set, R.id.password_pl_b, "123457");
        set.findViewById(R.id.submit).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Six 删 keys first clear the six digits left from 123457, then 123456 is typed, so both
        // boxes hold the same password.
        enterPayPassword(set, R.id.password_pl_b, "删删删删删删123456");
        set.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        assertTrue(set.isFinishing());
        // The server stores the pay password and the session's user flags that one exists.
        assertEquals("123456", serverUser(server, "13800000001").get("payPassword"));
        assertEquals(1, UserManager.getCurrentUser().getExist_pay_password());

        // The passwords screen is still open, so its login item can be pressed next.
        BoundPhoneActivity login = (BoundPhoneActivity) open(passwords, R.id.item_a);
        codeFor(server, login, "13800000001");
        // next switches to the password step on the same screen.
        login.findViewById(R.id.next).performClick();
        type(login, R.id.password, "newpass7");
        type(login, R.id.password_again, "newpass8");
        login.findViewById(R.id.finish_tv).performClick();
        // Mismatched entries are refused with a toast; correcting the second box lets finish go
        // through.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_again, "newpass7");
        login.findViewById(R.id.finish_tv).performClick();
        AppRunner.settle(1500);
        assertTrue(login.isFinishing());
        assertEquals("newpass7", serverUser(server, "13800000001").get("password"));
    }

    /** Opens the pay password box and presses the keys on its keypad (删 deletes). */
    private static void enterPayPassword(Activity screen, int box, String digits) {
        // The box opens a keypad dialog whose keys are found by label in its window.
        screen.findViewById(box).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (char digit : digits.toCharArray()) {
            // Each character is pressed as the key with that label; 删 maps to the key labelled 删除.
            key(dialog.getWindow().getDecorView(), digit == '删' ? "删除" : String.valueOf(digit)).performClick();
        }
    }

    /**
     * Depth-first search for a TextView with a click listener whose text equals text exactly;
     * returns the first match in child order, or null when none exists, which the callers then
     * click and so fail with a NullPointerException. Labels without a listener are skipped, so a
     * plain caption with the same text is never returned.
     */
    private static View key(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void boundAccountsListAndUnbind() throws Exception {
        // This account starts with mobile, WeChat and QQ all bound, as the three labels show.
        LoginActivityTest.login("13800000700", "abc700");
        Activity data = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        Activity accounts = open(data, R.id.item_zhbd);
        assertEquals("13800000700", ((ItemA) accounts.findViewById(R.id.item_sjh)).getRightText());
        assertEquals("已绑定", ((ItemA) accounts.findViewById(R.id.item_wx)).getRightText());
        assertEquals("已绑定", ((ItemA) accounts.findViewById(R.id.item_qq)).getRightText());

        accounts.findViewById(R.id.item_qq).performClick();
        // Pressing the QQ item asks for confirmation; the positive button unbinds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(1500);
        assertEquals("未绑定", ((ItemA) accounts.findViewById(R.id.item_qq)).getRightText());
        assertEquals("已绑定", ((ItemA) accounts.findViewById(R.id.item_wx)).getRightText());
        // Unbinding leaves an empty string, not a missing value, in the server's qqcode.
        assertEquals("", serverUser(server, "13800000700").get("qqcode"));
    }

    @Test
    public void feedbackIsKeptAndEmptyTextRefused() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        Activity settings = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        Activity feedback = open(settings, R.id.item_c);
        // Sending with no content is refused with a toast and nothing reaches the advises records.
        feedback.findViewById(R.id.right_tv).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("advises").isEmpty());
        type(feedback, R.id.feedback_content_et, "希望增加夜间模式");
        type(feedback, R.id.feedback_contact_et, "13800000001");
        feedback.findViewById(R.id.right_tv).performClick();
        // Once sent, the screen finishes and the content is the first advises record.
        AppRunner.settle(1500);
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加夜间模式", server.records("advises").get(0).get("content"));
    }

    @Test
    public void updateCheckShowsANewerVersion() throws Exception {
        Activity settings = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.findViewById(R.id.item_check_update).performClick();
        AppRunner.settle(1000);
        // With no version published, the check only toasts and creates no dialog.
        assertEquals("没有发现新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Publishes a newer version; the third argument is the text the dialog must show.
        server.publishVersion("1.1.0", "发现新版本 1.1.0", "修复了已知问题");
        // A new settings screen checks on open and marks the item with the newer-version label.
        settings = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertEquals("有新版本", ((TextView) settings.findViewById(R.id.check_update_right_tv)).getText().toString());
        settings.findViewById(R.id.item_check_update).performClick();
        AppRunner.settle(500);
        // The update dialog is showing, with the published notes in message_tv.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
    }

    @Test
    public void noticesListedAndOpened() throws Exception {
        LoginActivityTest.login("13800000700", "abc700");
        // MainActivity is built directly and whatever it starts is drained, so open sees only the
        // notices screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle(1500);
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        Activity notices = open(main.get(), R.id.notice_icon);
        RecyclerView types = notices.findViewById(R.id.list);
        // The first notice type opens NoticeListActivity.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        NoticeListActivity list = (NoticeListActivity) AppRunner.launch(AppRunner.nextStarted());
        RecyclerView records = list.findViewById(R.id.list);
        AppRunner.settle(500);
        Map<String, View> rows = rows(records);
        // The key set is the failure message, so a wrong count shows the titles found; two
        // expected titles are present and the shipped-order notice is not.
        assertEquals(rows.keySet().toString(), 3, rows.size());
        assertTrue(rows.containsKey("实名认证提醒") && rows.containsKey("账号安全") && !rows.containsKey("订单已发货"));
        rows.get("实名认证提醒").performClick();
        // A notice with a page opens it through an ACTION_VIEW intent on its address.
        Intent opened = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://app.api-server.example/pages/real-name.html", opened.getDataString());
    }

    /** The list's rows by the title they show. */
    private static Map<String, View> rows(ViewGroup list) {
        // Rows are the RecyclerView's current children, so only laid-out rows count; LinkedHashMap
        // keeps display order, a repeated title keeps the later row, and children without title_tv
        // are skipped.
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_tv);
            if (title != null) {
                rows.put(title.getText().toString(), list.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void todayTaskAndDailySignIn() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayTaskActivity.class);
        Activity task = AppRunner.launch(intent);
        // A second instance opened from the same intent before signing in keeps showing the
        // unsigned state.
        Activity second = AppRunner.launch(intent);
        assertEquals("发布业务", ((TextView) task.findViewById(R.id.tv_fbyw_name)).getText().toString());
        assertEquals("奖励：10积分1次，每日上限3次", ((TextView) task.findViewById(R.id.tv_fbyw_jl)).getText().toString());
        TextView sign = task.findViewById(R.id.bt_qd);
        assertEquals("签到", sign.getText().toString());
        sign.performClick();
        AppRunner.settle(1000);
        // A successful sign-in relabels the button and disables it.
        assertEquals("已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());

        // The second instance still offers sign-in; the server refuses a repeat for today, the
        // refusal toast shows and the label updates.
        second.findViewById(R.id.bt_qd).performClick();
        AppRunner.settle(1000);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", ((TextView) second.findViewById(R.id.bt_qd)).getText().toString());
        // Both presses together left exactly one signins record.
        assertEquals(1, server.records("signins").size());
        // A screen opened afresh starts with the button disabled.
        assertFalse(AppRunner.launch(intent).findViewById(R.id.bt_qd).isEnabled());
    }

    /** Hands the result the opened screen finished with back to the screen that opened it. */
    static void returnTo(Activity opener, Intent started, Activity opened) {
        // Takes the result code and intent the opened screen set and delivers them through
        // receiveResult, which matches started against the opener's started requests to find the
        // request code, so started must be the intent the opener launched.
        shadowOf(opener).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Opens the EditActivity of an item, types the text and saves it. */
    private static void edit(Activity screen, int item, String text) throws Exception {
        screen.findViewById(item).performClick();
        // The editor intent is kept so returnTo can match the result to the request.
        Intent started = AppRunner.nextStarted();
        Activity editor = AppRunner.launch(started);
        type(editor, R.id.edit, text);
        // right_tv saves and sets the result handed back below.
        editor.findViewById(R.id.right_tv).performClick();
        returnTo(screen, started, editor);
    }

    /**
     * Puts the image in the album, opens the image selector the screen started, picks the image
     * and hands it back.
     */
    private static void pickWithSelector(Activity screen, File image) throws Exception {
        // Must run right after the click that starts the selector, since the pick intent is taken
        // before the album insert.
        Intent pick = AppRunner.nextStarted();
        ContentValues album = new ContentValues();
        album.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
        album.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserts an album row and reads back the DATA path the provider gave it, where the image
        // file is then written.
        Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File stored = new File(row.getString(0));
        row.close();
        // Creates the path's folders and copies the image there; Files.copy throws if a file
        // already exists at that path.
        stored.getParentFile().mkdirs();
        Files.copy(image.toPath(), stored.toPath());
        // Opens the selector, clicks grid position 1 with id 1 and confirms with right_tv.
        Activity selector = AppRunner.launch(pick);
        ((GridView) selector.findViewById(R.id.image_grid)).performItemClick(null, 1, 1);
        selector.findViewById(R.id.right_tv).performClick();
        returnTo(screen, pick, selector);
    }

    @Test
    public void personalDataEditsAndAvatar() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class);
        Activity data = AppRunner.launch(intent);
        edit(data, R.id.item_nc, "林安安");
        // Each edit is saved by a request; the wait lets it finish before the next edit.
        AppRunner.settle(1000);
        edit(data, R.id.item_grjj, "专注健康险");
        AppRunner.settle(1000);

        // The avatar item starts the image selector; after the pick the screen starts the cropper.
        data.findViewById(R.id.avatar_layout).performClick();
        pickWithSelector(data, BoundPhoneActivityTest.image());
        Intent crop = AppRunner.nextStarted();
        Activity cropper = AppRunner.launch(crop);
        cropper.findViewById(R.id.done_text).performClick();
        returnTo(data, crop, cropper);
        // The cropped image is uploaded and the profile saved; the longer wait covers both.
        AppRunner.settle(3000);

        Map<String, Object> user = serverUser(server, "13800000001");
        assertEquals("林安安", user.get("nickname"));
        assertEquals("专注健康险", user.get("introduction"));
        String url = (String) user.get("headicon");
        // The stored address must point into the head icon upload folder, and the session's user
        // must hold the same address.
        assertTrue(url, url.contains("/upload/headicon-server/"));
        assertEquals(url, UserManager.getCurrentUser().getHeadicon());
        // A freshly opened screen shows the saved nickname.
        assertEquals("林安安", ((ItemA) AppRunner.launch(intent).findViewById(R.id.item_nc)).getRightText());
    }

    @Test
    public void realNameIdentification() throws Exception {
        LoginActivityTest.login("13800000700", "abc700");
        Activity data = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        Activity real = open(data, R.id.item_smrz);
        // The screen comes prefilled with the account's name; clearing it makes finish refuse with
        // the name toast.
        assertEquals("陈晓", ((ItemB) real.findViewById(R.id.item_xm)).getRightText());
        ((ItemB) real.findViewById(R.id.item_xm)).setRightText("");
        real.findViewById(R.id.finish).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());

        ((ItemB) real.findViewById(R.id.item_xm)).setRightText("陈晓");
        ((RadioButton) real.findViewById(R.id.nan)).setChecked(true);
        // The company item loads choices into a picker dialog; confirming without changing the
        // selection gives the company the card later records.
        real.findViewById(R.id.item_ssgs).performClick();
        AppRunner.settle(1000);
        key(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        real.findViewById(R.id.item_gsdq).performClick();
        // The region item starts a picker screen; the test answers it directly with RESULT_OK and
        // key_a, key_b and key_c extras instead of launching it.
        shadowOf(real).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("key_a", "示例省").putExtra("key_b", "中心路 8 号").putExtra("key_c", "110000"));
        ((ItemB) real.findViewById(R.id.item_sfzh)).setRightText("11010519491231002X");
        ((ItemB) real.findViewById(R.id.item_wdzw)).setRightText("业务经理");
        // The first finish accepts the filled fields and shows the second step; finish_second with
        // no photos is refused.
        real.findViewById(R.id.finish).performClick();
        real.findViewById(R.id.finish_second).performClick();
        assertEquals("请先选择好照片", ShadowToast.getTextOfLatestToast());
        // Each card image item starts the selector, which pickWithSelector answers.
        for (int card : new int[]{R.id.img_a, R.id.img_b}) {
            real.findViewById(card).performClick();
            pickWithSelector(real, BoundPhoneActivityTest.image());
        }
        real.findViewById(R.id.finish_second).performClick();
        // Uploads both photos and submits; the confirmation dialog's positive button then finishes
        // the screen.
        AppRunner.settle(3000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(200);
        assertTrue(real.isFinishing());

        // The server marks the account verified with 2 and keeps a card with the name, number,
        // chosen company and both uploaded photo addresses.
        assertEquals(2, ((Number) serverUser(server, "13800000700").get("verified")).intValue());
        Map<String, Object> card = server.records("cards").get(0);
        assertEquals("陈晓", card.get("name"));
        assertEquals("11010519491231002X", card.get("user_card_no"));
        assertEquals("示例人寿", card.get("companyName"));
        assertTrue(String.valueOf(card.get("user_card_pic")).contains("/upload/user-server/"));
        assertTrue(String.valueOf(card.get("business_card_pic")).contains("/upload/user-server/"));
    }

    @Test
    public void realNameIdentificationSecondKeepsBothPhotosAndSendsNothing() throws Exception {
        // Opened on its own, with nothing passed from the first step.
        Activity second = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), RealNameIdentificationSecondActivity.class));
        for (int card : new int[]{R.id.img_a, R.id.img_b}) {
            second.findViewById(card).performClick();
            pickWithSelector(second, BoundPhoneActivityTest.image());
        }
        second.findViewById(R.id.finish).performClick();
        AppRunner.settle(1000);
        // Both picked photos are held in the screen's fields, yet finish uploads nothing and
        // leaves the screen open.
        assertNotNull(ReflectionHelpers.getField(second, "userCardPicPath"));
        assertNotNull(ReflectionHelpers.getField(second, "businessCardPicPath"));
        assertTrue(server.records("uploads").isEmpty());
        assertFalse(second.isFinishing());
    }

    @Test
    public void settingsCacheNotifyAboutContactAndLogout() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        // A 2048-byte file in the cache directory gives the clear-cache item something to delete.
        Files.write(cached.toPath(), new byte[2048]);
        Activity settings = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.findViewById(R.id.item_d).performClick();
        AppRunner.settle(1000);
        assertFalse(cached.exists());
        // After clearing, the file is gone and the size label reads 0.0B.
        assertEquals("0.0B", ((ItemA) settings.findViewById(R.id.item_d)).getRightText());

        // The sound button on the notification settings screen turns ringing on; a new
        // NotifySettings and a new screen both see it, so the choice is persisted.
        open(settings, R.id.item_b).findViewById(R.id.soundIbtn).performClick();
        assertTrue(new NotifySettings().isRingEnabled());
        assertTrue(AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), NotifySettingsActivity.class))
                .findViewById(R.id.soundIbtn).isSelected());

        Activity about = open(settings, R.id.item_e);
        String name = about.getString(R.string.app_name);
        // The about screen opened from settings shows the app name followed by the version name.
        assertEquals(name + "1.0.0", ((TextView) about.findViewById(R.id.versionTv)).getText().toString());
        Activity contact = open(about, R.id.item_a);
        assertEquals("400-000-0700", ((TextView) contact.findViewById(R.id.item_a_tv)).getText().toString());
        assertEquals("insure_expert_service", ((TextView) contact.findViewById(R.id.item_d_tv)).getText().toString());
        Activity web = open(about, R.id.item_b);
        // The web screen gets in key_a the about-us page address built on AppApi.baseUrl.
        assertEquals(AppApi.baseUrl + "dzj-app/resource/protocol/aboutUs.html", web.getIntent().getStringExtra("key_a"));
        Activity aboutUs = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        // AboutUsActivity opened directly adds the version code in brackets to the same text.
        assertEquals(name + "1.0.0(1)", ((TextView) aboutUs.findViewById(R.id.versionTv)).getText().toString());

        settings.findViewById(R.id.exitBtn).performClick();
        // Confirming the logout dialog finishes settings and clears the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_Right).performClick();
        assertTrue(settings.isFinishing());
        assertNull(UserManager.getCurrentUser());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.settle(1000);
        // Drains what the new MainActivity started, so the next intent seen is the one the fourth
        // tab starts.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        main.findViewById(R.id.id_indicator_four).performClick();
        // With no user signed in, the fourth tab sends to the login screen.
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }
}
