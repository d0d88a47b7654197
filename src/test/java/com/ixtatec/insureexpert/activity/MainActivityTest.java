/*
 * Tests the home screen opened the way StartActivity opens it. setUp clears the cached user,
 * starts a stub server, launches the start screen and builds MainActivity from the intent that
 * screen started, then drains any further started intents. Each test works the tab bar, the notice
 * icon, the menu button, the event bus or the lifecycle through the kept controller, then checks
 * the pager position and the visible texts. own looks only among the pager's siblings, fragment
 * finds the first fragment of a type in a manager, and texts gathers every TextView's text; other
 * tests reuse texts.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.fragment.EMarketingFragment1;
import com.ixtatec.insureexpert.fragment.trainingschool.FindFragment;
import com.ixtatec.insureexpert.fragment.trainingschool.TrainingSchoolMainFragment;
import com.ixtatec.insureexpert.helper.BusEventData;
import com.ixtatec.insureexpert.helper.BusProvider;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.dialog.HomeMenuDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as StartActivity opens it: its four tabs filled from the server, the tab bar,
 * the notice icon, the menu button, the bus event and the refreshes on resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * Replaced when a test stops and restarts the server, so stopServer stops whichever one is
     * current.
     */
    private StubServer server;
    /**
     * Kept so tests can drive pause, stop, restart and destroy on the same home screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openHome() throws Exception {
        // The signed-in user is cached in a static, which outlives an earlier test; the store
        // itself starts empty.
        UserManager.clearUser();
        server = AppRunner.startServer();
        // An explicit MAIN intent naming the package opens the start screen as a launcher would.
        AppRunner.launch(new Intent(Intent.ACTION_MAIN).setClassName("com.ixtatec.insureexpert", StartActivity.class.getName()));
        // Built from the intent the start screen fired, not a bare one, so MainActivity receives
        // whatever that intent carries.
        controller = Robolectric.buildActivity(MainActivity.class, AppRunner.nextStarted()).setup();
        main = controller.get();
        // Lets the home tab's requests answer before the pager and texts are read.
        AppRunner.settle(1500);
        pager = main.findViewById(R.id.id_viewpager);
        // The first start also opens the guide and asks for permissions.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void stopServer() {
        // Stops the current server, including one a test restarted.
        server.stop();
    }

    @Test
    public void homeTabShowsTheServersHome() {
        assertEquals(0, pager.getCurrentItem());
        String home = texts(main.getWindow().getDecorView());
        assertTrue(home, home.contains("三分钟讲清医疗险"));
        assertTrue(home, home.contains("入驻专家128位"));
    }

    @Test
    public void trainingTabShowsFindLiveVipAndOfflinePages() {
        main.findViewById(R.id.id_indicator_two).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The training tab has its own pager of child fragments, so FindFragment is looked up in
        // the school's child manager rather than the activity's.
        Fragment school = fragment(main.getSupportFragmentManager(), TrainingSchoolMainFragment.class);
        ViewPager pages = school.getView().findViewById(R.id.viewpager);
        RecyclerView find = fragment(school.getChildFragmentManager(), FindFragment.class).getView().findViewById(R.id.recyclerView);
        // Scrolls to the last item so the recycler lays it out and its text can be read.
        find.scrollToPosition(find.getAdapter().getItemCount() - 1);
        AppRunner.settle(200);
        assertTrue(texts(find).contains("转介绍从服务开始"));
        // Tabs two to four map to school pages 1 to 3. Tapping tabs[i] must select page i + 1 and
        // show shown[i]; for example, i = 0 taps textView2 and expects page 1.
        int[] tabs = {R.id.textView2, R.id.textView3, R.id.textView4};
        String[] shown = {"年中冲刺怎么带团队", "销售精进", "销售技能两日集训"};
        for (int i = 0; i < tabs.length; i++) {
            school.getView().findViewById(tabs[i]).performClick();
            assertEquals(i + 1, pages.getCurrentItem());
            assertTrue(shown[i], texts(pages).contains(shown[i]));
        }
    }

    @Test
    public void shopTabShowsTheRecommendedGoods() {
        main.findViewById(R.id.id_indicator_three).performClick();
        assertEquals(2, pager.getCurrentItem());
        // own picks the home screen's own notice icon, which must be hidden on the shop tab.
        assertEquals(View.GONE, own(R.id.notice_icon).getVisibility());
        String shop = texts(pager);
        assertTrue(shop, shop.contains("保温杯礼盒") && shop.contains("￥68.0"));
    }

    @Test
    public void shopGoodsStayWhenTheirReloadFailsAndAnswersAfterLeavingAreDropped() throws Exception {
        main.findViewById(R.id.id_indicator_three).performClick();
        View company = fragment(main.getSupportFragmentManager(), EMarketingFragment1.class).getView().findViewById(R.id.title_tv);
        // Choosing the company again reloads the shop; its groups come, then the goods' server is gone.
        company.performClick();
        // The company picker's result is handed back at once. A real sleep, not a settle, gives
        // the group request time to answer before the server is stopped.
        shadowOf(main).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent());
        Thread.sleep(1500);
        server.stop();
        AppRunner.settle(1500);
        // The goods shown before the reload failed must stay on screen.
        assertTrue(texts(pager).contains("保温杯礼盒"));

        // An answer that comes after the home screen is left is dropped.
        server = AppRunner.startServer();
        company.performClick();
        shadowOf(main).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent());
        // The screen is destroyed before the wait, so the answer arrives after it is gone. The
        // test passes as long as nothing throws.
        controller.pause().stop().destroy();
        AppRunner.settle(1500);
    }

    @Test
    public void meTabAsksASignedOutUserToLogIn() {
        main.findViewById(R.id.id_indicator_four).performClick();
        // For a signed-out user, tapping "me" must start the login screen and leave the pager on
        // page 0.
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void signedInUserSeesUnreadNoticesAndTheirCountsOnTheMeTab() throws Exception {
        main.findViewById(R.id.id_indicator_four).performClick();
        Activity login = AppRunner.launch(AppRunner.nextStarted());
        ((TextView) login.findViewById(R.id.account_et)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password_et)).setText("abc123");
        login.findViewById(R.id.login).performClick();
        AppRunner.settle(1000);
        assertTrue(login.isFinishing());
        // Back from the login screen: the notices refresh, and the user has one unread.
        controller.pause().stop().restart().resume();
        AppRunner.settle(1000);
        // The icon is compared by the resource it was created from: the selected icon marks unread
        // notices.
        assertEquals(R.mipmap.content_xxzx_sel, shadowOf(((ImageView) own(R.id.notice_icon)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.id_indicator_four).performClick();
        AppRunner.settle(1000);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(texts(pager).contains("林小安"));
        assertEquals("1", ((TextView) main.findViewById(R.id.gz_num_tv)).getText().toString());
    }

    @Test
    public void noticeIconOpensTheNotices() throws Exception {
        own(R.id.notice_icon).performClick();
        Intent notices = AppRunner.nextStarted();
        assertEquals(NoticeActivity.class.getName(), notices.getComponent().getClassName());
        String shown = texts(AppRunner.launch(notices).getWindow().getDecorView());
        assertTrue(shown, shown.contains("系统消息") && shown.contains("欢迎来到保险专家，完善资料可获得积分。"));
    }

    @Test
    public void menuButtonOpensTheHomeMenu() {
        own(R.id.fab).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof HomeMenuDialog && menu.isShowing());
        // The wait lets the dialog's contents fill before its texts are read.
        AppRunner.settle(200);
        assertTrue(texts(menu.getWindow().getDecorView()).contains("客服中心"));
    }

    @Test
    public void busEventsSwitchToTheTrainingTab() {
        // Event type 1 must select the training tab. After returning home, type 3 must also select
        // the training tab and move its inner pager to page 2.
        BusEventData event = new BusEventData();
        event.setEventType(1);
        BusProvider.getInstance().post(event);
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.id_indicator_one).performClick();
        event.setEventType(3);
        BusProvider.getInstance().post(event);
        assertEquals(1, pager.getCurrentItem());
        ViewPager pages = fragment(main.getSupportFragmentManager(), TrainingSchoolMainFragment.class).getView()
                .findViewById(R.id.viewpager);
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void openingTheHomeScreenRefreshesTheHosts() {
        // An old host is stored first, so the test can see a new MainActivity overwrite it once
        // the server answers.
        PreferenceUtils.putString("key_net_word_app_host", "http://old.api-server.example/");
        // Built with no intent, unlike the one in setUp.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle(1000);
        assertEquals("http://app.api-server.example/", PreferenceUtils.getString("key_net_word_app_host"));
    }

    /** The view of the home screen itself, not the one of the same id inside a tab. */
    private View own(int id) {
        // The notice icon and menu button sit beside the pager in one frame, so only that frame's
        // direct children are searched.
        ViewGroup frame = (ViewGroup) pager.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getId() == id) {
                return frame.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id);
    }

    /**
     * Returns the first fragment of the type among the manager's fragments, failing the test when
     * there is none.
     */
    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Unlike ExpertScreens.texts, this also includes hidden TextViews. Each text ends with a
     * newline, and children follow their parent in tree order.
     */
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
}
