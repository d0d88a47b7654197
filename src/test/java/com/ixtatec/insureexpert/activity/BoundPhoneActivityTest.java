/*
 * Robolectric tests of signing up from the login screen. setUp gives each test a fresh stub server
 * and a launched start screen, and tearDown signs the user out and stops the server. The test
 * drives the sign-up screen by view id and reads the SMS code from the stub server. It then checks
 * the user the server kept, the stored token and that the login screen closed. pickImage and image
 * are static so that other test classes reuse them.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.ixtatec.insureexpert.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering from the login screen: the code sent by SMS, then password, nickname and avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundPhoneActivityTest {
    /**
     * Started anew for each test in setUp and stopped in tearDown; the test reads SMS codes, users
     * and uploads from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /** Picks the image as the avatar: the selector's and the crop's answers to the screen. */
    static void pickImage(Activity screen, File image) {
        // The two answers must come in this order, because each receiveResult takes the next
        // started intent: first the image selector's, with a list of paths under outputList, then
        // the crop's, with one path under outputPath.
        shadowOf(screen).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent()
                .putExtra("outputList", new ArrayList<>(Collections.singletonList(image.getPath()))));
        shadowOf(screen).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent()
                .putExtra("outputPath", image.getPath()));
    }

    /**
     * Writes an 8×8 RGB PNG, all black because a new BufferedImage starts zeroed, as avatar.png in
     * the app's files directory, replacing any earlier one.
     */
    static File image() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        return image;
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        LoginActivity login = (LoginActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.register).performClick();
        BoundPhoneActivity screen = (BoundPhoneActivity) AppRunner.launch(AppRunner.nextStarted());
        type(screen, R.id.phone, "13900000009");
        screen.findViewById(R.id.get_code).performClick();
        // Settling here lets the code request reach the stub server before smsCode reads the code
        // it sent to this number.
        AppRunner.settle(1500);
        String code = server.smsCode("13900000009");

        // Types a code that surely differs from the real one: 000001 when the server sent 000000,
        // otherwise 000000. Pressing next with it must leave the first step showing.
        type(screen, R.id.code, code.equals("000000") ? "000001" : "000000");
        screen.findViewById(R.id.next).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.step_a).getVisibility());

        type(screen, R.id.code, code);
        screen.findViewById(R.id.next).performClick();
        type(screen, R.id.password, "secret9");
        type(screen, R.id.nick, "小李");
        screen.findViewById(R.id.avatar).performClick();
        pickImage(screen, image());
        screen.findViewById(R.id.finish_tv).performClick();
        AppRunner.settle(3000);

        Map<String, Object> user = LoginActivityTest.serverUser(server, "13900000009");
        assertEquals("小李", user.get("nickname"));
        // The avatar must be the URL of the first upload the server recorded, which is the picked
        // image.
        assertEquals(server.records("uploads").get(0).get("url"), user.get("headicon"));
        assertEquals(user.get("token"), UserManager.getToken());
        // Registering also finishes the login screen that opened the sign-up screen.
        assertTrue(login.isFinishing());
    }
}
