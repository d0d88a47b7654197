/*
 * Tests invitation cards through the signed-in screens of SignedInScreens, checking both the shown
 * texts and the stub server's "invitations" records. The first test lists the templates, switches
 * to the user's invitations and deletes one. The second fills the edit form, picks a time in a
 * dialog, chains the place and search screens opened for a result, then previews and saves. The
 * third edits an existing invitation. Screens opened with forResult are handed back in reverse
 * order, innermost first, so each caller gets its result before its own screen is handed on.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.fragment.invitation.MyInvitationFragment;
import com.ixtatec.insureexpert.fragment.invitation.TemplateFragment;
import com.ixtatec.insureexpert.model.been.InvitationBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Invitation cards from the home tab: the templates, the user's invitations, and making one
 * through the edit screen, the place picker and the preview.
 */
public class InvitationTest extends SignedInScreens {
    @Test
    public void invitationCardsListTemplatesAndTheUsersInvitationsAndRemoveOne() throws Exception {
        Activity cards = follow(home().findViewById(R.id.mfyqhLayout));
        String templates = shown(cards);
        assertTrue(templates, templates.contains("商务蓝") && templates.contains("喜庆红"));

        // The user's invitations are read only after the radio switches the page and the wait lets
        // them load.
        cards.findViewById(R.id.myInvitationRadio).performClick();
        AppRunner.settle(1000);
        View mine = page(cards, MyInvitationFragment.class);
        String invitations = MainActivityTest.texts(mine);
        assertTrue(invitations, invitations.contains("客户答谢会") && invitations.contains("健康讲座"));
        // Deleting row 1 must leave one stored invitation and drop its title from the list.
        row(mine, R.id.recyclerView, 1).findViewById(R.id.delView).performClick();
        AppRunner.settle(1000);
        assertEquals(1, server.records("invitations").size());
        assertFalse(MainActivityTest.texts(mine).contains("客户答谢会"));
    }

    @Test
    public void makingAnInvitationCarriesItsFieldsPlaceAndTimeToThePreviewAndKeepsIt() throws Exception {
        Activity cards = open(InvitationActivity.class);
        View templates = page(cards, TemplateFragment.class);
        Opened edit = forResult(cards, row(templates, R.id.recyclerView, 1));
        Activity form = edit.screen;
        // Saving before a name is typed must stop at the name prompt.
        form.findViewById(R.id.right_tv).performClick();
        assertEquals("请输入被邀请人姓名", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(form, R.id.namedEditText, "李先生");
        LoginActivityTest.type(form, R.id.activityNameEditText, "新品说明会");

        // The dialog is confirmed with its default time, so only the yyyy-MM-dd HH:mm format is
        // checked, not the value.
        form.findViewById(R.id.dateTimeText).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        String time = ((TextView) form.findViewById(R.id.dateTimeText)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        // Picking a place nests screens: the form opens the place screen, which opens a search.
        // The first search row is chosen and handed back before the floor is typed.
        Opened place = forResult(form, form.findViewById(R.id.locationEditText));
        Opened search = forResult(place.screen, place.screen.findViewById(R.id.locationTv));
        LoginActivityTest.type(search.screen, R.id.searchEdit, "保险大厦");
        AppRunner.settle(500);
        row(search.screen, R.id.recyclerView, 0).performClick();
        search.handBack();
        LoginActivityTest.type(place.screen, R.id.floorRoomEt, "5 楼");
        // Going back ends the place screen before its result is handed to the form. The form's
        // location must then show the chosen address.
        place.screen.onBackPressed();
        place.handBack();
        assertEquals("广东省深圳市罗湖区保险路202号", ((TextView) form.findViewById(R.id.locationEditText)).getText().toString());

        form.findViewById(R.id.akeyCreateView).performClick();
        LoginActivityTest.type(form, R.id.peopleUnitEditText, "示例保险营业部");
        LoginActivityTest.type(form, R.id.mobileEditText, "13800001300");
        Opened preview = forResult(form, form.findViewById(R.id.right_tv));
        // The preview receives the invitation under "key_a". Its floor and latitude show that both
        // the typed floor and the searched place's coordinates reached it.
        InvitationBean shown = (InvitationBean) preview.request.getSerializableExtra("key_a");
        assertEquals("5 楼", shown.getFloor());
        assertEquals(22.541, shown.getLat(), 1e-6);

        // Confirming on the preview must store a third invitation at index 0, carrying the name,
        // the address and the same time string the preview held.
        preview.screen.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(1000);
        List<Map<String, Object>> kept = server.records("invitations");
        assertEquals(3, kept.size());
        assertEquals("新品说明会", kept.get(0).get("activityname"));
        assertEquals("广东省深圳市罗湖区保险路202号", kept.get(0).get("address"));
        assertEquals(shown.getActivitytime(), kept.get(0).get("activitytime"));
        assertTrue(((String) kept.get(0).get("content")).startsWith("李先生 诚邀您参加 新品说明会"));

        // The dialog still open after saving is cancelled before the screens are handed back.
        ShadowDialog.getLatestDialog().cancel();
        AppRunner.settle(200);
        preview.handBack();
        edit.handBack();
        // After both hand-backs, the my-invitations page must list the new title.
        View mine = page(cards, MyInvitationFragment.class);
        assertTrue(MainActivityTest.texts(mine).contains("新品说明会"));
    }

    @Test
    public void editingAnInvitationLoadsItAndKeepsTheChange() throws Exception {
        Activity cards = open(InvitationActivity.class);
        cards.findViewById(R.id.myInvitationRadio).performClick();
        AppRunner.settle(1000);
        View mine = page(cards, MyInvitationFragment.class);
        // The update button in row 2 must open the edit form already filled with that invitation's
        // name.
        Opened edit = forResult(cards, row(mine, R.id.recyclerView, 2).findViewById(R.id.updateView));
        assertEquals("健康讲座", ((TextView) edit.screen.findViewById(R.id.activityNameEditText)).getText().toString());
        LoginActivityTest.type(edit.screen, R.id.activityNameEditText, "健康讲座（第二场）");
        Opened preview = forResult(edit.screen, edit.screen.findViewById(R.id.right_tv));
        preview.screen.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(1000);
        // Saving the edit adds no record: the count stays 2, and index 1 holds the new name.
        assertEquals(2, server.records("invitations").size());
        assertEquals("健康讲座（第二场）", server.records("invitations").get(1).get("activityname"));
    }
}
