/*
 * Drives an expert's page through the app as a signed-in user would reach it, against a stub
 * server that is started for each test and stopped after it. Each test logs in, opens the page
 * from the expert directory and acts on it by tapping views found by row text and view id. Results
 * are checked two ways: as text shown in the lists, and as records the server keeps, read through
 * related. Taps that reach the server are followed by AppRunner.settle before anything is checked,
 * and the page is opened a second time to prove that state comes from the server rather than from
 * the screen.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.expert.ExpertArticlesListActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertLeaveMessageListActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertLessonListActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertNewsListActivity;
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

import static com.ixtatec.insureexpert.activity.ExpertScreens.find;
import static com.ixtatec.insureexpert.activity.ExpertScreens.listed;
import static com.ixtatec.insureexpert.activity.ExpertScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An expert's page as the directory opens it: follow, praise, becoming a disciple and messages,
 * kept by the server and shown again on reopening; and the lists it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertCoverDetailActivityTest {
    /**
     * Replaced in every setUp and stopped in tearDown, so follow, praise and message records from
     * one test never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800000001", "abc123");
        // Calls nextStarted until it returns null, so intents left by the start screen and the
        // login are gone and the next nextStarted call returns the page this test opens.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        // Logs out before the server stops, so the next test starts with no signed-in user.
        UserManager.logout();
        server.stop();
    }

    /** Whether the server holds a record of the kind relating the two users. */
    static boolean related(StubServer server, String kind, String from, long fromId, String to, long toId) {
        // Succeeds on the first matching record, so a duplicate record still counts once; a record
        // without either key makes the Number cast fail with a NullPointerException.
        for (Map<String, Object> record : server.records(kind)) {
            // Values are compared through Number.longValue, so a record holding the id as an
            // Integer or as a Long matches the same way.
            if (((Number) record.get(from)).longValue() == fromId && ((Number) record.get(to)).longValue() == toId) {
                return true;
            }
        }
        return false;
    }

    private ExpertCoverDetailActivity openFromDirectory() throws Exception {
        TeacherExpertActivity directory = (TeacherExpertActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), TeacherExpertActivity.class));
        tapRow((RecyclerView) directory.findViewById(R.id.list), "陈思远");
        // The page is launched from the intent the directory tap started, so it gets whatever
        // extras the directory puts on it.
        return (ExpertCoverDetailActivity) AppRunner.launch(AppRunner.nextStarted());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void expertPageKeepsFollowPraiseDiscipleAndMessage() throws Exception {
        ExpertCoverDetailActivity page = openFromDirectory();
        RecyclerView list = page.findViewById(R.id.list);
        String shown = listed(list);
        // The shown text is passed as the failure message, so a failing run prints the whole list.
        assertTrue(shown, shown.contains("陈思远") && shown.contains("培训总监") && shown.contains("粉丝：2")
                && shown.contains("连续五年百万圆桌会员") && shown.contains("家庭保障规划实战") && shown.contains("陈老师讲得很清楚，谢谢！"));
        assertEquals("+关注", text(page.getWindow().getDecorView(), R.id.gz_tv));

        // Follow and disciple are tapped back to back, and the single settle after them lets both
        // requests finish before the praise tap.
        page.findViewById(R.id.gz_tv).performClick();
        page.findViewById(R.id.bs_tv).performClick();
        AppRunner.settle(800);
        find(list, "陈思远", R.id.dianzan_iv).performClick();
        AppRunner.settle(800);
        ((EditText) find(list, "发送", R.id.editText)).setText("想请教年金险的问题");
        find(list, "发送", R.id.tvSend).performClick();
        AppRunner.settle(800);
        // The new message shows at once first under the input, and the count follows.
        String sent = listed(list);
        // The new message must come before an older one; sending it makes the count read 5.
        assertTrue(sent, sent.contains("共5条留言")
                && sent.indexOf("想请教年金险的问题") < sent.indexOf("请问家庭保障先从哪一份保险开始？"));
        // Each kind of record names its target with its own key, so the lowercase targetid for
        // follows and targetId for praises must match the server's fields exactly.
        assertTrue(related(server, "follows", "userId", 1, "targetid", 801));
        assertTrue(related(server, "students", "userId", 1, "teacherId", 801));
        assertTrue(related(server, "praises", "userId", 1, "targetId", 801));

        // A fresh page loads again from the server, so the counts it shows come only from stored
        // records.
        ExpertCoverDetailActivity again = openFromDirectory();
        String reopened = listed((RecyclerView) again.findViewById(R.id.list));
        // The fan count rises from 2 to 3 with this user's follow, and the disciple count reads 2
        // with this user added.
        assertTrue(reopened, reopened.contains("粉丝：3") && reopened.contains("弟子：2") && reopened.contains("想请教年金险的问题"));
        assertEquals("已关注", text(again.getWindow().getDecorView(), R.id.gz_tv));

        // A second tap on the follow button unfollows, which changes the label back and deletes
        // the follow record.
        again.findViewById(R.id.gz_tv).performClick();
        AppRunner.settle(800);
        assertEquals("+关注", text(again.getWindow().getDecorView(), R.id.gz_tv));
        assertFalse(related(server, "follows", "userId", 1, "targetid", 801));
        // Becoming a disciple cannot be undone, so a second tap is refused with a toast instead of
        // a change.
        again.findViewById(R.id.bs_tv).performClick();
        AppRunner.settle(800);
        assertEquals("您已经拜过师了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expertListsOpenFromThePage() throws Exception {
        ExpertCoverDetailActivity page = openFromDirectory();
        RecyclerView list = page.findViewById(R.id.list);
        // Pairs each section title with one entry its list must show; the order matches screens,
        // so index i of one array belongs with index i of the other.
        String[][] lists = {{"精品课程", "保额怎么算"}, {"导师专栏", "保障缺口怎么看"}, {"相关报道", "百万圆桌的一年"}, {"互动留言", "拜读了《保单里的家》"}};
        Class<?>[] screens = {ExpertLessonListActivity.class, ExpertArticlesListActivity.class,
                ExpertNewsListActivity.class, ExpertLeaveMessageListActivity.class};
        for (int i = 0; i < lists.length; i++) {
            find(list, lists[i][0], R.id.moreTv).performClick();
            Intent opened = AppRunner.nextStarted();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Every list screen receives the expert id under key_a; the default 0 makes a missing
            // extra fail the check.
            assertEquals(801, opened.getIntExtra("key_a", 0));
            RecyclerView items = AppRunner.launch(opened).findViewById(R.id.recyclerView);
            String shown = listed(items);
            assertTrue(shown, shown.contains(lists[i][1]));
            // These two titles must appear in none of the four lists, so each list holds only this
            // expert's entries.
            assertFalse(shown, shown.contains("晨会怎么开") || shown.contains("团队长的晨会经验"));
        }

        ExpertLeaveMessageListActivity messages = (ExpertLeaveMessageListActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), ExpertLeaveMessageListActivity.class).putExtra("key_a", 801));
        // The list's rows hold views of the same ids as the input bar below it.
        ViewGroup screen = (ViewGroup) messages.findViewById(R.id.recyclerView).getParent();
        // The input bar is reached by child index: index 3 is clicked as send and index 4 is the
        // text field, so reordering the layout's children breaks these steps.
        screen.getChildAt(3).performClick();
        assertEquals("请输入留言信息！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.getChildAt(4)).setText("什么时候开新课？");
        screen.getChildAt(3).performClick();
        AppRunner.settle(800);
        // A fresh list screen is launched so that the message is read back from the server, not
        // from the screen that sent it.
        RecyclerView reopened = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(),
                ExpertLeaveMessageListActivity.class).putExtra("key_a", 801)).findViewById(R.id.recyclerView);
        assertTrue(listed(reopened).contains("什么时候开新课？"));

        ExpertDetailActivity detail = (ExpertDetailActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtra("key_a", 801));
        RecyclerView detailList = detail.findViewById(R.id.list);
        String about = listed(detailList);
        assertTrue(about, about.contains("陈思远") && about.contains("家庭保障规划实战"));
        // Tapping the row opens the lesson list, and tapping a lesson there must again pass 801
        // under key_a.
        find(detailList, "陈思远", R.id.item_a).performClick();
        RecyclerView lessons = AppRunner.launch(AppRunner.nextStarted()).findViewById(R.id.list);
        String lessonList = listed(lessons);
        assertTrue(lessonList, lessonList.contains("保额怎么算") && lessonList.contains("导师：陈思远"));
        tapRow(lessons, "保额怎么算");
        assertEquals(801, AppRunner.nextStarted().getIntExtra("key_a", 0));
    }
}
