/*
 * Robolectric tests, on a fixed 360×640dp xhdpi screen, of the case library, a case's web page,
 * sharing a case and the user's records of shared cases. Each test starts with no stored user and
 * a fresh stub server, and opens screens through helpers from other test classes. It presses views
 * by id and hands activity results back by hand. It then checks what the screens show and the
 * records the stub server keeps under cases.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.DWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.ixtatec.insureexpert.activity.MainActivityTest.texts;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.assertRefused;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.home;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.openFromHome;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.press;
import static com.ixtatec.insureexpert.activity.QuestionAnswerActivityTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The case library, a case's page, sharing a case and the user's case records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaseLibraryActivityTest {
    /**
     * A fresh stub server for each test, stopped in tearDown; the assertions read its cases
     * records.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The user is cleared before the server starts, so no test inherits a signed-in user from
        // an earlier one.
        UserManager.clearUser();
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Signs out before stopping the server, so the next test's setUp finds no stored user.
        UserManager.logout();
        server.stop();
    }

    @Test
    public void caseLibraryAndACasesPage() throws Exception {
        MainActivity main = home(false);
        press(main.findViewById(R.id.recyclerView), 1, R.id.itemLayout);
        // On the home list, the row at adapter position 1 opens case 3, passed as key_a.
        assertEquals(3, AppRunner.nextStarted().getIntExtra("key_a", 0));
        main.findViewById(R.id.all_alView).performClick();
        Activity library = AppRunner.launch(AppRunner.nextStarted());
        RecyclerView cases = library.findViewById(R.id.recyclerView);
        String shown = texts(cases);
        assertTrue(shown, shown.contains("一次顺利的住院理赔") && shown.contains("三口之家的保障方案"));
        // The library list must leave out this title even though other tests show it among the
        // user's failed cases.
        assertFalse(shown, shown.contains("退休前的养老准备"));

        press(cases, 1, R.id.itemLayout);
        Intent opened = AppRunner.nextStarted();
        assertEquals(3, opened.getIntExtra("key_a", 0));
        Activity page = AppRunner.launch(opened);
        WebView web = ((DWebView) page.findViewById(R.id.web)).getWebView();
        // The web view must have loaded the detail page of the same case, caseInfoId=3, the id the
        // library row passed as key_a.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("dzj-app/share/fordetails?caseInfoId=3&review_status=1&app_type=1"));
    }

    @Test
    public void aCasesPageShowsThatCase() throws Exception {
        press(home(false).findViewById(R.id.recyclerView), 1, R.id.itemLayout);
        Activity page = AppRunner.launch(AppRunner.nextStarted());
        WebView web = ((DWebView) page.findViewById(R.id.web)).getWebView();
        // SharedPartsTest.page gives the HTML served for the URL the web view last loaded; its
        // title and paragraphs must be case 3's.
        String html = SharedPartsTest.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("<title>一次顺利的住院理赔</title>") && html.contains("<p>理赔</p>")
                && html.contains("客户因急性阑尾炎住院。") && html.contains("准备齐全材料后五个工作日内完成理赔。"));
    }

    @Test
    public void shareACase() throws Exception {
        ShareCaseActivity screen = (ShareCaseActivity) openFromHome(true, R.id.shareCaseImg);
        ViewGroup tags = screen.findViewById(R.id.tags);
        // The share screen offers three tags; the one at index 1 is the tag whose name is later
        // expected as 养老规划.
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(1).performClick();
        // With a tag chosen but no title typed yet, submit must be refused with the title prompt,
        // and nothing may be stored under cases.
        assertRefused(server, "cases", screen.findViewById(R.id.submitBtn), "请输入案例标题");
        LoginActivityTest.type(screen, R.id.caseTitleEt, "帮客户规划教育金");
        LoginActivityTest.type(screen, R.id.caseBackgroundEt, "孩子三岁，父母想存教育金。");

        screen.findViewById(R.id.processResultTv).performClick();
        // The intent is kept because the editor's result must later be handed back with the same
        // intent.
        Intent editing = AppRunner.nextStarted();
        ShareCaseImgTxtActivity editor = (ShareCaseImgTxtActivity) AppRunner.launch(editing);
        // The editor's first child holds the segments, and its first segment is the text field
        // typed into next.
        ViewGroup segments = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.editor)).getChildAt(0);
        EditText text = (EditText) segments.getChildAt(0);
        text.setText("先算学费缺口，再选年金。");
        // The cursor goes to the end of the text, so the image picked next is placed after it, as
        // the content check at the end expects.
        text.setSelection(text.length());
        // The storage permission is granted before selectImg is pressed, so the press goes on to
        // the image selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.selectImg).performClick();
        shadowOf(editor).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Collections.singletonList(BoundPhoneActivityTest.image().getPath()))));
        editor.findViewById(R.id.right_tv).performClick();
        // right_tv ends the editor with a result, which is passed to the share screen as the
        // answer to the editing intent.
        shadowOf(screen).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        screen.findViewById(R.id.submitBtn).performClick();
        AppRunner.settle(2500);

        assertTrue(screen.isFinishing());
        // The newly shared case is read as the first record under cases.
        Map<String, Object> shared = server.records("cases").get(0);
        assertEquals("帮客户规划教育金", shared.get("title"));
        assertEquals("养老规划", shared.get("tag_name"));
        String content = (String) shared.get("content");
        // The content is the typed text followed by an img tag pointing at the upload path of the
        // picked image.
        assertTrue(content, content.startsWith("先算学费缺口，再选年金。<img src = 'http://img.api-server.example/upload/academy-server/"));
        // The cover picture must be the URL of an image that appears in the content.
        assertTrue(content.contains(String.valueOf(shared.get("cover_pic"))));
    }

    @Test
    public void myCaseRecords() throws Exception {
        Activity share = openFromHome(true, R.id.shareCaseImg);
        // The share screen's right_tv opens the user's records of shared cases.
        share.findViewById(R.id.right_tv).performClick();
        Activity screen = AppRunner.launch(AppRunner.nextStarted());
        ViewPager pages = screen.findViewById(R.id.id_viewpager);
        // Page 0 of the pager lists every submitted case together with its review result.
        String submitted = texts(pages.getChildAt(0));
        assertTrue(submitted, submitted.contains("给父母的第一份保险") && submitted.contains("审核成功"));
        assertTrue(submitted, submitted.contains("单身青年的保障清单") && submitted.contains("审核失败"));

        // Pressing auditFailureView shows page 1, the failed cases; settle gives its list time to
        // load.
        screen.findViewById(R.id.auditFailureView).performClick();
        AppRunner.settle(500);
        RecyclerView failed = pages.getChildAt(1).findViewById(R.id.recyclerView);
        String shown = texts(failed);
        assertTrue(shown, shown.contains("意外门诊的小额理赔") && shown.contains("缺少就诊材料说明"));
        assertFalse(shown, shown.contains("退休前的养老准备"));
        // Deleting row 1 must remove it from the list and from every record the server keeps.
        press(failed, 1, R.id.delTv);
        assertFalse(texts(failed).contains("意外门诊的小额理赔"));
        for (Map<String, Object> c : server.records("cases")) {
            assertFalse(c.get("title").equals("意外门诊的小额理赔"));
        }
    }

    @Test
    public void twoFailedCasesDeletedQuickly() throws Exception {
        Activity share = openFromHome(true, R.id.shareCaseImg);
        share.findViewById(R.id.right_tv).performClick();
        Activity screen = AppRunner.launch(AppRunner.nextStarted());
        screen.findViewById(R.id.auditFailureView).performClick();
        AppRunner.settle(500);
        RecyclerView failed = ((ViewPager) screen.findViewById(R.id.id_viewpager)).getChildAt(1).findViewById(R.id.recyclerView);
        // Row 1 and row 2 are deleted one after the other, the second press coming while the first
        // deletion is not yet shown.
        failed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delTv).performClick();
        // The first answer arrives, not yet shown, before the second row is pressed.
        Thread.sleep(500);
        failed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delTv).performClick();
        AppRunner.settle(1500);
        String shown = texts(failed);
        // Both deleted titles must be gone once everything settles.
        assertFalse(shown, shown.contains("意外门诊的小额理赔") || shown.contains("单身青年的保障清单"));
    }

    @Test
    public void aFailedCaseIsEditedAndWaitsForReviewAgain() throws Exception {
        ShareCaseActivity share = (ShareCaseActivity) openFromHome(true, R.id.shareCaseImg);
        share.findViewById(R.id.right_tv).performClick();
        Activity records = AppRunner.launch(AppRunner.nextStarted());
        records.findViewById(R.id.auditFailureView).performClick();
        AppRunner.settle(500);
        ViewPager pages = records.findViewById(R.id.id_viewpager);
        // Editing the failed case at adapter position 2 closes the records screen and fills the
        // share screen with that case.
        press(pages.getChildAt(1).findViewById(R.id.recyclerView), 2, R.id.editTv);
        assertTrue(records.isFinishing());
        AppRunner.settle(1000);
        assertEquals("单身青年的保障清单", ((EditText) share.findViewById(R.id.caseTitleEt)).getText().toString());

        LoginActivityTest.type(share, R.id.caseTitleEt, "单身青年的保障清单（修改）");
        share.findViewById(R.id.submitBtn).performClick();
        AppRunner.settle(1500);
        assertTrue(share.isFinishing());
        // 902 is the id of the edited case; the same record must be updated rather than a new one
        // added.
        Map<String, Object> edited = record(server, "cases", 902);
        assertEquals("单身青年的保障清单（修改）", edited.get("title"));
        assertEquals("百万医疗加定期寿险。", edited.get("content"));
        // Saving the edit resets review_status to 0.
        assertEquals(0L, ((Number) edited.get("review_status")).longValue());
    }
}
