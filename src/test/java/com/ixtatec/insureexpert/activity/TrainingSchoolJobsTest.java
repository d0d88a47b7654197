/*
 * Runs the training school's features end to end against the stub server. The app is started from
 * its launcher intent so that the hosts are stored, and then either the main screen's training tab
 * or the feature's own screen is opened with the extras the app passes. The helpers find views by
 * exact text through the view tree, click the nearest ancestor that has a click listener, and
 * launch the last intent the app started. server.records reads back what each action stored on the
 * server. Each test starts signed out on its own server, with a fixed screen size and density, and
 * signs in itself where a user is needed.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.fragment.trainingschool.FindFragment;
import com.ixtatec.insureexpert.fragment.trainingschool.LiveVideoFragment;
import com.ixtatec.insureexpert.fragment.trainingschool.OfflineLearningFragment;
import com.ixtatec.insureexpert.fragment.trainingschool.TrainingSchoolMainFragment;
import com.ixtatec.insureexpert.helper.LiveRoomJoiner;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.video.activity.VideoPlayerActivity;
import com.ixtatec.insureexpert.view.DWebView;
import com.ixtatec.insureexpert.view.dialog.OpenVipSucceedDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The training school's jobs, each from the training tab (or the screen that opens it) against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrainingSchoolJobsTest {
    private StubServer server;

    @Before
    public void startServer() {
        // Clearing the user first keeps a sign-in from an earlier test out of this one.
        UserManager.clearUser();
        server = AppRunner.startServer();
    }

    @After
    public void stopServer() {
        UserManager.logout();
        server.stop();
    }

    /** Starts the app as its launcher does, which hands it the server's hosts; returns what it opens. */
    private static Intent start() throws Exception {
        // Launching through the launcher intent makes the start screen fetch and store the hosts.
        // The first intent it starts is the main screen, which is returned. The loop drops any
        // other intents, so each later nextStarted call sees only what the test causes.
        AppRunner.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.ixtatec.insureexpert", StartActivity.class.getName()));
        Intent main = AppRunner.nextStarted();
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        return main;
    }

    /** Starts the app and switches to the training tab. */
    private Fragment trainingTab() throws Exception {
        // Builds the main screen from the intent that start returned. After settling, any screens
        // it started on its own while loading are drained, so the first intent the test reads
        // comes from its own click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start()).setup().get();
        AppRunner.settle(1500);
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        // Clicking the second indicator switches tabs. The training tab is then found among the
        // activity's fragments by its class, and the test fails if it is not there.
        main.findViewById(R.id.id_indicator_two).performClick();
        AppRunner.settle(300);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrainingSchoolMainFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no training tab");
    }

    /** The view of the training tab's page of this class. */
    private static View page(Fragment tab, Class<? extends Fragment> type) {
        // The training tab's pages are child fragments, so they are looked up in the tab's child
        // fragment manager, not the activity's. Only the first fragment of the class is used.
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the screen the app asked for last, as the system would. */
    private static Activity next() throws Exception {
        Intent intent = AppRunner.nextStarted();
        // Asserting here names the cause when a click opened nothing, instead of failing later in
        // launch.
        assertNotNull("nothing was opened", intent);
        return AppRunner.launch(intent);
    }

    /** The view showing exactly this text, or null. */
    static View find(View root, String text) {
        // Depth-first search on the whole text: a TextView whose text only contains the wanted
        // text does not match, and the first hit in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest clickable view holding it. */
    static void click(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on " + screen.getClass().getSimpleName(), view);
        // Climbs the parents until one has a click listener, so clicking the label inside a row
        // clicks the row. The short settle then lets the click's work run.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.settle(300);
    }

    /** Clicks the view with this id in the list row that shows the text. */
    static void clickRow(View list, String text, int id) {
        View row = find(list, text);
        assertNotNull("no row " + text, row);
        // Climbs to the row, the direct child of the RecyclerView, so that findViewById looks only
        // inside the row that shows the text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        AppRunner.settle(500);
    }

    static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void searchTheSchool() throws Exception {
        Fragment tab = trainingTab();
        // The find page's search button opens the search screen, which has its own button with the
        // same id.
        page(tab, FindFragment.class).findViewById(R.id.tvSearch).performClick();
        Activity search = next();
        search.findViewById(R.id.tvSearch).performClick();
        // An empty keyword gives a toast and opens no result screen.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextStarted());

        LoginActivityTest.type(search, R.id.search_et, "理赔");
        search.findViewById(R.id.tvSearch).performClick();
        // A search opens a result screen. It must list the lesson that matches the keyword and
        // leave out one that does not.
        Activity found = next();
        assertTrue(shows(found, "重疾理赔全流程"));
        assertTrue(!shows(found, "高端客户经营课"));

        // The live page's search button leads to the same kind of search, checked here with
        // another keyword against live classes.
        page(tab, LiveVideoFragment.class).findViewById(R.id.tvSearch).performClick();
        search = next();
        LoginActivityTest.type(search, R.id.search_et, "增员");
        search.findViewById(R.id.tvSearch).performClick();
        found = next();
        assertTrue(shows(found, "增员面谈实战"));
        assertTrue(!shows(found, "新人第一课"));
    }

    @Test
    public void moreListsRecordWhatIsOpened() throws Exception {
        Fragment tab = trainingTab();
        // Signing in before an article is opened lets the server record the browse against this
        // user.
        LoginActivityTest.login("13800000001", "abc123");
        RecyclerView find = page(tab, FindFragment.class).findViewById(R.id.recyclerView);
        // Scrolling to the last item lays out the list's later rows, so the more link can be found
        // by its text.
        find.scrollToPosition(find.getAdapter().getItemCount() - 1);
        AppRunner.settle(300);
        click(tab.getActivity(), "更多  >>");
        Activity more = next();
        assertEquals("营销技巧", ((TextView) more.findViewById(R.id.title_tv)).getText().toString());
        click(more, "高客沟通的五个细节");
        Intent article = AppRunner.nextStarted();
        assertEquals(ArticleInfoActivity.class.getName(), article.getComponent().getClassName());
        // The list hands the article id to the article screen as key_a. After settling, the
        // server's first browse record carries the same id, 6.
        assertEquals(6, article.getIntExtra("key_a", 0));
        AppRunner.settle(500);
        assertEquals(6L, ((Number) server.records("browses").get(0).get("articleId")).longValue());

        // The tab's R.id.textView3 control is clicked before the 销售精进 entry is looked for. That
        // entry opens a list that holds a member course but not an unrelated article.
        tab.getView().findViewById(R.id.textView3).performClick();
        AppRunner.settle(500);
        click(tab.getActivity(), "销售精进");
        Activity vip = next();
        assertTrue(shows(vip, "高端客户经营课"));
        assertTrue(!shows(vip, "年金险的三个关键问题"));

        // The replay list is opened directly with a title and two numbers as its three extras, the
        // same set that aReplayIsCountedOnItsLiveClass uses.
        Activity replays = AppRunner.launch(new Intent(more, AcademyCenterMoreActivity.class)
                .putExtra("key_a", "直播").putExtra("key_b", 1).putExtra("key_c", 3));
        assertTrue(shows(replays, "理赔答疑直播回放"));
        assertTrue(!shows(replays, "增员面谈实战"));
        click(replays, "理赔答疑直播回放");
        Intent player = AppRunner.nextStarted();
        // The replay starts the player with a media URL whose start is the app host stored from
        // the server.
        assertEquals("http://app.api-server.example/media/live1103.mp4", player.getStringExtra("key_a"));
    }

    @Test
    public void departmentsAndCompanies() throws Exception {
        Fragment tab = trainingTab();
        // The department screen is opened with the tab's department string and a number. It lists
        // its own sections but not a section of another department.
        Activity department = AppRunner.launch(new Intent(tab.getActivity(), DepartmentActivity.class)
                .putExtra("key_a", tab.getString(R.string.yxy_btn1_department)).putExtra("key_b", 1));
        assertTrue(shows(department, "新人入门") && shows(department, "理赔实务"));
        assertTrue(!shows(department, "团队管理"));
        click(department, "保单检视实操课");
        // Clicking a lesson hands its id, 1101, to the next screen in key_a.
        assertEquals(1101, AppRunner.nextStarted().getIntExtra("key_a", 0));
        click(department, "更多  >>");
        Activity more = next();
        // The more link opens the section's full list, titled with the section name and holding
        // only that section's items.
        assertEquals("新人入门", ((TextView) more.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(shows(more, "客户分级的方法"));
        assertTrue(!shows(more, "重疾理赔全流程"));

        // The company button on the find page opens the company list, which must show both
        // companies on the server.
        page(tab, FindFragment.class).findViewById(R.id.tvCompany).performClick();
        Activity companies = next();
        assertTrue(shows(companies, "示例人寿") && shows(companies, "样本财险"));
    }

    /** Opens a lesson as the lists open it. */
    private static Activity lesson(int id, String title) throws Exception {
        // Uses the same four extras the lists pass (id, a number, title, empty string), so the
        // lesson screen loads as it does when opened from a list.
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), LessonDetailActivity.class)
                .putExtra("key_a", id).putExtra("key_b", 0).putExtra("key_c", title).putExtra("key_d", ""));
    }

    /** Plays what the player screen was opened for, as the platform's player reports it ready. */
    private static void play(Activity player) {
        // Robolectric's VideoView never prepares media, so the test calls the prepared listener
        // the player registered. This is the point where the view count is expected to rise.
        shadowOf((VideoView) player.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(null);
        AppRunner.settle(500);
    }

    /**
     * Finds the record with this id among the server records of the given kind and returns its
     * view count. A missing record fails the test with its kind and id.
     */
    private long viewCount(String kind, int id) {
        for (Map<String, Object> record : server.records(kind)) {
            if (((Number) record.get("id")).intValue() == id) {
                return ((Number) record.get("view_count")).longValue();
            }
        }
        throw new AssertionError("no " + kind + " " + id);
    }

    @Test
    public void lessonIsCollectedCommentedReportedAndPlayed() throws Exception {
        start();
        LoginActivityTest.login("13800000001", "abc123");
        Activity lesson = lesson(1101, "保单检视实操课");
        assertTrue(shows(lesson, "保单检视实操课") && shows(lesson, "免费"));

        // Collecting the lesson stores a collection record with category 6 and the lesson id as
        // its target.
        lesson.findViewById(R.id.sc_layout).performClick();
        AppRunner.settle(500);
        Map<String, Object> collection = server.records("collections").get(0);
        assertEquals(6L, ((Number) collection.get("category")).longValue());
        assertEquals(1101L, ((Number) collection.get("targetid")).longValue());

        EditText input = lesson.findViewById(R.id.input_et);
        // The done action on the comment field sends the comment. Empty text is refused with a
        // toast, and text that is sent appears on the screen after settling.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        input.setText("讲得很实用");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRunner.settle(1000);
        assertTrue(shows(lesson, "讲得很实用"));

        lesson.findViewById(R.id.jb_layout).performClick();
        AppRunner.settle(500);
        // The report reasons are in the latest dialog. The reason's label is climbed to its
        // clickable parent, and after the click the server's first complaint keeps that reason as
        // its remark.
        View report = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告内容");
        while (!report.hasOnClickListeners()) {
            report = (View) report.getParent();
        }
        report.performClick();
        AppRunner.settle(500);
        assertEquals("广告内容", server.records("complaints").get(0).get("remark"));

        lesson.findViewById(R.id.bf_iv).performClick();
        Activity player = next();
        // The count is read after the player opened but before play, so the check ties the
        // increment of exactly one to the prepared callback, not to opening the player.
        long views = viewCount("articles", 1101);
        play(player);
        assertEquals(views + 1, viewCount("articles", 1101));

        // A priced lesson shows its price. Its play button opens no player and shows the
        // paid-video dialog instead.
        Activity paid = lesson(1102, "重疾理赔全流程");
        assertTrue(shows(paid, "￥29.9元"));
        paid.findViewById(R.id.bf_iv).performClick();
        assertNull(AppRunner.nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该视频为收费视频，观看请购买") != null);
    }

    @Test
    public void aReplayIsCountedOnItsLiveClass() throws Exception {
        start();
        Activity replays = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), AcademyCenterMoreActivity.class)
                .putExtra("key_a", "直播").putExtra("key_b", 1).putExtra("key_c", 3));
        // Playing the replay raises the count of live record 1813 to 1. The count of lesson 1103,
        // read before the player opened, stays unchanged, so a replay is counted on its live class
        // only.
        click(replays, "理赔答疑直播回放");
        long lesson = viewCount("articles", 1103);
        play(next());
        assertEquals(1, viewCount("liveVideos", 1813));
        assertEquals(lesson, viewCount("articles", 1103));
    }

    @Test
    public void anOfflineClassStrikesItsOldPriceThroughSmoothly() throws Exception {
        start();
        Activity more = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), AcademyCenterMoreActivity.class)
                .putExtra("key_a", "线下").putExtra("key_b", 3));
        View row = find(more.getWindow().getDecorView(), "理赔实务工作坊");
        assertNotNull("no row", row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        int flags = ((TextView) row.findViewById(R.id.priceTv)).getPaintFlags();
        // Only the anti-aliasing and strike-through bits are compared, so other paint flags do not
        // matter. Both must be set for the old price to be struck through and drawn smoothly.
        assertEquals(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG, flags & (Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
    }

    @Test
    public void buyALesson() throws Exception {
        start();
        LoginActivityTest.login("13800000001", "abc123");
        Activity lesson = lesson(1102, "重疾理赔全流程");
        lesson.findViewById(R.id.bf_iv).performClick();
        // The purchase dialog's right button leads to the payment screen for this lesson's price.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_Right).performClick();
        Activity pay = next();
        assertTrue(shows(pay, "29.9元") && shows(pay, "支付宝支付"));
        pay.findViewById(R.id.submit).performClick();
        // Submitting stores an order first. Payment then fails with a network-error toast and the
        // screen stays open, so the stored order has payStatus 0 and points at lesson 1102.
        AppRunner.settle(1500);
        assertEquals("网络连接出错", ShadowToast.getTextOfLatestToast());
        assertTrue(!pay.isFinishing());
        Map<String, Object> order = server.records("courseOrders").get(0);
        assertEquals(1102L, ((Number) order.get("partakeId")).longValue());
        assertEquals(0L, ((Number) order.get("payStatus")).longValue());
        Activity bought = AppRunner.launch(new Intent(lesson, BoughtCourseActivity.class));
        // An unpaid order does not count as a bought course, so the bought list shows its empty
        // text.
        assertTrue(shows(bought, "您还没有购买课程哦～"));

        // Marking the order paid on the server is enough: a newly opened lesson now starts the
        // player, and the bought list shows the course.
        assertTrue(server.markOrderPaid((String) order.get("orderCode")));
        lesson(1102, "重疾理赔全流程").findViewById(R.id.bf_iv).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        bought = AppRunner.launch(new Intent(lesson, BoughtCourseActivity.class));
        assertTrue(shows(bought, "重疾理赔全流程"));
    }

    @Test
    public void articleIsCollectedAndBrowsingIsListed() throws Exception {
        start();
        LoginActivityTest.login("13800000001", "abc123");
        Activity more = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), AcademyCenterFindMoreActivity.class)
                .putExtra("key_a", "营销技巧").putExtra("key_b", 1).putExtra("key_c", 2));
        click(more, "电话约访话术");
        // The first article's intent is only drained. Its click still counts as a browse, so both
        // articles appear in the history below.
        AppRunner.nextStarted();
        click(more, "高客沟通的五个细节");
        Activity article = next();
        assertTrue(shows(article, "高客沟通的五个细节"));
        // The info line ends with the article's browse count taken from the server, 88.
        assertTrue(((TextView) article.findViewById(R.id.article_info_tv)).getText().toString().endsWith("88次浏览"));
        article.findViewById(R.id.right_iv).performClick();
        AppRunner.settle(500);
        Map<String, Object> collection = server.records("collections").get(0);
        // Articles are collected with category 5, while lessons above use 6. The target is the
        // article id, 6.
        assertEquals(5L, ((Number) collection.get("category")).longValue());
        assertEquals(6L, ((Number) collection.get("targetid")).longValue());

        Activity history = AppRunner.launch(new Intent(more, ArticleBrowseHistoryActivity.class));
        assertTrue(shows(history, "高客沟通的五个细节") && shows(history, "电话约访话术"));
        // The history lists only the articles this user opened, and a click on a row hands that
        // article's id on again.
        assertTrue(!shows(history, "转介绍从服务开始"));
        click(history, "高客沟通的五个细节");
        assertEquals(6, AppRunner.nextStarted().getIntExtra("key_a", 0));
    }

    @Test
    public void liveClassIsBookedJoinedChattedAndGiftedAndReplayed() throws Exception {
        Fragment tab = trainingTab();
        LoginActivityTest.login("13800000001", "abc123");
        // The tab's R.id.textView2 control is clicked before the live page's rows are searched by
        // title.
        tab.getView().findViewById(R.id.textView2).performClick();
        AppRunner.settle(500);
        View lives = page(tab, LiveVideoFragment.class);
        // Tapping the head image of an upcoming class opens its booking screen.
        clickRow(lives, "年中冲刺怎么带团队", R.id.headImg);
        Activity booking = next();
        Button signUp = booking.findViewById(R.id.signupBtn);
        assertEquals("我要预约", signUp.getText().toString());
        signUp.performClick();
        AppRunner.settle(500);
        assertEquals("我已预约", signUp.getText().toString());
        assertEquals(1803L, ((Number) server.records("liveSignUps").get(0).get("liveId")).longValue());
        // Relaunching with the same intent reloads the class from the server. The booking count
        // now includes the new booking, and the button is disabled for a user who has already
        // booked.
        booking = AppRunner.launch(booking.getIntent());
        assertTrue(shows(booking, "13人预约") && !((Button) booking.findViewById(R.id.signupBtn)).isEnabled());

        clickRow(lives, "客户异议处理", R.id.headImg);
        Activity room = next();
        room.findViewById(R.id.live_gift_btn).performClick();
        // Choosing item 1 of the gift dialog sends gift 1102 for the room of this class, 9002.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRunner.settle(500);
        Map<String, Object> gift = server.records("liveGiftSends").get(0);
        assertEquals(1102L, ((Number) gift.get("giftId")).longValue());
        assertEquals(9002L, ((Number) gift.get("roomid")).longValue());
        LoginActivityTest.type(room, R.id.live_chat_et, "老师好");
        room.findViewById(R.id.live_chat_send_btn).performClick();
        // Reopening the room loads its chat again, and the message sent before must be part of it.
        room = AppRunner.launch(room.getIntent());
        assertTrue(((TextView) room.findViewById(R.id.live_chat_tv)).getText().toString().contains("老师好"));

        clickRow(lives, "新人第一课", R.id.headImg);
        // A finished class opens the player with its replay URL instead of a room.
        assertEquals("http://app.api-server.example/media/live1.mp4", AppRunner.nextStarted().getStringExtra("key_a"));
    }

    @Test
    public void startALiveClass() throws Exception {
        Fragment tab = trainingTab();
        LoginActivityTest.login("13800000001", "abc123");
        page(tab, LiveVideoFragment.class).findViewById(R.id.tvToLive).performClick();
        Activity enter = next();
        enter.findViewById(R.id.enter_live_btn).performClick();
        AppRunner.settle(500);
        // A user who is not a certified expert is refused with a toast, and nothing opens.
        assertEquals("认证专家才能开直播", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextStarted());

        UserManager.logout();
        // Switching to the expert account on the still-open screen lets the same button start a
        // live. The server's first live record then has status 2, and the room shows that record's
        // room number.
        LoginActivityTest.login("13800000002", "expert88");
        enter.findViewById(R.id.enter_live_btn).performClick();
        AppRunner.settle(500);
        Activity room = next();
        Map<String, Object> live = server.records("liveVideos").get(0);
        assertEquals(2L, ((Number) live.get("live_status")).longValue());
        assertTrue(((TextView) room.findViewById(R.id.live_info_tv)).getText().toString().contains("房间号：" + live.get("roomid")));
        // Ending the live finishes the room and sets the record's status back to 0.
        room.findViewById(R.id.live_end_btn).performClick();
        AppRunner.settle(500);
        assertTrue(room.isFinishing());
        assertEquals(0L, ((Number) server.records("liveVideos").get(0).get("live_status")).longValue());
    }

    /** Opens the offline class with this title from the training tab's offline list. */
    private static Activity offlineClass(Fragment tab, String title) throws Exception {
        // Switches to the offline page and scrolls its list to the end so that every row is laid
        // out, then opens the row whose text is the title.
        tab.getView().findViewById(R.id.textView4).performClick();
        AppRunner.settle(500);
        RecyclerView learnings = page(tab, OfflineLearningFragment.class).findViewById(R.id.recyclerView);
        learnings.scrollToPosition(learnings.getAdapter().getItemCount() - 1);
        AppRunner.settle(300);
        clickRow(learnings, title, R.id.itemLayout);
        return next();
    }

    @Test
    public void signUpForOfflineLearning() throws Exception {
        Fragment tab = trainingTab();
        LoginActivityTest.login("13800000001", "abc123");
        Activity info = offlineClass(tab, "理赔实务工作坊");
        Button signUp = info.findViewById(R.id.signupBtn);
        assertEquals("我要报名", signUp.getText().toString());
        signUp.performClick();
        Activity form = next();
        // The form checks the name before the company. Nothing opens until every check passes.
        form.findViewById(R.id.commitBtn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(form, R.id.nameEt, "林小安");
        LoginActivityTest.type(form, R.id.phoneEt, "13800000001");
        form.findViewById(R.id.commitBtn).performClick();
        assertEquals("请选择您所在的公司", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextStarted());
        form.findViewById(R.id.companyEt).performClick();
        AppRunner.settle(500);
        // Confirming the company dialog without choosing leads to company 101 in the stored
        // sign-up.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        LoginActivityTest.type(form, R.id.addressEt, "示例市中心路 8 号");
        form.findViewById(R.id.commitBtn).performClick();
        Activity pay = next();
        assertTrue(shows(pay, "199元"));
        pay.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);
        // Payment does not finish, yet the sign-up is stored with the entered name, the company
        // and payStatus 0.
        assertTrue(!pay.isFinishing());
        Map<String, Object> signUpRecord = server.records("offlineSignups").get(0);
        assertEquals("林小安", signUpRecord.get("user_name"));
        assertEquals("101", signUpRecord.get("company"));
        assertEquals(0L, ((Number) signUpRecord.get("payStatus")).longValue());

        Activity mine = AppRunner.launch(new Intent(pay, MyOfflineLearningActivity.class));
        // The unpaid sign-up is listed among the user's offline classes as awaiting payment.
        assertTrue(shows(mine, "理赔实务工作坊") && shows(mine, "待支付"));
        // The older info screen, given id 1102, still shows another class that is open for
        // sign-up.
        Activity old = AppRunner.launch(new Intent(pay, OfflineLearningInfoActivityOld.class).putExtra("key_a", 1102));
        assertTrue(shows(old, "新人开单训练营") && shows(old, "我要报名"));
    }

    @Test
    public void anOfflineClassShowsItsOwnPage() throws Exception {
        // The class page is loaded in the DWebView's inner WebView. SharedPartsTest.page reads the
        // HTML for the last URL loaded, which must carry the class's title and description.
        WebView web = ((DWebView) offlineClass(trainingTab(), "新人开单训练营").findViewById(R.id.web)).getWebView();
        String html = SharedPartsTest.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("<title>新人开单训练营</title>") && html.contains("三节实战课。"));
    }

    /** Types the VIP code into the open-membership dialog and confirms it. */
    private static void redeem(Activity vip, String code) {
        // Each call opens the membership dialog again, types the code and confirms with the right
        // button.
        vip.findViewById(R.id.openVipTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(code);
        dialog.findViewById(R.id.dialog_btn_Right).performClick();
        AppRunner.settle(500);
    }

    @Test
    public void vipMembershipOpensMemberCourses() throws Exception {
        start();
        LoginActivityTest.login("13800000001", "abc123");
        Activity lesson = lesson(1103, "高端客户经营课");
        lesson.findViewById(R.id.bf_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_Right).performClick();
        Activity vip = next();
        assertTrue(shows(vip, "高端客户经营课") && shows(vip, "高客沟通的五个细节"));
        // An empty code and then an unpaid code are each refused with their own toast, and the
        // member-only lesson still opens nothing.
        redeem(vip, "");
        assertEquals("请输入会员券兑换码", ShadowToast.getTextOfLatestToast());
        redeem(vip, "VIP1101");
        assertEquals("会员券尚未支付", ShadowToast.getTextOfLatestToast());
        lesson.findViewById(R.id.bf_iv).performClick();
        assertNull(AppRunner.nextStarted());

        // Once the code's order is paid on the server, redeeming it shows the success dialog, the
        // user becomes a member, and the lesson plays.
        assertTrue(server.markOrderPaid("VIP1101"));
        redeem(vip, "VIP1101");
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenVipSucceedDialog);
        assertEquals(1L, ((Number) LoginActivityTest.serverUser(server, "13800000001").get("isMember")).longValue());
        lesson.findViewById(R.id.bf_iv).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void chooseACustomerManager() throws Exception {
        start();
        LoginActivityTest.login("13800000001", "abc123");
        Activity manager = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), CustomerManagerActivity.class));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tvChoose).getVisibility());
        manager.findViewById(R.id.tvChoose).performClick();
        Intent choose = AppRunner.nextStarted();
        Activity salesmen = AppRunner.launch(choose);
        assertTrue(shows(salesmen, "王经理"));
        clickRow(salesmen.findViewById(R.id.recyclerView), "李经理", R.id.itemLayout);
        // The salesman list was started for a result, so after its row is tapped, its result is
        // passed back to the manager screen by hand before finishing.
        shadowOf(manager).receiveResult(choose, shadowOf(salesmen).getResultCode(), shadowOf(salesmen).getResultIntent());
        manager.findViewById(R.id.tvFinish).performClick();
        AppRunner.settle(500);
        assertTrue(manager.isFinishing());
        // Finishing stores the chosen manager's code, 1102, on the user. A new manager screen then
        // shows that manager's name and phone.
        assertEquals(1102L, ((Number) LoginActivityTest.serverUser(server, "13800000001").get("salesmanCode")).longValue());
        manager = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), CustomerManagerActivity.class));
        assertTrue(shows(manager, "李经理") && shows(manager, "13800001102"));
    }

    @Test
    public void roomsNotLiveAreNotJoinedAndClosedSignUpsAreNotOffered() throws Exception {
        start();
        LoginActivityTest.login("13800000001", "abc123");
        Activity replay = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), LiveVideoSignUpInfoActivity.class)
                .putExtra("key_a", 1813).putExtra("key_b", "理赔答疑直播回放"));
        Button booking = replay.findViewById(R.id.signupBtn);
        // A replay's booking is closed: the button shows that booking has ended and is disabled.
        assertEquals("预约已截止", booking.getText().toString());
        assertTrue(!booking.isEnabled());
        // Entering a room checks it on the server. A room that exists but is not live, and an
        // unknown room, each give their own toast and open nothing.
        new LiveRoomJoiner().enterRoom(replay, 91103);
        AppRunner.settle(500);
        assertEquals("当前房间, 不在直播中", ShadowToast.getTextOfLatestToast());
        new LiveRoomJoiner().enterRoom(replay, 404);
        AppRunner.settle(500);
        assertEquals("未能找到相应的直播间", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextStarted());

        Activity ended = AppRunner.launch(new Intent(replay, OfflineLearningInfoActivity.class).putExtra("key_a", 1));
        // An offline class whose sign-up is over hides its sign-up button.
        assertEquals(View.GONE, ended.findViewById(R.id.signupBtn).getVisibility());
        Activity noVideo = AppRunner.launch(new Intent(replay, VideoPlayerActivity.class).putExtra("key_c", 1811));
        // A player opened with a video id that has no valid address shows a toast and finishes
        // itself.
        assertEquals("播放地址无效", ShadowToast.getTextOfLatestToast());
        assertTrue(noVideo.isFinishing());
    }
}
