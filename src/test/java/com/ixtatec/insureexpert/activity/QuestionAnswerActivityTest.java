package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Questions and answers, opened from the home tab's "答疑解惑".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionAnswerActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UserManager.clearUser();
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /**
     * Starts the app, signs the seed user in when asked, and presses the view of the home tab;
     * returns the screen it opens.
     */
    static Activity openFromHome(boolean signedIn, int id) throws Exception {
        AppRunner.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.ixtatec.insureexpert", StartActivity.class.getName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRunner.nextStarted()).setup().get();
        AppRunner.settle(1000);
        if (signedIn) {
            LoginActivityTest.login("13800000001", "abc123");
        }
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        main.findViewById(id).performClick();
        return AppRunner.launch(AppRunner.nextStarted());
    }

    /** Presses the view of that id in the list's row at the position. */
    static void press(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        AppRunner.settle(1000);
    }

    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void browseQuestions() throws Exception {
        QuestionAnswerActivity screen = (QuestionAnswerActivity) openFromHome(true, R.id.dyjhLayout);
        RecyclerView titles = screen.findViewById(R.id.titleTargetList);
        assertEquals(5, titles.getAdapter().getItemCount());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RecyclerView questions = page(screen, 0);
        String shown = texts(questions);
        assertTrue(shown, shown.contains("陌生拜访怎么开口") && shown.contains("客户说再考虑一下怎么办"));
        assertFalse(shown, shown.contains("怎么邀请朋友加入团队"));

        press(questions, 1, R.id.concernsQuestionBtn);
        assertEquals(2L, ((Number) server.records("collections").get(0).get("targetid")).longValue());
        assertTrue(texts(questions).contains("取消关注"));

        titles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleTargetTv).performClick();
        AppRunner.settle(500);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(page(screen, 1)).contains("怎么邀请朋友加入团队"));
    }

    /** The question list of the pager's page at the index. */
    private static RecyclerView page(QuestionAnswerActivity screen, int index) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("targetType") == index + 1) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + index);
    }
}
