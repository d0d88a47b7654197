/*
 * Drives the expert directory against the stub server. Each test starts signed out, launches the
 * start screen, keeps the main-screen intent it produces and drains every other started intent.
 * Filters are picked from the popup of each sort bar, or from the city screen, whose result is
 * handed back by hand. The list is then read as text through the ExpertScreens helpers. The tests
 * cover stacked filters and paging, level filtering, follow and like taps surviving a reload, the
 * city list opening twice, and search with an empty keyword, a matching keyword and a keyword with
 * no match.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ixtatec.insureexpert.activity.ExpertScreens.find;
import static com.ixtatec.insureexpert.activity.ExpertScreens.listed;
import static com.ixtatec.insureexpert.activity.ExpertScreens.tapRow;
import static com.ixtatec.insureexpert.activity.ExpertScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The expert directory as the home tab's "拜师专家" button opens it: filtered by the server by
 * company, city and the other sorts, paged on scrolling; and the expert search.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherExpertActivityTest {
    private StubServer server;
    private Intent home;

    @Before
    public void setUp() throws Exception {
        // Clearing the user makes every test start signed out. The one test that needs a user
        // signs in itself.
        UserManager.clearUser();
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // The first intent the start screen starts is the main screen, kept for the test that
        // builds it. The loop drops any other intents, so later nextStarted calls see only what
        // the test itself causes.
        home = AppRunner.nextStarted();
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        // Undoes setUp, so the next test finds no signed-in user and starts its own server.
        UserManager.logout();
        server.stop();
    }

    /** Opens the sort and taps the row of its popup that shows the text. */
    private static void choose(TeacherExpertActivity screen, int sort, String text) {
        screen.findViewById(sort).performClick();
        AppRunner.settle(800);
        // The options of a sort live in the latest popup window. The first child of its content
        // view holds one TextView per option, and the loop matches them by exact text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                AppRunner.settle(800);
                return;
            }
        }
        // Listing the popup's texts in the failure shows at once which options were offered when
        // the wanted one is missing.
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    @Test
    public void expertDirectoryFiltersByFieldCityAndSortAndPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        AppRunner.settle(1000);
        main.findViewById(R.id.bszjLayout).performClick();
        // The home tab button starts the directory. The test launches that intent itself, as the
        // system would.
        TeacherExpertActivity screen = (TeacherExpertActivity) AppRunner.launch(AppRunner.nextStarted());
        XXRecyclerView list = screen.findViewById(R.id.list);
        String all = listed(list);
        assertTrue(all, all.contains("陈思远") && all.contains("王雅琴") && all.contains("赵敏"));
        // Scrolled to the end, it asks for the next page, which the server answers.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppRunner.settle(800);
        // A page counter of 2 shows that the scroll at the end asked for the second page and the
        // answer came back.
        assertEquals(2, list.getPage());

        // Choosing a company narrows the first page's three experts down to the two of that
        // company.
        choose(screen, R.id.choose_layout_a, "样本财险");
        String company = listed(list);
        assertTrue(company, company.contains("王雅琴") && company.contains("赵敏"));
        assertFalse(company, company.contains("陈思远"));

        // Filters stack: the field is applied on top of the chosen company, so only one of that
        // company's two experts remains.
        choose(screen, R.id.choose_layout_c, "养老规划");
        String field = listed(list);
        assertTrue(field, field.contains("赵敏"));
        assertFalse(field, field.contains("王雅琴"));

        // Putting the company back to all keeps the earlier company choice from cutting the city
        // result.
        choose(screen, R.id.choose_layout_a, "全部");
        screen.findViewById(R.id.choose_layout).performClick();
        // The city screen is started for a result. The test opens it, taps a province and then a
        // city, checks that the screen finished, and passes its result intent back to the
        // directory with RESULT_OK.
        Intent cityIntent = AppRunner.nextStarted();
        ChooseCityActivity cities = (ChooseCityActivity) AppRunner.launch(cityIntent);
        tapRow((RecyclerView) cities.findViewById(R.id.list_a), "广东");
        tapRow((RecyclerView) cities.findViewById(R.id.list_b), "广州");
        assertTrue(cities.isFinishing());
        shadowOf(screen).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        AppRunner.settle(800);
        // The chosen city's name replaces the label of the city bar before the list is checked.
        assertEquals("广州", ((TextView) screen.findViewById(R.id.choose_tv)).getText().toString());
        String city = listed(list);
        assertTrue(city, city.contains("李建华"));
        assertFalse(city, city.contains("赵敏") || city.contains("陈思远"));

        // A gender filter on top of the city removes the expert the city choice had listed.
        choose(screen, R.id.choose_layout_d, "女");
        assertFalse(listed(list).contains("李建华"));
    }

    private static TeacherExpertActivity directory() throws Exception {
        // Opens the directory directly, without going through the main screen.
        return (TeacherExpertActivity) AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), TeacherExpertActivity.class));
    }

    @Test
    public void aLevelListsOnlyTheExpertsOfThatLevel() throws Exception {
        TeacherExpertActivity screen = directory();
        XXRecyclerView list = screen.findViewById(R.id.list);
        // The level popup filters on the server: this level lists two experts and leaves out the
        // expert of the higher level.
        choose(screen, R.id.choose_layout_b, "高级讲师");
        String senior = listed(list);
        assertTrue(senior, senior.contains("李建华") && senior.contains("王雅琴"));
        assertFalse(senior, senior.contains("周明"));

        choose(screen, R.id.choose_layout_b, "资深专家");
        // Under the highest level, that expert's row shows its R.id.fd_tv view.
        assertEquals(View.VISIBLE, find(list, "周明", R.id.fd_tv).getVisibility());
    }

    @Test
    public void rowsShowTheSpecialtyAndTheTeacherAndLikeTheUserGave() throws Exception {
        // Signing in first lets the follow and like taps be stored for this user on the server.
        LoginActivityTest.login("13800000001", "abc123");
        XXRecyclerView list = directory().findViewById(R.id.list);
        assertTrue(listed(list).contains("擅长:家庭保障规划"));
        find(list, "赵敏", R.id.bs_tv).performClick();
        find(list, "赵敏", R.id.dianzan_tv).performClick();
        AppRunner.settle(800);

        // A fresh directory reloads its rows from the server. The followed label and the
        // highlighted like icon, checked by the drawable's resource id, prove that both taps were
        // kept.
        list = directory().findViewById(R.id.list);
        assertEquals("已拜师", ((TextView) find(list, "赵敏", R.id.bs_tv)).getText().toString());
        ImageView like = (ImageView) find(list, "赵敏", R.id.dianzan_iv);
        assertEquals(R.mipmap.zjdz_icon_highlight, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cityChoiceListsEachProvinceOnceEachTimeItOpens() throws Exception {
        TeacherExpertActivity directory = directory();
        for (int opened = 0; opened < 2; opened++) {
            directory.findViewById(R.id.choose_layout).performClick();
            ChooseCityActivity cities = (ChooseCityActivity) AppRunner.launch(AppRunner.nextStarted());
            // Both openings must list exactly these three provinces in order. The second opening
            // shows no province twice, even though the same directory opened the city screen
            // before.
            assertEquals("全国\n广东\n北京\n", listed((RecyclerView) cities.findViewById(R.id.list_a)));
        }
    }

    @Test
    public void searchListsTheMatchingExpertsOrTheEmptyState() throws Exception {
        TeacherExpertActivity directory = directory();
        directory.findViewById(R.id.right_tv).performClick();
        SearchTeacherExpertActivity search = (SearchTeacherExpertActivity) AppRunner.launch(AppRunner.nextStarted());
        RecyclerView list = search.findViewById(R.id.list);

        // An empty keyword is refused with a toast before any request, so no settle is needed
        // before the check.
        search.findViewById(R.id.search_bt).performClick();
        assertEquals("请先输入关键词", ShadowToast.getTextOfLatestToast());

        LoginActivityTest.type(search, R.id.edit_et, "王雅");
        search.findViewById(R.id.search_bt).performClick();
        AppRunner.settle(800);
        String found = listed(list);
        assertTrue(found, found.contains("王雅琴"));
        assertFalse(found, found.contains("陈思远"));

        LoginActivityTest.type(search, R.id.edit_et, "没有这个人");
        search.findViewById(R.id.search_bt).performClick();
        AppRunner.settle(800);
        // A keyword with no match shows the no-result toast and leaves the list with no rows, even
        // though the previous search had filled it.
        assertEquals("没有符合您条件的结果", ShadowToast.getTextOfLatestToast());
        assertEquals("", listed(list));
    }
}
