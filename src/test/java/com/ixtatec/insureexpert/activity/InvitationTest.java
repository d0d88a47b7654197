package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.InvitationBean;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invitation cards from the home tab: the templates, the user's invitations, and making one
 * through the edit screen, the place picker and the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800001300", "wallet13");
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /** The view of the screen's page of this kind. */
    static View page(Activity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks a view and opens the screen that the click starts for a result. */
    static ActivityAndRequest forResult(Activity from, View view) throws Exception {
        view.performClick();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        return new ActivityAndRequest(from, started.intent, AppRunner.launch(started.intent));
    }

    /** A screen started for a result, which hands that result back to its opener. */
    static final class ActivityAndRequest {
        final Activity from;
        final Intent request;
        final Activity screen;

        ActivityAndRequest(Activity from, Intent request, Activity screen) {
            this.from = from;
            this.request = request;
            this.screen = screen;
        }

        void handBack() {
            assertTrue(screen.isFinishing());
            shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            AppRunner.settle(1000);
        }
    }

    @Test
    public void invitationCardsListTemplatesAndTheUsersInvitationsAndRemoveOne() throws Exception {
        Activity cards = WalletTest.follow(FavouritesTest.home().findViewById(R.id.mfyqhLayout));
        String templates = WalletTest.shown(cards);
        assertTrue(templates, templates.contains("商务蓝") && templates.contains("喜庆红"));

        cards.findViewById(R.id.myInvitationRadio).performClick();
        AppRunner.settle(1000);
        View mine = page(cards, com.ixtatec.insureexpert.fragment.invitation.MyInvitationFragment.class);
        String invitations = MainActivityTest.texts(mine);
        assertTrue(invitations, invitations.contains("客户答谢会") && invitations.contains("健康讲座"));
        WalletTest.row(mine, R.id.recyclerView, 0).findViewById(R.id.delView).performClick();
        AppRunner.settle(1000);
        assertEquals(1, server.records("invitations").size());
        assertFalse(MainActivityTest.texts(mine).contains("客户答谢会"));
    }

    @Test
    public void makingAnInvitationCarriesItsFieldsPlaceAndTimeToThePreviewAndKeepsIt() throws Exception {
        Activity cards = WalletTest.open(InvitationActivity.class);
        View templates = page(cards, com.ixtatec.insureexpert.fragment.invitation.TemplateFragment.class);
        ActivityAndRequest edit = forResult(cards, WalletTest.row(templates, R.id.recyclerView, 1));
        Activity form = edit.screen;
        form.findViewById(R.id.right_tv).performClick();
        assertEquals("请输入被邀请人姓名", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(form, R.id.namedEditText, "李先生");
        LoginActivityTest.type(form, R.id.activityNameEditText, "新品说明会");

        form.findViewById(R.id.dateTimeText).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WalletTest.withText(picker.getWindow().getDecorView(), "确定").performClick();
        String time = ((TextView) form.findViewById(R.id.dateTimeText)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        ActivityAndRequest place = forResult(form, form.findViewById(R.id.locationEditText));
        ActivityAndRequest search = forResult(place.screen, place.screen.findViewById(R.id.locationTv));
        LoginActivityTest.type(search.screen, R.id.searchEdit, "保险大厦");
        AppRunner.settle(500);
        WalletTest.row(search.screen, R.id.recyclerView, 0).performClick();
        search.handBack();
        LoginActivityTest.type(place.screen, R.id.floorRoomEt, "5 楼");
        place.screen.onBackPressed();
        place.handBack();
        assertEquals("广东省深圳市罗湖区保险路202号", ((TextView) form.findViewById(R.id.locationEditText)).getText().toString());

        form.findViewById(R.id.akeyCreateView).performClick();
        LoginActivityTest.type(form, R.id.peopleUnitEditText, "示例保险营业部");
        LoginActivityTest.type(form, R.id.mobileEditText, "13800001300");
        ActivityAndRequest preview = forResult(form, form.findViewById(R.id.right_tv));
        InvitationBean shown = (InvitationBean) preview.request.getSerializableExtra("key_a");
        assertEquals("5 楼", shown.getFloor());
        assertEquals(22.541, shown.getLat(), 1e-6);

        preview.screen.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(1000);
        List<Map<String, Object>> kept = server.records("invitations");
        assertEquals(3, kept.size());
        assertEquals("新品说明会", kept.get(0).get("activityname"));
        assertEquals("广东省深圳市罗湖区保险路202号", kept.get(0).get("address"));
        assertEquals(shown.getActivitytime(), kept.get(0).get("activitytime"));
        assertTrue(((String) kept.get(0).get("content")).startsWith("李先生 诚邀您参加 新品说明会"));

        ShadowDialog.getLatestDialog().cancel();
        AppRunner.settle(200);
        preview.handBack();
        edit.handBack();
        View mine = page(cards, com.ixtatec.insureexpert.fragment.invitation.MyInvitationFragment.class);
        assertTrue(MainActivityTest.texts(mine).contains("新品说明会"));
    }

    @Test
    public void editingAnInvitationLoadsItAndKeepsTheChange() throws Exception {
        Activity cards = WalletTest.open(InvitationActivity.class);
        cards.findViewById(R.id.myInvitationRadio).performClick();
        AppRunner.settle(1000);
        View mine = page(cards, com.ixtatec.insureexpert.fragment.invitation.MyInvitationFragment.class);
        ActivityAndRequest edit = forResult(cards, WalletTest.row(mine, R.id.recyclerView, 1).findViewById(R.id.updateView));
        assertEquals("健康讲座", ((TextView) edit.screen.findViewById(R.id.activityNameEditText)).getText().toString());
        LoginActivityTest.type(edit.screen, R.id.activityNameEditText, "健康讲座（第二场）");
        ActivityAndRequest preview = forResult(edit.screen, edit.screen.findViewById(R.id.right_tv));
        preview.screen.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(1000);
        assertEquals(2, server.records("invitations").size());
        assertEquals("健康讲座（第二场）", server.records("invitations").get(1).get("activityname"));
    }
}
