/*
 * Walks an expert through editing their own page, which is opened from the "me" tab. Each category
 * is edited on its own list screen, and new or changed entries are made on an editor screen below
 * that list. When an editor finishes, back hands its result to the screen that opened it. That
 * step needs the intent that started the editor, which is kept in the opened field, so helpers
 * save and restore that field around nested screens. Each test then checks the list screen, the
 * preview page or the server's records. Save taps that reach the server are followed by
 * AppRunner.settle.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailEditActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertNewsListActivity;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.ixtatec.insureexpert.activity.ExpertScreens.find;
import static com.ixtatec.insureexpert.activity.ExpertScreens.listed;
import static com.ixtatec.insureexpert.activity.ExpertScreens.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An expert editing their own page, opened from "me": base info, honours, books, reports, public
 * activities, team and own pictures, each kept by the server and shown on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertCoverDetailEditActivityTest {
    private StubServer server;
    /**
     * The edit screen opened in setUp; categories are opened from its recyclerView.
     */
    private ExpertCoverDetailEditActivity edit;
    /**
     * Holds the intent that started the most recently launched screen; back relies on it, so it
     * must name the screen being finished.
     */
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // Granted before any picture is picked, so the team and own-picture steps can read stored
        // images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Signs in as the expert with id 801, so every category edited here belongs to the page
        // checked afterwards.
        MainActivity main = meTab(AppRunner.nextStarted(), "13800000801", "expert801");
        find(main.findViewById(R.id.id_viewpager), "专家风采", R.id.itemLayout).performClick();
        edit = (ExpertCoverDetailEditActivity) next();
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /** Opens the screen the last tap started. */
    private Activity next() throws Exception {
        // Overwrites opened, so a caller that goes back to an outer screen later must save that
        // screen's intent first.
        opened = AppRunner.nextStarted();
        return AppRunner.launch(opened);
    }

    /** Hands the result of the finished screen back to the screen that opened it. */
    private void back(Activity caller, Activity done) {
        ExpertScreens.back(caller, opened, done);
    }

    /** Opens the list editor of a category of the edit screen. */
    private Activity category(String name) throws Exception {
        // Taps the edit icon on the row carrying the category's name and launches the list screen
        // it starts.
        find(edit.findViewById(R.id.recyclerView), name, R.id.ivEdit).performClick();
        return next();
    }

    /** Adds an entry on the list's editor screen: first empty, refused with the message. */
    private void add(Activity list, int field, String refused, String text) throws Exception {
        // Saved because next() below replaces opened with the editor's intent, and it is restored
        // once the editor has been handed back.
        Intent listIntent = opened;
        list.findViewById(R.id.right_tv).performClick();
        Activity editor = next();
        // The first save is made with the field still empty, so it must be refused with the
        // expected toast before any text is entered.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(field)).setText(text);
        editor.findViewById(R.id.btnSave).performClick();
        AppRunner.settle(800);
        // Runs while opened still names the editor, which is the screen finished here.
        back(list, editor);
        opened = listIntent;
    }

    private String page() throws Exception {
        // The edit screen's right button opens a preview of the page, whose list is read as text.
        edit.findViewById(R.id.right_tv).performClick();
        ExpertCoverDetailActivity preview = (ExpertCoverDetailActivity) next();
        return listed((RecyclerView) preview.findViewById(R.id.list));
    }

    @Test
    public void editingBaseInfoHonoursAndBooksShowsOnThePage() throws Exception {
        find(edit.findViewById(R.id.recyclerView), "陈思远", R.id.editLayout).performClick();
        Activity base = next();
        ((EditText) base.findViewById(R.id.tvPosition)).setText("");
        base.findViewById(R.id.right_tv).performClick();
        assertEquals("请填写您的职位", ShadowToast.getTextOfLatestToast());
        ((EditText) base.findViewById(R.id.tvPosition)).setText("区域总监");
        base.findViewById(R.id.right_tv).performClick();
        AppRunner.settle(800);
        // The edit screen's list is checked straight after the result comes back, with no new
        // launch.
        back(edit, base);
        assertTrue(listed((RecyclerView) edit.findViewById(R.id.recyclerView)).contains("区域总监"));

        Activity honors = category("所获荣誉");
        add(honors, R.id.editText, "荣誉内容不能为空！", "最佳新人导师");
        RecyclerView honorList = honors.findViewById(R.id.recyclerView);
        // Edits an existing honour in place; the save and back below replace its text on the same
        // list.
        find(honorList, "全国百强讲师", R.id.ivEdit).performClick();
        Activity honor = next();
        ((EditText) honor.findViewById(R.id.editText)).setText("全国十佳讲师");
        honor.findViewById(R.id.btnSave).performClick();
        AppRunner.settle(800);
        back(honors, honor);
        // A delete needs only a settle; the list updates on the same screen without a relaunch.
        find(honorList, "连续五年百万圆桌会员", R.id.ivDel).performClick();
        AppRunner.settle(800);
        String shownHonors = listed(honorList);
        assertTrue(shownHonors, shownHonors.contains("最佳新人导师") && shownHonors.contains("全国十佳讲师"));
        assertFalse(shownHonors, shownHonors.contains("连续五年百万圆桌会员"));

        Activity books = category("出版书籍");
        add(books, R.id.editText, "请填写书籍名称", "保险与人生");
        find(books.findViewById(R.id.recyclerView), "家庭保障十讲", R.id.ivDel).performClick();
        AppRunner.settle(800);
        String shownBooks = listed((RecyclerView) books.findViewById(R.id.recyclerView));
        assertTrue(shownBooks, shownBooks.contains("保险与人生") && !shownBooks.contains("家庭保障十讲"));

        String page = page();
        assertTrue(page, page.contains("区域总监") && page.contains("最佳新人导师") && page.contains("全国十佳讲师"));
        assertFalse(page, page.contains("连续五年百万圆桌会员"));
    }

    @Test
    public void reportListEmptiesOnRefreshOnceEveryReportIsDeleted() throws Exception {
        // Opened before anything is deleted and left open, so its list still holds both reports
        // until it is refreshed.
        Activity shown = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(),
                ExpertNewsListActivity.class).putExtra("key_a", 801));
        XRecyclerView reports = shown.findViewById(R.id.recyclerView);
        assertTrue(listed(reports).contains("百万圆桌的一年"));

        Activity news = category("相关报道");
        find(news.findViewById(R.id.recyclerView), "news801", R.id.ivDel).performClick();
        AppRunner.settle(800);
        find(news.findViewById(R.id.recyclerView), "news802", R.id.ivDel).performClick();
        AppRunner.settle(800);
        // Refreshing reloads from the server, which now holds none of this expert's reports, so
        // the list empties and the hint view is shown.
        reports.refresh();
        AppRunner.settle(800);
        String left = listed(reports);
        assertFalse(left, left.contains("百万圆桌的一年") || left.contains("陈思远谈家庭保障"));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_hint).getVisibility());
    }

    @Test
    public void editingNewsActivitiesAndPicturesShowsOnThePage() throws Exception {
        Activity news = category("相关报道");
        // A report is saved as a link, and the list shows part of that link.
        add(news, R.id.editText, "请填写有效的相关报道地址", "http://app.api-server.example/pages/report9.html");
        find(news.findViewById(R.id.recyclerView), "news801", R.id.ivDel).performClick();
        AppRunner.settle(800);
        String shownNews = listed((RecyclerView) news.findViewById(R.id.recyclerView));
        assertTrue(shownNews, shownNews.contains("report9.html") && !shownNews.contains("news801"));

        add(category("公益活动"), R.id.editText, "请填写有效的公益活动地址", "http://app.api-server.example/pages/charity9.html");

        Activity teams = category("团队风采");
        // Kept because the team editor replaces opened and the intent is put back after the editor
        // returns.
        Intent teamsIntent = opened;
        teams.findViewById(R.id.right_tv).performClick();
        Activity team = next();
        team.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写团队风采的标题", ShadowToast.getTextOfLatestToast());
        ((EditText) team.findViewById(R.id.etTitle)).setText("广州分部");
        team.findViewById(R.id.btnSave).performClick();
        // With a title but no picture, the save is refused for the missing picture, so the two
        // checks run in this order.
        assertEquals("请选择您的团队风采图片", ShadowToast.getTextOfLatestToast());
        team.findViewById(R.id.ivMien).performClick();
        BoundPhoneActivityTest.pickImage(team, BoundPhoneActivityTest.image());
        team.findViewById(R.id.btnSave).performClick();
        // A longer settle than other saves, as this one also carries an image.
        AppRunner.settle(1500);
        back(teams, team);
        opened = teamsIntent;
        assertTrue(listed((RecyclerView) teams.findViewById(R.id.recyclerView)).contains("广州分部"));

        // An own picture: the add tile after the three of the page.
        RecyclerView pictures = edit.findViewById(R.id.editImgRecyclerView);
        listed(pictures);
        // With two own pictures on the page, index 2 is the add tile, and the pick result below
        // arrives as an outputList of one path.
        pictures.getChildAt(2).findViewById(R.id.image).performClick();
        shadowOf(edit).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Collections.singletonList(BoundPhoneActivityTest.image().getPath()))));
        AppRunner.settle(1500);
        // Deletes the first own picture; the server check below expects it to be the one stored as
        // cover802.png.
        pictures.getChildAt(0).findViewById(R.id.imageDel).performClick();
        AppRunner.settle(800);
        int own = 0;
        for (java.util.Map<String, Object> cover : server.records("expertCovers")) {
            // Counts only this expert's records with imgType 3; 2 before, plus 1 added, minus 1
            // deleted gives the 2 asserted below.
            if (((Number) cover.get("userId")).longValue() == 801 && "3".equals(String.valueOf(cover.get("imgType")))) {
                own++;
                assertFalse(String.valueOf(cover.get("imgs")).endsWith("cover802.png"));
            }
        }
        assertEquals(2, own);

        String page = page();
        assertTrue(page, page.contains("广州分部") && page.contains("report9.html") && page.contains("charity9.html"));
        // The report deleted earlier in this test must be gone from the page.
        assertFalse(page, page.contains("百万圆桌的一年"));
    }
}
