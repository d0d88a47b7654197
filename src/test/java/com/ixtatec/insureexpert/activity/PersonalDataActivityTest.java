/*
 * Checks the avatar upload end to end against the StubServer. Before each test, setUp starts the
 * server, launches StartActivity and signs the user in, and tearDown logs out and stops the
 * server. The test picks an image on the personal data screen. It then compares the headicon URL
 * the server stored with the signed-in user's copy, and the bytes served at that URL with the
 * file's own bytes.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;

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

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The avatar a signed-in user uploads on the personal data screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800000001", "abc123");
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    @Test
    public void uploadedAvatarIsKeptAndServedBack() throws Exception {
        PersonalDataActivity screen = (PersonalDataActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        screen.findViewById(R.id.avatar_layout).performClick();
        File image = BoundPhoneActivityTest.image();
        BoundPhoneActivityTest.pickImage(screen, image);
        // Three seconds lets the upload and the profile update finish before the server's record
        // is read.
        AppRunner.settle(3000);

        String url = (String) LoginActivityTest.serverUser(server, "13800000001").get("headicon");
        assertTrue(url, url.contains("/upload/headicon-server/"));
        assertEquals(url, UserManager.getCurrentUser().getHeadicon());
        // A separate OkHttpClient fetches the URL, so the bytes compared come from the server
        // rather than from the app.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(image.toPath()), served);
    }
}
