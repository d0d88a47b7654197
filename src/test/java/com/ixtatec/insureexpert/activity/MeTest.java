/*
 * Drives the signed-in user's "me" tab under Robolectric and checks where its rows, icons and
 * counts lead. meTab switches a home screen to the tab and returns its page, and opens clicks a
 * view and checks the class of the intent that the click starts. Most tests read the extras of
 * that intent, and one compares the count badges before and after the server marks an order paid.
 * Other tests cover logging out from settings, the invite screen with its friend list, and the
 * test screen's image and saved record. Helpers such as home, row, text, open and the server field
 * come from SignedInScreens.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailEditActivity;
import com.ixtatec.insureexpert.activity.shop.AfterSaleManageActivity;
import com.ixtatec.insureexpert.activity.shop.CouponsActivity;
import com.ixtatec.insureexpert.activity.shop.CustomMadeGoodsOrderActivity;
import com.ixtatec.insureexpert.activity.shop.MyGoodsOrderActivity;
import com.ixtatec.insureexpert.activity.shop.ShippingAddressManageActivity;
import com.ixtatec.insureexpert.fragment.MeFragment1;
import com.ixtatec.insureexpert.model.been.TestBeen;
import com.ixtatec.insureexpert.tools.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * "Me" for a signed-in user: its rows and the screens they open, its counts from the server, the
 * invited friends and the test screen.
 */
public class MeTest extends SignedInScreens {

    /** The "me" tab of a home screen, shown. */
    private static View meTab(Activity main) {
        // Clicking id_indicator_four selects the tab, and the settle gives its content time to
        // load before the page is looked up.
        main.findViewById(R.id.id_indicator_four).performClick();
        AppRunner.settle(1000);
        return page(main, MeFragment1.class);
    }

    /** Clicks the view and checks the screen that it starts. */
    private static Intent opens(View view, Class<? extends Activity> screen) {
        view.performClick();
        // nextStarted hands back the intent that the click started and removes it from the queue;
        // if the click started nothing it is null, and getComponent fails the test.
        Intent started = AppRunner.nextStarted();
        // Compares by class name, because the intent's component holds the target activity's
        // class.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void meRowsOpenTheirScreensWithTheExtrasTheCodePutsIn() {
        View me = meTab(home());
        opens(me.findViewById(R.id.avatar_iv), PersonalDataActivity.class);
        opens(me.findViewById(R.id.vipIV), VipMemberActivity.class);
        opens(me.findViewById(R.id.tvMyBurse), BurseActivity.class);
        opens(me.findViewById(R.id.layout_sc), MyFavoritesActivity.class);
        opens(me.findViewById(R.id.setting_icon), SettingsActivity.class);
        // Fans and follows open the same list screen, and key_b tells them apart: 0 for fans, 1
        // for follows.
        Intent fans = opens(me.findViewById(R.id.fs_layout), FollowOrFansListActivity.class);
        assertEquals("粉丝", fans.getStringExtra("key_a"));
        assertEquals(0, fans.getIntExtra("key_b", -1));
        assertEquals(1, opens(me.findViewById(R.id.gz_layout), FollowOrFansListActivity.class).getIntExtra("key_b", -1));
        assertEquals("我的徒弟", opens(me.findViewById(R.id.dz_layout), DiscipleListActivity.class).getStringExtra("key_a"));
        // The order shortcuts map in order onto key_a 0 to 3, so the view at index i must open the
        // order list with extra i; for example, tv_dfh at index 2 expects 2.
        int[] orderTabs = {R.id.tv_ck_all, R.id.tv_dfk, R.id.tv_dfh, R.id.tv_dsh};
        for (int tab = 0; tab < orderTabs.length; tab++) {
            assertEquals(tab, opens(me.findViewById(orderTabs[tab]), MyGoodsOrderActivity.class).getIntExtra("key_a", -1));
        }
        opens(me.findViewById(R.id.tv_grdz), CustomMadeGoodsOrderActivity.class);
        opens(me.findViewById(R.id.tv_shgl), AfterSaleManageActivity.class);

        // One entry per list row in row order, starting at position 1. A null entry marks the row
        // whose click is checked only for starting something, not for its class.
        Class<?>[] rows = {TodayTaskActivity.class, MyCoachActivity.class, MyAccompanyVisitActivity.class,
                MyOfflineLearningActivity.class, VipMemberActivity.class, ShippingAddressManageActivity.class,
                CouponsActivity.class, InviteFriendsActivity.class, ITILExpertActivity.class, FeedbackActivity.class,
                null, SettingPasswordActivity.class, CustomerManagerActivity.class, BoughtCourseActivity.class,
                ArticleBrowseHistoryActivity.class};
        // The positions run from 1 to 15, so entry position - 1 belongs to each row; for example,
        // position 11 reads index 10, which is the null entry.
        for (int position = 1; position <= rows.length; position++) {
            View row = row(me, R.id.recyclerView, position).findViewById(R.id.itemLayout);
            if (rows[position - 1] != null) {
                opens(row, rows[position - 1].asSubclass(Activity.class));
            } else {
                // Customer service: its chat, which the stand-in opens.
                row.performClick();
                // The intent is still taken off the queue, or the next opens call would read it
                // instead of its own.
                AppRunner.nextStarted();
            }
        }
        // The last row of a customer of type 2 is the sales page, with the user's token.
        Intent sales = opens(row(me, R.id.recyclerView, 16).findViewById(R.id.itemLayout), WebActivity.class);
        // The url is rebuilt from the current token, so the extra must match it character for
        // character.
        assertEquals(AppApi.businessNumUrl(UserManager.getToken()), sales.getStringExtra("key_a"));
        assertEquals("销售业绩", sales.getStringExtra("key_b"));
    }

