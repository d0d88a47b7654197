/*
 * Checks the start screen's paths against the stub server. With no app host in preferences it asks
 * the server once, stores the app, image and shop hosts, sets AppApi.baseUrl to the app host,
 * starts the main screen and finishes. With an app host already stored it goes straight to the
 * main screen. When the answer fails or there is no network it stays open with a dialog, and that
 * dialog's button finishes it without starting anything.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen: it gets the hosts from the server once, stores them and opens the home
 * screen; without network or answer it shows a dialog whose button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * An explicit MAIN intent that names the start screen by package and class name, the form a
     * launcher sends, so each test enters the app the same way.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).setClassName("com.ixtatec.insureexpert", StartActivity.class.getName());
    }

    @Test
    public void firstStartStoresTheServersHostsAndOpensMain() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running into
        // the next test.
        StubServer server = AppRunner.startServer();
        try {
            Activity start = AppRunner.launch(launcher());
            assertEquals(MainActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
            assertTrue(start.isFinishing());
            // All three hosts come from the server's answer. The app host is also checked on
            // AppApi.baseUrl, so the request code picks up the fetched host as well as storing it.
            assertEquals("http://app.api-server.example/", PreferenceUtils.getString("key_net_word_app_host"));
            assertEquals("http://img.api-server.example/", PreferenceUtils.getString("key_net_word_img_host"));
            assertEquals("http://shop.api-server.example/", PreferenceUtils.getString("key_net_word_shop_host"));
            assertEquals("http://app.api-server.example/", AppApi.baseUrl);
        } finally {
            server.stop();
        }
    }

    @Test
    public void storedHostsOpenMainAtOnce() {
        // Only the app host is stored, and no server is started. The main screen still opens at
        // once, so a stored app host alone is enough to skip the request.
        PreferenceUtils.putString("key_net_word_app_host", "http://app.api-server.example/");
        // No server and no waiting: nothing is asked.
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        assertEquals(MainActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void failedAnswerShowsTheDialogWhoseButtonClosesTheScreen() throws Exception {
        // Starting the server and stopping it at once makes the host request fail, which the
        // screen shows as the busy-server message.
        AppRunner.startServer().stop();
        Activity start = AppRunner.launch(launcher());
        assertEquals("服务器繁忙，请稍后再试", dialogText());
        assertFalse(start.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick();
        assertTrue(start.isFinishing());
        // The button closes the screen without opening anything. The empty stored host shows that
        // nothing from the failed request was saved.
        assertNull(AppRunner.nextStarted());
        assertEquals("", PreferenceUtils.getString("key_net_word_app_host"));
    }

    @Test
    public void noNetworkShowsTheDialog() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection, so it shows the no-network
        // text.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity start = AppRunner.launch(launcher());
        assertEquals("您好像没连接上网络", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick();
        assertTrue(start.isFinishing());
        assertNull(AppRunner.nextStarted());
    }

    /**
     * Reads the message text of the latest dialog, failing first if that dialog is not showing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.summaryTv)).getText().toString();
    }
}
