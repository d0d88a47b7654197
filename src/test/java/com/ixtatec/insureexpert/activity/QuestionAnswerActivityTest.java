/*
 * Covers the question-and-answer screens reached from the home tab: browsing by type, following,
 * asking with pictures, answering, liking, reporting, and the user's own lists. Each test gets
 * home through home, which launches StartActivity, builds MainActivity from the intent it started,
 * optionally signs in, and drains the queued intents. openFromHome then presses a view and
 * launches whatever that starts. press scrolls a list before clicking a row, and assertRefused
 * checks that an empty form shows its message and adds no server record. page, mine and record
 * look up a type's list, a personal page's list and a server record.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.fragment.QuestionAnswerFragment;
import com.ixtatec.insureexpert.fragment.myquestionanswer.MyQuestionAnswerFragment0;
import com.ixtatec.insureexpert.fragment.myquestionanswer.MyQuestionAnswerFragment1;
import com.ixtatec.insureexpert.fragment.myquestionanswer.MyQuestionAnswerFragment2;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.ixtatec.insureexpert.activity.MainActivityTest.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Questions and answers, opened from the home tab's "答疑解惑".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionAnswerActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clears any user left from an earlier test, so each test starts signed out until home
        // signs in.
        UserManager.clearUser();
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /** Starts the app and signs the seed user in when asked; returns the home screen. */
    static MainActivity home(boolean signedIn) throws Exception {
        AppRunner.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.ixtatec.insureexpert", StartActivity.class.getName()));
        // MainActivity is built from the intent StartActivity started, so it gets the extras the
        // app passes at startup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRunner.nextStarted()).setup().get();
        AppRunner.settle(1000);
        if (signedIn) {
            // The sign-in comes after home is created, so the home screen itself was set up signed
            // out.
            LoginActivityTest.login("13800000001", "abc123");
        }
        // Drains everything queued so far, so openFromHome's nextStarted returns only the intent
        // its own press starts.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        return main;
    }

    /** Presses the view of the home tab; returns the screen it opens. */
    static Activity openFromHome(boolean signedIn, int id) throws Exception {
        home(signedIn).findViewById(id).performClick();
        // Launches the intent the press started; if the press started nothing, nextStarted is
        // null.
        return AppRunner.launch(AppRunner.nextStarted());
    }

    /** Presses the view of that id in the list's row at the position (an XRecyclerView's 0 is its header). */
    static void press(RecyclerView list, int position, int id) {
        // Scrolling first lays out the row; findViewHolderForAdapterPosition gives null for a row
        // that isn't laid out, and the click would throw.
        list.scrollToPosition(position);
        AppRunner.settle(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        AppRunner.settle(1000);
    }

    /** Presses the button of a form left empty: the screen's message shows and nothing is kept. */
    static void assertRefused(StubServer server, String kind, View button, String message) {
        // Counting before and after the click shows that the refused submit added no record of
        // this kind.
        int before = server.records(kind).size();
        button.performClick();
        AppRunner.settle(300);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records(kind).size());
    }

    @Test
    public void browseQuestions() throws Exception {
        QuestionAnswerActivity screen = (QuestionAnswerActivity) openFromHome(true, R.id.dyjhLayout);
        RecyclerView titles = screen.findViewById(R.id.titleTargetList);
        // The title strip shows five question types.
        assertEquals(5, titles.getAdapter().getItemCount());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Index 0 is the first type's list, found by its targetType argument of 1.
        RecyclerView questions = page(screen, 0);
        String shown = texts(questions);
        assertTrue(shown, shown.contains("陌生拜访怎么开口") && shown.contains("客户说再考虑一下怎么办"));
        // A question of another type must not appear on the first type's page.
        assertFalse(shown, shown.contains("怎么邀请朋友加入团队"));

        press(questions, 1, R.id.concernsQuestionBtn);
        // The follow is stored with targetid 2, the id of the question in row 1.
        assertEquals(2L, ((Number) server.records("collections").get(0).get("targetid")).longValue());
        assertTrue(texts(questions).contains("取消关注"));

        press(titles, 1, R.id.titleTargetTv);
        // Title position 1 moves the pager to item 1, whose list belongs to targetType 2.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(page(screen, 1)).contains("怎么邀请朋友加入团队"));
    }

    @Test
    public void askAQuestionWithPictures() throws Exception {
        QuestionAnswerActivity list = (QuestionAnswerActivity) openFromHome(true, R.id.dyjhLayout);
        // Selects the third type first, so the list's page at index 2 is the one checked after the
        // question is asked.
        press(list.findViewById(R.id.titleTargetList), 2, R.id.titleTargetTv);
        list.findViewById(R.id.myQuestionBtn).performClick();
        Intent asking = AppRunner.nextStarted();
        QuestioningActivity screen = (QuestioningActivity) AppRunner.launch(asking);
        // Submitting the empty form is refused with the title-length message, and no question
        // record is added.
        assertRefused(server, "questions", screen.findViewById(R.id.right_tv), "请输入5-30字以内的标题!");

        LoginActivityTest.type(screen, R.id.titleEditText, "年金险适合哪些客户");
        LoginActivityTest.type(screen, R.id.editText, "想知道年金险的目标人群。");
        RecyclerView types = screen.findViewById(R.id.targetList);
        // Type position 2 here is stored as type 3 in the question record.
        press(types, 2, R.id.titleTargetTv);
        // Granted before the add-image cell is pressed, which is expected to start the image
        // selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        press(screen.findViewById(R.id.addImgRecyclerView), 0, R.id.image);
        Intent selector = AppRunner.nextStarted();
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // Returns one image path under outputList, the extra the asking screen reads for its
        // picked images.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Collections.singletonList(BoundPhoneActivityTest.image().getPath()))));
        screen.findViewById(R.id.right_tv).performClick();
        // The longer settle covers the image upload before the question is posted.
        AppRunner.settle(2500);

        assertTrue(screen.isFinishing());
        Map<String, Object> asked = server.records("questions").get(0);
        assertEquals("年金险适合哪些客户", asked.get("title"));
        assertEquals(3L, ((Number) asked.get("type")).longValue());
        // The imgs field must hold a URL under the server's upload path, which shows the picture
        // was uploaded first.
        assertTrue(String.valueOf(asked.get("imgs")), String.valueOf(asked.get("imgs")).contains("/upload/dzj-fileservice/"));
        // Delivering RESULT_OK to the list makes it load again, so the new question appears on the
        // page at index 2.
        shadowOf(list).receiveResult(asking, Activity.RESULT_OK, null);
        AppRunner.settle(1500);
        assertTrue(texts(page(list, 2)).contains("年金险适合哪些客户"));
    }

    /** Opens the list signed in and the first question of the first type, "陌生拜访怎么开口". */
    private static QuestionAnswerInfoActivity openQuestion() throws Exception {
        QuestionAnswerActivity list = (QuestionAnswerActivity) openFromHome(true, R.id.dyjhLayout);
        // Row 1 is the first question, because position 0 of this list is its header.
        press(page(list, 0), 1, R.id.itemLayout);
        return (QuestionAnswerInfoActivity) AppRunner.launch(AppRunner.nextStarted());
    }

    @Test
    public void aQuestionsPage() throws Exception {
        QuestionAnswerInfoActivity screen = openQuestion();
        RecyclerView answers = screen.findViewById(R.id.recyclerView);
        String shown = texts(answers);
        assertTrue(shown, shown.contains("陌生拜访怎么开口") && shown.contains("展业") && shown.contains("回复(2)"));
        assertTrue(shown, shown.contains("我会先准备一份小礼物。"));

        // The answer at position 3 is comment 902, and liking it raises its praise_count on the
        // server to 4.
        press(answers, 3, R.id.likeTv);
        assertEquals(4L, ((Number) record(server, "comments", 902).get("praise_count")).longValue());
        assertTrue(texts(answers).contains("先从熟人转介绍的客户开始练习，准备好开场白。"));
        assertTrue(answers.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.likeTv).isSelected());

        // Reporting the row at position 2 files a complaint on comment 903, with the reason picked
        // at position 1.
        press(answers, 2, R.id.reportImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.reportBtn).performClick();
        AppRunner.settle(1000);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        press(reasons, 1, R.id.optionLayout);
        Map<String, Object> complaint = server.records("complaints").get(0);
        // Compared as text, because the record may store the id as a number of any width.
        assertEquals("903", String.valueOf(complaint.get("target_id")));
        assertEquals("内容不实", complaint.get("remark"));

        press(answers, 1, R.id.concernsQuestionBtn);
        assertEquals(2L, ((Number) server.records("collections").get(0).get("targetid")).longValue());
        assertTrue(texts(answers).contains("1关注"));
    }

    @Test
    public void answerAQuestion() throws Exception {
        QuestionAnswerInfoActivity question = openQuestion();
        question.findViewById(R.id.myAnswerBtn).performClick();
        Intent answering = AppRunner.nextStarted();
        AnswerActivity screen = (AnswerActivity) AppRunner.launch(answering);
        assertRefused(server, "comments", screen.findViewById(R.id.right_tv), "请输入回答内容");

        LoginActivityTest.type(screen, R.id.answer_content_et, "多练习，把紧张当成认真。");
        screen.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(1000);
        assertTrue(screen.isFinishing());
        // The answer's target_id is 2, the id of the question that was opened.
        assertEquals(2L, ((Number) server.records("comments").get(0).get("target_id")).longValue());
        // RESULT_OK on the question screen makes its list load again with the new answer.
        shadowOf(question).receiveResult(answering, Activity.RESULT_OK, null);
        AppRunner.settle(1000);
        assertTrue(texts(question.findViewById(R.id.recyclerView)).contains("多练习，把紧张当成认真。"));
    }

    @Test
    public void myQuestionsAndAnswers() throws Exception {
        QuestionAnswerActivity list = (QuestionAnswerActivity) openFromHome(true, R.id.dyjhLayout);
        list.findViewById(R.id.myQuestionBtn).performClick();
        QuestioningActivity asking = (QuestioningActivity) AppRunner.launch(AppRunner.nextStarted());
        LoginActivityTest.type(asking, R.id.titleEditText, "增员面谈准备什么");
        LoginActivityTest.type(asking, R.id.editText, "第一次增员面谈。");
        asking.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(1000);
        // The question is posted first, so it shows up among the user's own asked questions.
        list.findViewById(R.id.right_iv).performClick();
        MyQuestionAnswerActivity screen = (MyQuestionAnswerActivity) AppRunner.launch(AppRunner.nextStarted());
        RecyclerView titles = screen.findViewById(R.id.titleTargetList);
        String asked = texts(mine(screen, MyQuestionAnswerFragment0.class));
        assertTrue(asked, asked.contains("增员面谈准备什么") && asked.contains("理赔材料需要原件吗"));
        assertFalse(asked, asked.contains("陌生拜访怎么开口"));

        press(titles, 1, R.id.titleTargetTv);
        String answered = texts(mine(screen, MyQuestionAnswerFragment1.class));
        assertTrue(answered, answered.contains("陌生拜访怎么开口") && answered.contains("我会先准备一份小礼物。"));
        press(titles, 2, R.id.titleTargetTv);
        assertTrue(texts(mine(screen, MyQuestionAnswerFragment2.class)).contains("重疾险要不要带身故责任"));
    }

    /**
     * Finds the personal page by fragment class. It fails the test instead of returning null if
     * that page has not been created.
     */
    private static RecyclerView mine(MyQuestionAnswerActivity screen, Class<?> page) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.question_answer_recycler);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The server's record of the kind with the id. */
    static Map<String, Object> record(StubServer server, String kind, long id) {
        for (Map<String, Object> record : server.records(kind)) {
            if (((Number) record.get("id")).longValue() == id) {
                return record;
            }
        }
        throw new AssertionError("no " + kind + " " + id);
    }

    /** The question list of the pager's page at the index. */
    private static RecyclerView page(QuestionAnswerActivity screen, int index) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // targetType is 1-based while index is 0-based, so index 0 matches targetType 1.
            if (f instanceof QuestionAnswerFragment && f.getArguments().getInt("targetType") == index + 1) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + index);
    }
}
