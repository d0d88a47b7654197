/*
 * Covers what a signed-in user reaches from the "me" tab and the home tab, each against a stub
 * server started per test. One test submits an expert application with two pictures and a chosen
 * field, then checks the stored record and the user's status. Another edits the business card
 * through nested screens for address, city and avatar. A third follows an expert from the
 * directory and checks the follows, fans and disciples lists. Nested screens return results
 * through back, using the intent that started each one, and each test reads the server's records
 * to confirm that what the screens show was kept.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailActivity;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.HotTagView;
import com.ixtatec.insureexpert.view.ItemB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.ixtatec.insureexpert.activity.ExpertScreens.back;
import static com.ixtatec.insureexpert.activity.ExpertScreens.find;
import static com.ixtatec.insureexpert.activity.ExpertScreens.listed;
import static com.ixtatec.insureexpert.activity.ExpertScreens.meTab;
import static com.ixtatec.insureexpert.activity.ExpertScreens.tapRow;
import static com.ixtatec.insureexpert.activity.ExpertScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a signed-in user reaches from "me" and the home tab: applying to be an expert, the
 * business card, and the follows, fans and disciples.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertMeScreensTest {
    private StubServer server;
    /**
     * The intent the start screen opens next; meTab takes it in each test to sign in and reach the
     * "me" tab.
     */
    private Intent home;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        home = AppRunner.nextStarted();
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    @Test
    public void applicationAndItsPicturesAreKept() throws Exception {
        MainActivity main = meTab(home, "13800000001", "abc123");
        find(main.findViewById(R.id.id_viewpager), "专家认证", R.id.itemLayout).performClick();
        ITILExpertActivity screen = (ITILExpertActivity) AppRunner.launch(AppRunner.nextStarted());

        // Submitting before each required item is chosen is refused with its own toast, and the
        // checks run in the order the screen demands them: personal picture, then income proof,
        // then specialty.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择个人风采照片", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.img_grfc).performClick();
        BoundPhoneActivityTest.pickImage(screen, BoundPhoneActivityTest.image());
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择收入证明照片", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.img_a).performClick();
        // The income proof arrives as an activity result holding an outputList of one image path,
        // not through pickImage.
        shadowOf(screen).receiveResult(AppRunner.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Collections.singletonList(BoundPhoneActivityTest.image().getPath()))));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择擅长领域", ShadowToast.getTextOfLatestToast());
        HotTagView tags = screen.findViewById(R.id.tags);
        tags.getTagView(1).performClick();
        // Tag index 1 is the first and only selected tag, so the selection list holds its text at
        // position 0.
        assertEquals("养老规划", tags.getSelectTagAll().get(0));
        screen.findViewById(R.id.submit).performClick();
        AppRunner.settle(1500);

        assertTrue(screen.isFinishing());
        Map<String, Object> application = server.records("expertApplications").get(0);
        // The application stores the specialty as the code "202", not as the tag's text.
        assertEquals("202", application.get("specialty"));
        for (String picture : new String[]{"first_user_pic", "income_prove_pic"}) {
            assertTrue(String.valueOf(application.get(picture)).contains("/upload/user-server/"));
        }
        // The two uploads must be stored at different paths even though both come from the same
        // image file.
        assertNotEquals(application.get("first_user_pic"), application.get("income_prove_pic"));
        // Submitting sets the user's expert_verified_status to 1, and with that status a second
        // tap on the entry only shows a toast and opens nothing.
        assertEquals(1, ((Number) LoginActivityTest.serverUser(server, "13800000001").get("expert_verified_status")).intValue());
        find(main.findViewById(R.id.id_viewpager), "专家认证", R.id.itemLayout).performClick();
        assertEquals("您提交的资料正在审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardShowsTheUserAndKeepsEditsAddressAndAvatar() throws Exception {
        MainActivity main = meTab(home, "13800000001", "abc123");
        // Switches to the home tab first, since the card entry is tapped from that tab.
        main.findViewById(R.id.id_indicator_one).performClick();
        main.findViewById(R.id.mfwmpLayout).performClick();
        CardActivity card = (CardActivity) AppRunner.launch(AppRunner.nextStarted());
        String shown = texts(card.getWindow().getDecorView());
        assertTrue(shown, shown.contains("林小安") && shown.contains("13800000001"));

        card.findViewById(R.id.right_tv).performClick();
        Intent modifyIntent = AppRunner.nextStarted();
        ModifyCardActivity modify = (ModifyCardActivity) AppRunner.launch(modifyIntent);
        // Finishing with required items empty is refused before anything is sent.
        modify.findViewById(R.id.finish).performClick();
        assertEquals("请完善必填信息", ShadowToast.getTextOfLatestToast());

        modify.findViewById(R.id.nv).performClick();
        ((ItemB) modify.findViewById(R.id.item_wdzw)).setRightText("销售主管");
        modify.findViewById(R.id.item_ssgs).performClick();
        AppRunner.settle(800);
        // Confirms the company choice in the latest dialog by tapping the view whose text is the
        // confirm label.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定", 0).performClick();

        modify.findViewById(R.id.item_gsdq).performClick();
        Intent addressIntent = AppRunner.nextStarted();
        EditAddressActivity address = (EditAddressActivity) AppRunner.launch(addressIntent);
        address.findViewById(R.id.right_tv).performClick();
        // Saving the address before a region is chosen is refused.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        address.findViewById(R.id.item_a).performClick();
        Intent cityIntent = AppRunner.nextStarted();
        ChooseCityActivity cities = (ChooseCityActivity) AppRunner.launch(cityIntent);
        tapRow(cities.findViewById(R.id.list_a), "广东");
        tapRow(cities.findViewById(R.id.list_c), "福田区");
        // The city screen's result goes back to the address screen first, then the address
        // screen's result goes to the card editor; the order mirrors how they were opened.
        back(address, cityIntent, cities);
        ((ItemB) address.findViewById(R.id.item_b)).setRightText("深南大道 100 号");
        address.findViewById(R.id.right_tv).performClick();
        back(modify, addressIntent, address);

        modify.findViewById(R.id.avatar_layout).performClick();
        BoundPhoneActivityTest.pickImage(modify, BoundPhoneActivityTest.image());
        modify.findViewById(R.id.finish).performClick();
        AppRunner.settle(1500);
        // Hands the card editor back to the card, which then shows the edited values without being
        // relaunched.
        back(card, modifyIntent, modify);

        String edited = texts(card.getWindow().getDecorView());
        assertTrue(edited, edited.contains("销售主管") && edited.contains("示例人寿")
                && edited.contains("广东-深圳-福田区-深南大道 100 号"));
        Map<String, Object> kept = server.records("cards").get(0);
        // The gender tap stores 1 in the card record.
        assertEquals(1, ((Number) kept.get("gender")).intValue());
        // The region is stored as a code, not as the names shown on the card.
        assertEquals("440304", kept.get("company_province_no"));
        assertTrue(String.valueOf(kept.get("icon")).contains("/upload/user-server/"));
        assertTrue(((TextView) card.findViewById(R.id.name_tv)).getText().toString().contains("林小安"));
    }

    @Test
    public void followsFansAndDisciplesListWhatTheServerHolds() throws Exception {
        MainActivity main = meTab(home, "13800000801", "expert801");
        TeacherExpertActivity directory = (TeacherExpertActivity) AppRunner.launch(
                new Intent(RuntimeEnvironment.getApplication(), TeacherExpertActivity.class));
        // Follows the expert with id 802 from the directory row, so she appears in the follows
        // list checked below.
        find(directory.findViewById(R.id.list), "王雅琴", R.id.gz_tv).performClick();
        AppRunner.settle(800);
        assertTrue(listed((RecyclerView) directory.findViewById(R.id.list)).contains("已关注"));

        int[] opens = {R.id.gz_layout, R.id.fs_layout, R.id.dz_layout};
        // The local array shares its name with the static method listed; Java resolves listed(...)
        // below to the method, since calls never refer to variables.
        String[][] listed = {{"王雅琴", "李建华"}, {"王雅琴", "孙晓"}, {"孙晓"}};
        RecyclerView[] lists = new RecyclerView[opens.length];
        for (int i = 0; i < opens.length; i++) {
            main.findViewById(opens[i]).performClick();
            // Each tap opens a new screen, and its list is kept so the follows list can be tapped
            // after the loop.
            lists[i] = AppRunner.launch(AppRunner.nextStarted()).findViewById(R.id.recyclerView);
            String shown = listed(lists[i]);
            for (String name : listed[i]) {
                assertTrue(shown, shown.contains(name));
            }
            // Two other names must appear in none of the three lists.
            assertFalse(shown, shown.contains("赵敏") || shown.contains("林小安"));
        }
        tapRow(lists[0], "王雅琴");
        Intent page = AppRunner.nextStarted();
        assertEquals(ExpertCoverDetailActivity.class.getName(), page.getComponent().getClassName());
        // A row in the follows list opens that expert's page, passing her id 802 under key_a.
        assertEquals(802, page.getIntExtra("key_a", 0));
    }
}
