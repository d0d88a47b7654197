/*
 * Tests the friends circle helper against a stub server that starts before each test and stops
 * after it. The cached user is cleared first and logged out at the end, so no test sees another
 * test's sign-in. Each test opens the helper from the home tab through
 * QuestionAnswerActivityTest's openFromHome. It then reads the posts, forwards one, publishes a
 * post with an image, or pages through the user's records. Screen texts come from
 * MainActivityTest.texts, and stored effects are checked in the server's "circles" records. The
 * records helper reaches the records pager through two taps on right_iv: first the helper's, then
 * the publish screen's.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.ixtatec.insureexpert.activity.MainActivityTest.texts;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.assertRefused;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.openFromHome;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.press;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends circle helper, opened from the home tab's "朋友圈助手": its posts, publishing and the
 * user's records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FriendsHelperActivityTest {
    /**
     * Replaced in each setUp, so records never carry over from one test to the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The user is cleared before the server starts, so each test opens the helper from a
        // signed-out state.
        UserManager.clearUser();
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    @Test
    public void friendsCircle() throws Exception {
        Activity screen = openFromHome(true, R.id.pyqzsLayout);
        RecyclerView posts = screen.findViewById(R.id.recyclerView);
        String shown = texts(posts);
        assertTrue(shown, shown.contains("本周客户答谢会圆满结束。") && shown.contains("林小安"));
        // The text that circleRecords finds among the failed records must not appear among the
        // circle's posts.
        assertFalse(shown, shown.contains("今天整理了三个理赔小贴士"));

        // Pressing the forward button in row 3 must raise sharecount to 6 on the circle record
        // that record returns for 2. The row's text must follow the new count.
        press(posts, 3, R.id.akeyforwardBtn);
        assertEquals(6L, ((Number) record(server, "circles", 2).get("sharecount")).longValue());
        assertTrue(texts(posts).contains("已被转发 6 次"));
    }

    @Test
    public void publishToTheCircle() throws Exception {
        Activity helper = openFromHome(true, R.id.pyqzsLayout);
        helper.findViewById(R.id.right_iv).performClick();
        Activity screen = AppRunner.launch(AppRunner.nextStarted());
        // Submitting empty content must be refused with the length prompt, checked against the
        // "circles" records.
        assertRefused(server, "circles", screen.findViewById(R.id.submitAuditBtn), "请输入300字以内的内容");
        LoginActivityTest.type(screen, R.id.editText, "分享一个好用的健康告知清单。");
        // Read access to external storage is granted on the application before the add-image cell
        // at position 0 is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        press(screen.findViewById(R.id.addImgRecyclerView), 0, R.id.image);
        // Hands back the picker's result under "outputList": an ArrayList holding one file path,
        // the one BoundPhoneActivityTest.image gives.
        shadowOf(screen).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Collections.singletonList(BoundPhoneActivityTest.image().getPath()))));
        screen.findViewById(R.id.submitAuditBtn).performClick();
        // The long wait covers the image upload and the publish request before finishing is
        // checked.
        AppRunner.settle(2500);

        assertTrue(screen.isFinishing());
        // Index 0 is taken as the new post. Its image URLs must point under the upload path of the
        // circle server.
        Map<String, Object> published = server.records("circles").get(0);
        assertEquals("分享一个好用的健康告知清单。", published.get("content"));
        assertTrue(String.valueOf(published.get("imgurls")).contains("/upload/circle-server/"));
        // On the records pager, page 0 holds a list whose adapter position 1 must show the new
        // post with its pending-audit status.
        RecyclerView mine = records(helper).getChildAt(0).findViewById(R.id.recyclerView);
        String first = texts(mine.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(first, first.contains("分享一个好用的健康告知清单。") && first.contains("审核中..."));
    }

    @Test
    public void circleRecords() throws Exception {
        // Page 0 lists the submitted posts. The failed ones are read from page 1 only after the
        // failure tab is tapped.
        ViewPager pages = records(openFromHome(true, R.id.pyqzsLayout));
        String submitted = texts(pages.getChildAt(0));
        assertTrue(submitted, submitted.contains("本周客户答谢会圆满结束。") && submitted.contains("已审核"));
        assertFalse(submitted, submitted.contains("一张图看懂医疗险报销流程。"));
        ((Activity) pages.getContext()).findViewById(R.id.auditFailureView).performClick();
        AppRunner.settle(500);
        String failed = texts(pages.getChildAt(1));
        assertTrue(failed, failed.contains("今天整理了三个理赔小贴士") && failed.contains("失败原因：含有联系方式"));
        assertFalse(failed, failed.contains("本周客户答谢会圆满结束。"));
    }

    /** The records' pages, through the publish screen of the circle helper. */
    private static ViewPager records(Activity helper) throws Exception {
        // Each launch takes the intent the previous tap started, so the taps must run in this
        // order: first the helper's, then the publish screen's.
        helper.findViewById(R.id.right_iv).performClick();
        Activity publish = AppRunner.launch(AppRunner.nextStarted());
        publish.findViewById(R.id.right_iv).performClick();
        return AppRunner.launch(AppRunner.nextStarted()).findViewById(R.id.id_viewpager);
    }
}