    @Test
    public void expertsRowsOpenTheirPageAndTheirCourseEarnings() throws Exception {
        // Swaps the signed-in account before the tab is built, so rows 16 and 17 come from this
        // account's list and not the default one.
        UserManager.logout();
        LoginActivityTest.login("13800000002", "expert88");
        View me = meTab(home());
        assertEquals(2, opens(row(me, R.id.recyclerView, 16).findViewById(R.id.itemLayout),
                ExpertCoverDetailEditActivity.class).getIntExtra("key_a", -1));
        Intent earnings = opens(row(me, R.id.recyclerView, 17).findViewById(R.id.itemLayout), WebActivity.class);
        assertEquals(AppApi.courseEarningsUrl(UserManager.getToken()), earnings.getStringExtra("key_a"));
        assertEquals("课程收益", earnings.getStringExtra("key_b"));
    }

    @Test
    public void meCountsComeFromTheServerAndChangeOnceAnOrderIsPaid() {
        // The controller is kept so that the lifecycle can be driven again after the server's data
        // changes.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle(1500);
        Activity main = home.get();
        View me = meTab(main);
        assertEquals("1", text(main, R.id.gz_num_tv));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_dfk_count).getVisibility());
        assertEquals("1", text(main, R.id.tv_dfk_count));
        // A stage with no orders hides its badge as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tv_dfh_count).getVisibility());

        // Order SO1300 moves from unpaid to unshipped on the server. The pause, stop, restart and
        // resume cycle that follows lets the tab read its counts again before the badges are
        // checked.
        server.markOrderPaid("SO1300");
        AppRunner.settle(1000);
        home.pause().stop().restart().resume();
        AppRunner.settle(1000);
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tv_dfk_count).getVisibility());
        assertEquals("1", text(main, R.id.tv_dfh_count));
    }

    @Test
    public void logOutFromSettingsTakesHomeBackToTheFirstTab() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.settle(1500);
        Opened settings = forResult(home.get(), meTab(home.get()).findViewById(R.id.setting_icon));
        settings.screen.findViewById(R.id.exitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_Right).performClick();
        // Home is stopped before settings hands back its result, as it would be while settings was
        // in front.
        home.pause().stop();
        settings.handBack();
        // Drains every intent queued so far, so the final nextStarted sees only what the resumed
        // home starts.
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        home.restart().resume();
        AppRunner.settle(1000);
        assertNull(UserManager.getCurrentUser());
        // After logout, home is expected back on pager item 0 and to start no other screen.
        assertEquals(0, ((ViewPager) home.get().findViewById(R.id.id_viewpager)).getCurrentItem());
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void invitedFriendsAreListedAndTheInvitationIsShared() throws Exception {
        Activity invite = open(InviteFriendsActivity.class);
        assertEquals("邀请码：101300", text(invite, R.id.invite_code_tv));
        invite.findViewById(R.id.invite_bt).performClick();
        // The invite button is expected to show a dialog; only its showing state is checked here.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Activity friends = follow(invite.findViewById(R.id.right_tv));
        String shown = shown(friends);
        // The shown text is the assertion message, so a failure prints everything the list
        // displayed.
        assertTrue(shown, shown.contains("您已邀请了2位好友") && shown.contains("1位好友已实名认证")
                && shown.contains("13800001301") && shown.contains("赵一鸣") && shown.contains("13800001302"));
        // tv_hint stays GONE once the list has entries.
        assertEquals(View.GONE, friends.findViewById(R.id.tv_hint).getVisibility());
    }

    @Test
    public void testScreenLoadsItsImageDecryptsOnTapAndSavesItsRecord() throws Exception {
        Activity test = open(TestActivity.class);
        assertNotNull(((ImageView) test.findViewById(R.id.iv)).getDrawable());
        test.findViewById(R.id.select).performClick();
        // The click is expected to write the record with id 12 before returning; if it doesn't,
        // findFirst gives null and getName throws.
        TestBeen saved = App.getRealm().where(TestBeen.class).equalTo("id", 12).findFirst();
        assertEquals("田七", saved.getName());
    }
}
