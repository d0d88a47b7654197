package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.DWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.ixtatec.insureexpert.activity.MainActivityTest.texts;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.openFromHome;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The case library, a case's page, sharing a case and the user's case records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaseLibraryActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        UserManager.clearUser();
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    @Test
    public void caseLibraryAndACasesPage() throws Exception {
        Activity library = openFromHome(false, R.id.all_alView);
        RecyclerView cases = library.findViewById(R.id.recyclerView);
        String shown = texts(cases);
        assertTrue(shown, shown.contains("一次顺利的住院理赔") && shown.contains("三口之家的保障方案"));
        assertFalse(shown, shown.contains("退休前的养老准备"));

        press(cases, 0, R.id.itemLayout);
        Intent opened = AppRunner.nextStarted();
        assertEquals(3, opened.getIntExtra("key_a", 0));
        Activity page = AppRunner.launch(opened);
        WebView web = ((DWebView) page.findViewById(R.id.web)).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("dzj-app/share/fordetails?caseInfoId=3&review_status=1&app_type=1"));
    }

    @Test
    public void shareACase() throws Exception {
        Activity screen = openFromHome(true, R.id.shareCaseImg);
        screen.findViewById(R.id.submitBtn).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println(texts(screen.getWindow().getDecorView()));
    }
}
