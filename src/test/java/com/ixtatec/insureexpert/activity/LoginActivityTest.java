/*
 * Tests signing in and resetting a password against a stub server. setUp launches the start screen
 * so the app has its hosts before any login. The login helper, which other tests also use,
 * launches a fresh login screen, types both fields and presses login. A screen that is finishing
 * afterwards marks a successful sign-in. serverUser finds a stored user by mobile, so a test can
 * compare the server's token with the one the app keeps. tearDown logs out so the next test starts
 * signed out.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Signing in on the login screen, and the new password its "forgot password" link sets with a
 * code sent by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        // The start fetches the hosts the app talks to.
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /** Opens the login screen, types the account and password and presses login. */
    static LoginActivity login(String account, String password) throws Exception {
        LoginActivity login = (LoginActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.account_et, account);
        type(login, R.id.password_et, password);
        login.findViewById(R.id.login).performClick();
        // The wait lets the login request answer before the caller checks finishing, toasts or the
        // stored user.
        AppRunner.settle(2000);
        return login;
    }

    /**
     * Sets the text directly on the EditText with this id, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The user with this mobile as the server holds it. */
    static Map<String, Object> serverUser(StubServer server, String mobile) {
        // Returns the first user whose mobile equals the given one, or null if none does.
        // Comparing from the argument's side means a record with no mobile is skipped instead of
        // throwing.
        for (Map<String, Object> user : server.records("users")) {
            if (mobile.equals(user.get("mobile"))) {
                return user;
            }
        }
        return null;
    }

    @Test
    public void passwordLoginStoresTheUserAndItsToken() throws Exception {
        // A wrong password must leave the screen open, show the error toast and store no user. The
        // right password must then finish the screen and store the user with the server's token.
        LoginActivity wrong = login("13800000001", "abc124");
        assertFalse(wrong.isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getCurrentUser());

        assertTrue(login("13800000001", "abc123").isFinishing());
        assertEquals("林小安", UserManager.getCurrentUser().getNickname());
        assertEquals(serverUser(server, "13800000001").get("token"), UserManager.getToken());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = (LoginActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.wjmm_tv).performClick();
        // The forgot-password link starts the phone-binding screen, which is used here for the
        // reset.
        BoundPhoneActivity reset = (BoundPhoneActivity) AppRunner.launch(AppRunner.nextStarted());
        type(reset, R.id.phone, "13800000001");
        reset.findViewById(R.id.get_code).performClick();
        AppRunner.settle(1500);
        // The code is read back from what the stub server recorded as sent to this mobile.
        type(reset, R.id.code, server.smsCode("13800000001"));
        reset.findViewById(R.id.next).performClick();
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.password_again, "newpass1");
        reset.findViewById(R.id.finish_tv).performClick();
        AppRunner.settle(2000);
        assertTrue(reset.isFinishing());

        // After the reset, the old password must fail and the new one must succeed.
        assertFalse(login("13800000001", "abc123").isFinishing());
        assertTrue(login("13800000001", "newpass1").isFinishing());
    }
}
