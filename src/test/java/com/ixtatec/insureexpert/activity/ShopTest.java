package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsCategoryActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsSearchActivity;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The shop's jobs, each from the screen the shop tab (or "me") opens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800000001", "abc123");
        while (AppRunner.nextStarted() != null) {
            continue;
        }
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    @Test
    public void categoriesListTheirGoods() throws Exception {
        Activity screen = open(GoodsCategoryActivity.class, new Intent());
        String shown = texts(screen);
        assertTrue(shown, shown.contains("名片") && shown.contains("个人名片 100 张"));

        click(screen, "礼品", R.id.itemLayout);
        AppRunner.settle(1500);
        shown = texts(screen);
        assertTrue(shown, shown.contains("保温杯礼盒") && shown.contains("展业文化衫 M码"));
        assertFalse(shown, shown.contains("个人名片 100 张"));
    }

    @Test
    public void searchListsGoodsAndKeepsTheHistory() throws Exception {
        GoodsSearchActivity search = (GoodsSearchActivity) open(GoodsSearchActivity.class, new Intent());
        assertEquals("名片", ((TextView) search.findViewById(R.id.search_et)).getHint().toString());
        LoginActivityTest.type(search, R.id.search_et, "文化衫");
        search.findViewById(R.id.tvSearch).performClick();
        Activity list = AppRunner.launch(AppRunner.nextStarted());
        String shown = texts(list);
        assertTrue(shown, shown.contains("展业文化衫 M码") && shown.contains("展业文化衫 L码"));
        assertFalse(shown, shown.contains("保温杯礼盒"));

        search = (GoodsSearchActivity) open(GoodsSearchActivity.class, new Intent());
        assertEquals(View.VISIBLE, search.findViewById(R.id.zjss_layout).getVisibility());
        assertTrue(texts(search.findViewById(R.id.zj_tags)).contains("文化衫"));
        search.findViewById(R.id.del_iv).performClick();
        AppRunner.settle(300);
        assertEquals(View.GONE, search.findViewById(R.id.zjss_layout).getVisibility());
    }

    @Test
    public void productPageShowsDetailSpecsAndComments() throws Exception {
        Activity page = open(GoodsInfoActivity.class, new Intent().putExtra("key_a", 3));
        String shown = texts(page);
        assertTrue(shown, shown.contains("保温杯礼盒") && shown.contains("礼品评价（2）") && shown.contains("50.0%"));
        assertTrue(shown, shown.contains("客户很喜欢，包装也好。"));

        page = open(GoodsInfoActivity.class, new Intent().putExtra("key_a", 1203));
        shown = texts(page);
        assertTrue(shown, shown.contains("M码") && shown.contains("L码") && shown.contains("限购5件"));
    }

    @Test
    public void addedCartLinesAreKeptWithTheirTotals() throws Exception {
        Activity page = open(GoodsInfoActivity.class, new Intent().putExtra("key_a", 2));
        page.findViewById(R.id.button3).performClick();
        page.findViewById(R.id.btn_add).performClick();
        page.findViewById(R.id.confirm).performClick();
        AppRunner.settle(1000);
        Map<String, Object> line = server.records("cart").get(0);
        assertEquals(2L, ((Number) line.get("goodsnumber")).longValue());
        assertEquals("1", ((TextView) page.findViewById(R.id.tvCartCount)).getText().toString());
    }

    private static Activity open(Class<? extends Activity> type, Intent extras) throws Exception {
        return AppRunner.launch(extras.setClass(RuntimeEnvironment.getApplication(), type));
    }

    /** Clicks the view of that id around the text shown. */
    private static void click(Activity screen, String text, int id) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
