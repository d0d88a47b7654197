/*
 * Exercises the parts that many screens use: push links routed by their actiontype, the share
 * sheet, web pages with titles and back navigation, the image selector, pager and crop, chat files
 * and history, the customer service chat, and notification sound and vibration settings. Each test
 * runs against a StubServer that setUp starts after launching StartActivity and draining its
 * intents, and tearDown logs out and stops the server. push delivers a payload through PushService
 * and reads the resulting notification. open resolves a link to the app's activity the way the
 * package manager does and launches it. page fetches a URL's body over HTTP so tests can check
 * what the server serves. MediaStoreProvider supplies the picture list the selector queries.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.appkefu.lib.interfaces.KFChatActivity;
import com.avos.avoscloud.PushService;
import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.CustomGoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.ImmediateCustomGoodsActivity;
import com.ixtatec.insureexpert.helper.CustomNotificationCache;
import com.ixtatec.insureexpert.helper.CustomerServiceHelper;
import com.ixtatec.insureexpert.im.file.browser.FileBrowserActivity;
import com.ixtatec.insureexpert.im.session.SessionHelper;
import com.ixtatec.insureexpert.im.session.activity.MessageHistoryActivity;
import com.ixtatec.insureexpert.receiver.DispenseInfoReceiver;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.AddImgRecyclerView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parts many screens share: push, share, web pages, images, chat history and files, customer
 * service, and notifications with their sound.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
    private StubServer server;
    /**
     * The application context, used for intents, system services and resolving links.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(app, StartActivity.class));
        // Removes the intents StartActivity queued, so each test's first nextStarted is one of its
        // own.
        while (AppRunner.nextStarted() != null) {
            // the start's own screens are not under test here
        }
    }

    @After
    public void tearDown() {
        UserManager.logout();
        server.stop();
    }

    /** The LeanCloud stand-in delivers a push with the app's payload; returns its notification. */
    private Notification push(String link) throws Exception {
        // The payload carries the app's push action, the alert text and the link as url; the
        // notification is then read from NotificationManager under id 10086.
        PushService.receive(new JSONObject().put("action", "com.ixtatec.insureexpert.action.PUSH")
                .put("alert", "新消息").put("url", link).toString());
        AppRunner.settle(200);
        // Gives null if no notification was posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10086);
    }

    /** Opens a link as the system does: to the app's screen whose filter takes it. */
    private Activity open(Intent link) throws Exception {
        // Copies the link and sets the class that its intent filter resolves to, so launch starts
        // the same activity the system would pick.
        Intent intent = new Intent(link).setClassName(app,
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return AppRunner.launch(intent);
    }

    static String page(String url) throws Exception {
        // Fetches over real HTTP with a new client, so the text is what the server serves and not
        // what the WebView loaded.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void pushOpensTheScreenItsActionTypeNames() throws Exception {
        String pageUrl = AppApi.shareDetailUrl(1, 7);
        // The page URL is encoded into the url query parameter, so its own query characters
        // survive inside the link.
        String link = "defdzj://push?actiontype=2&url=" + Uri.encode(pageUrl);
        Notification notification = push(link);
        assertEquals("新消息", shadowOf(notification).getContentText());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, which is
        // what a tap would start.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(link, tapped.getDataString());

        // The link screen finishes after handing off, and the screen it starts is launched next.
        assertTrue(open(tapped).isFinishing());
        WebActivity web = (WebActivity) AppRunner.launch(AppRunner.nextStarted());
        WebView webView = ((com.ixtatec.insureexpert.view.DWebView) web.findViewById(R.id.web)).getWebView();
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(page(pageUrl).contains("<title>分享详情</title>"));

        open(new Intent(Intent.ACTION_VIEW, Uri.parse("defdzj://push?actiontype=8&url=3")));
        Intent goods = AppRunner.nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        // For actiontype 8, the url part 3 is passed on as the integer key_a.
        assertEquals(3, goods.getIntExtra("key_a", 0));

        // An actiontype with no screen, 99 here, still finishes the link screen and starts
        // nothing.
        assertTrue(open(new Intent(Intent.ACTION_VIEW, Uri.parse("defdzj://push?actiontype=99&url=3"))).isFinishing());
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void pushOfCustomGoodsOpensItsDetail() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("defdzj://push?actiontype=11&url=1251")));
        CustomGoodsInfoActivity goods = (CustomGoodsInfoActivity) AppRunner.launch(AppRunner.nextStarted());
        WebView webView = ((com.ixtatec.insureexpert.view.DWebView) goods.findViewById(R.id.web)).getWebView();
        assertEquals(AppApi.customizationShareUrl(1251), shadowOf(webView).getLastLoadedUrl());
        goods.findViewById(R.id.button2).performClick();
        Intent order = AppRunner.nextStarted();
        assertEquals(ImmediateCustomGoodsActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the SKU code CSKU-1251 built from the goods id 1251.
        assertEquals("CSKU-1251", order.getStringExtra("key_a"));
    }

    @Test
    public void pushedWebPageWithoutATitleFinishesLoading() throws Exception {
        String pageUrl = AppApi.shareDetailUrl(1, 7);
        open(shadowOf(push("defdzj://push?actiontype=2&url=" + Uri.encode(pageUrl)).contentIntent).getSavedIntent());
        WebActivity web = (WebActivity) AppRunner.launch(AppRunner.nextStarted());
        // With no title extra, title_layout is GONE, and it must stay GONE after the page finishes
        // without closing the screen.
        assertEquals(View.GONE, web.findViewById(R.id.title_layout).getVisibility());
        WebView webView = ((com.ixtatec.insureexpert.view.DWebView) web.findViewById(R.id.web)).getWebView();
        // Robolectric's WebView never finishes a page: the screen's client is told as the platform tells it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, pageUrl);
        assertEquals(View.GONE, web.findViewById(R.id.title_layout).getVisibility());
        assertFalse(web.isFinishing());
    }

    @Test
    public void pushOfACoachingOrderTellsTheOpenOrderScreen() throws Exception {
        // An array, because a lambda can only capture an effectively final local and still needs
        // to write the id.
        final int[] changed = {0};
        // Registered as the coaching and visit order screens register it.
        IntentFilter filter = new IntentFilter(DispenseInfoReceiver.class.getName());
        filter.addDataScheme("defdzj");
        LocalBroadcastManager.getInstance(app).registerReceiver(new DispenseInfoReceiver(id -> changed[0] = id), filter);
        push("defdzj://push?actiontype=3&url=0,5");
        // actiontype 3 leaves the captured id at 0, while actiontype 4 delivers 5, the part of url
        // 0,5 after the comma.
        assertEquals(0, changed[0]);
        push("defdzj://push?actiontype=4&url=0,5");
        assertEquals(5, changed[0]);
    }

    @Test
    public void shareHandsTheContentToEachPlatform() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        Activity invite = AppRunner.launch(new Intent(app, InviteFriendsActivity.class));
        invite.findViewById(R.id.invite_bt).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share4_Layout).performClick();
        assertFalse(sheet.isShowing());
        // OnekeyShare.SHOWN records each share; the last one is the one this tap made.
        OnekeyShare qq = OnekeyShare.SHOWN.get(OnekeyShare.SHOWN.size() - 1);
        assertEquals(Arrays.asList("QQ", "邀请好友", "保险大专家，欢迎您的加入", AppApi.shareDetailUrlWithAppType(5, 100001),
                AppApi.baseUrl + "dzj-app/resource/icon.png"), Arrays.asList(qq.platform, qq.title, qq.text, qq.url, qq.imageUrl));
        // shareType 4 is the value the invite share sets for the QQ platform.
        assertEquals(4, qq.params.shareType);

        // WeChat isn't installed here: the served SDK sends nothing and the sheet closes.
        invite.findViewById(R.id.invite_bt).performClick();
        sheet.findViewById(R.id.share1_Layout).performClick();
        AppRunner.settle(500);
        assertFalse(sheet.isShowing());
        // Nothing is started for that platform, and the sheet still closes.
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void webPageLoadsFromTheServerWithItsTitleAndGoesBack() throws Exception {
        Activity about = AppRunner.launch(new Intent(app, AboutBigExpertActivity.class));
        about.findViewById(R.id.item_b).performClick();
        WebActivity web = (WebActivity) AppRunner.launch(AppRunner.nextStarted());
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        WebView webView = ((com.ixtatec.insureexpert.view.DWebView) web.findViewById(R.id.web)).getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page(url).contains("<title>关于我们</title>"));

        // Two history entries make the WebView able to go back. The back key, down then up, must
        // call goBack once and leave the screen open.
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory(AppApi.baseUrl + "dzj-app/resource/protocol/userAgreement.html");
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.back_iv).performClick();
        // The back_iv button, unlike the key, finishes the screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void businessPageOpensItsCommissionRecords() throws Exception {
        LoginActivityTest.login("13800000001", "abc123");
        // key_a carries the URL and key_b the title, the same extras the "me" sales row puts in.
        WebActivity web = (WebActivity) AppRunner.launch(new Intent(app, WebActivity.class)
                .putExtra("key_a", AppApi.businessNumUrl(UserManager.getToken())).putExtra("key_b", "业务数据"));
        TextView right = (TextView) web.findViewById(R.id.right_tv);
        // With the business URL loaded, right_tv offers the commission records page.
        assertEquals("佣金记录", right.getText().toString());
        right.performClick();
        Intent records = AppRunner.nextStarted();
        // The records page uses its own URL built from the same token.
        assertEquals(AppApi.businessNum2Url(UserManager.getToken()), records.getStringExtra("key_a"));
        WebActivity second = (WebActivity) AppRunner.launch(records);
        // The records page shows no right_tv text, so it does not offer a further link.
        assertEquals("", ((TextView) second.findViewById(R.id.right_tv)).getText().toString());
        assertTrue(page(records.getStringExtra("key_a")).contains("<title>佣金记录</title>"));
    }

    @Test
    public void imagesArePickedShownPagedAndCropped() throws Exception {
        File a = BoundPhoneActivityTest.image();
        File b = new File(a.getParent(), "b.png");
        // A second copy of the image gives the selector two distinct files.
        Files.copy(a.toPath(), b.toPath());
        // The provider replaces the MediaStore authority, so the selector's query returns b then a
        // from their DATA paths.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider(b, a));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivityTest.login("13800000001", "abc123");
        QuestioningActivity ask = (QuestioningActivity) AppRunner.launch(new Intent(app, QuestioningActivity.class));
        AddImgRecyclerView grid = (AddImgRecyclerView) ask.findViewById(R.id.addImgRecyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Intent asked = AppRunner.nextStarted();
        ImageSelectorActivity selector = (ImageSelectorActivity) AppRunner.launch(asked);
        android.widget.GridView pictures = (android.widget.GridView) selector.findViewById(R.id.image_grid);
        // The grid shows one more cell than the provider's two rows.
        assertEquals(3, pictures.getAdapter().getCount());
        // Cells 1 and 2 are the two pictures that get picked.
        pictures.performItemClick(null, 1, 1);
        pictures.performItemClick(null, 2, 2);
        selector.findViewById(R.id.right_tv).performClick();
        // The selector's result code and intent are handed to the asking screen, as the platform
        // would after the selector finishes.
        shadowOf(ask).receiveResult(asked, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        AppRunner.settle(500);
        assertEquals(2, grid.getDatas().size());
        // The adapter counts one item more than the two picked images.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Start index 1 of a two-image list shows 2/2, and moving to item 0 shows 1/2, so the
        // indicator is 1-based.
        ImagePagerActivity.startImagePagerActivity(app, Arrays.asList(b.getPath(), a.getPath()), 1, null);
        ImagePagerActivity pager = (ImagePagerActivity) AppRunner.launch(AppRunner.nextStarted());
        TextView indicator = (TextView) pager.findViewById(R.id.image_indicator_tv);
        assertEquals("2/2", indicator.getText().toString());
        ((ViewPager) pager.findViewById(R.id.image_pager)).setCurrentItem(0);
        assertEquals("1/2", indicator.getText().toString());

        ImageCropActivity.start(ask, a.getPath());
        ImageCropActivity crop = (ImageCropActivity) AppRunner.launch(AppRunner.nextStarted());
        crop.findViewById(R.id.done_text).performClick();
        // The crop screen returns the written file's path under outputPath, and a non-empty file
        // means the crop was saved.
        File cropped = new File(shadowOf(crop).getResultIntent().getStringExtra("outputPath"));
        assertTrue(cropped.length() > 0);
    }

    /** The media store: the pictures on the device (its DATA column). */
    private static class MediaStoreProvider extends ContentProvider {
        private final File[] files;

        MediaStoreProvider(File... files) {
            this.files = files;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready to answer queries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File file : files) {
                cursor.addRow(new Object[]{file.getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chosenFileIsSentAndShownInTheChatAndItsHistory() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "policy.pdf");
        // Writes a three-byte file under external storage, so the file browser has a known entry
        // to list.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        SessionHelper.startP2PSession(AppRunner.launch(new Intent(app, MainActivity.class)), "uuid-2", "周明", null);
        Activity chat = AppRunner.launch(AppRunner.nextStarted());
        View actions = chat.findViewById(R.id.message_actions_layout);
        ((Button) ((android.view.ViewGroup) actions).getChildAt(0)).performClick();
        Intent asked = AppRunner.nextStarted();
        FileBrowserActivity browser = (FileBrowserActivity) AppRunner.launch(asked);
        ListView files = (ListView) browser.findViewById(R.id.file_list);
        // Stays -1 if no entry matches, and a later match overwrites an earlier one.
        int row = -1;
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if ("policy.pdf".equals(files.getAdapter().getItem(i))) {
                row = i;
            }
        }
        files.performItemClick(null, row, row);
        // The browser's result is handed to the chat, as the platform would after the browser
        // finishes.
        shadowOf(chat).receiveResult(asked, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        AppRunner.settle(300);
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        // Reads the last message's text form, so it can be checked for the file name and compared
        // with the history.
        String shown = String.valueOf(messages.getAdapter().getItem(messages.getAdapter().getCount() - 1));
        assertTrue(shown, shown.contains("policy.pdf"));

        MessageHistoryActivity.start(chat, "uuid-2", "周明", SessionTypeEnum.P2P);
        Activity history = AppRunner.launch(AppRunner.nextStarted());
        ListView lines = (ListView) history.findViewById(R.id.history_list);
        // The history's last line must equal the chat's last message, showing the sent file was
        // kept.
        assertEquals(shown, lines.getAdapter().getItem(lines.getAdapter().getCount() - 1));
    }

    @Test
    public void customerServiceOpensAChatThatKeepsTheVisitorsLines() throws Exception {
        Activity main = AppRunner.launch(new Intent(app, MainActivity.class));
        // Arguments, in order: product name, image URL, description, price and the goods page URL.
        CustomerServiceHelper.startProductChat(main, "保温杯礼盒", "http://img.api-server.example/seed/goods3.png",
                "客户答谢礼品", "68.0", AppApi.shareDetailGoodsUrl(3));
        KFChatActivity chat = (KFChatActivity) AppRunner.launch(AppRunner.nextStarted());
        assertEquals("保险大专家在线客服", chat.titleView.getText().toString());
        // The product line joins the name and the price with two spaces and a ￥ sign.
        assertEquals("保温杯礼盒  ￥68.0", chat.productView.getText().toString());
        chat.input.setText("请问能开发票吗");
        chat.send.performClick();
        // Sending puts the typed text into the visitor's lines at position 0.
        assertEquals("请问能开发票吗", chat.linesView.getAdapter().getItem(0));
        chat.productView.performClick();
        // Tapping the product starts an intent whose data is the goods page URL.
        assertEquals(AppApi.shareDetailGoodsUrl(3), AppRunner.nextStarted().getDataString());

        // The home menu's "客服中心" opens the plain chat, without a product.
        main.findViewById(R.id.fab).performClick();
        RecyclerView menu = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The settle lets the menu lay out its rows, so position 5's holder exists before it is
        // clicked.
        AppRunner.settle(200);
        menu.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.itemLayout).performClick();
        KFChatActivity plain = (KFChatActivity) AppRunner.launch(AppRunner.nextStarted());
        assertEquals("保险大专家在线客服", plain.titleView.getText().toString());
        // Without a product, the chat hides productView.
        assertEquals(View.GONE, plain.productView.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void notificationsAreKeptAndSoundFollowsTheSettings() throws Exception {
        Activity settings = AppRunner.launch(new Intent(app, NotifySettingsActivity.class));
        // One press turns sound on, so the next push rings with DEFAULT_SOUND.
        settings.findViewById(R.id.soundIbtn).performClick();
        Notification rung = push("defdzj://push?actiontype=0");
        assertEquals(Notification.DEFAULT_SOUND, rung.defaults);
        // A second press turns sound off, and vibration is then turned on, so the next push has
        // DEFAULT_VIBRATE and no sound.
        settings.findViewById(R.id.soundIbtn).performClick();
        settings.findViewById(R.id.vibrationIbtn).performClick();
        Notification vibrated = push("defdzj://push?actiontype=0");
        assertEquals(Notification.DEFAULT_VIBRATE, vibrated.defaults);
        assertNull(vibrated.sound);

        CustomNotification typing = new CustomNotification("uuid-2", SessionTypeEnum.P2P, "{\"id\":1}", null);
        // The same notification arrives twice, and the cache must keep only one copy.
        NIMClient.receiveCustomNotification(typing);
        NIMClient.receiveCustomNotification(typing);
        AppRunner.settle(200);
        // Read through reflection because the cache's notifications field is private.
        Field kept = CustomNotificationCache.class.getDeclaredField("notifications");
        kept.setAccessible(true);
        List<CustomNotification> notifications = (List<CustomNotification>) kept.get(CustomNotificationCache.getInstance());
        assertEquals(Arrays.asList(typing), notifications);
    }
}
