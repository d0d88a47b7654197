/*
 * Application subclass that sets up app-wide services once per process start. MultiDex is
 * installed in attachBaseContext; onCreate then loads the API hosts, Realm, Leancloud, the NIM
 * SDK, the utility classes, crash reporting, the customer service helper and the logger. NIM setup
 * combines login info built from the current user with SDK options whose notification config
 * merges built-in defaults with a persisted copy. Only the main process registers the attachment
 * parser, UIKit, the message filter, the locale receiver, the custom-notification observer and
 * online-state tracking. The static context and the static Realm instance are shared with the rest
 * of the app and stay null until onCreate has run.
 */
package com.ixtatec.insureexpert;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.ixtatec.insureexpert.helper.CustomNotificationCache;
import com.ixtatec.insureexpert.helper.CustomerServiceHelper;
import com.ixtatec.insureexpert.im.InsureExpertCache;
import com.ixtatec.insureexpert.im.common.util.sys.SystemUtil;
import com.ixtatec.insureexpert.im.config.ExtraOptions;
import com.ixtatec.insureexpert.im.config.preference.UserPreferences;
import com.ixtatec.insureexpert.im.config.preference.VideoPreferences;
import com.ixtatec.insureexpert.im.contact.ContactHelper;
import com.ixtatec.insureexpert.im.event.InsureExpertOnlineStateContentProvider;
import com.ixtatec.insureexpert.im.event.OnlineStateEventManager;
import com.ixtatec.insureexpert.im.push.DZJPushContentProvider;
import com.ixtatec.insureexpert.im.session.NimInsureExpertLocationProvider;
import com.ixtatec.insureexpert.im.session.SessionHelper;
import com.ixtatec.insureexpert.im.session.activity.IMP2PMessageActivity;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.receiver.leancloud.Leancloud;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.video.nim.session.extension.CustomAttachParser;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Map;

import unnamed.AppApi;

public class App extends Application{
    /**
     * Set in onCreate to the application context. It is static so any class can reach it without
     * an Activity, but it is null if read before onCreate.
     */
    public static Context appContext;

    public Leancloud leancloud;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes in secondary dex files can load once
        // onCreate starts touching the libraries.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("===============App start=====================");
        appContext = getApplicationContext();

        // Runs first so the AppApi URL fields hold the hosts saved in preferences before the later
        // steps of onCreate run.
        initHosts();

        // The cache needs its context before initNim, because buildLoginInfo and
        // buildStatusBarConfig store values into it. initUtils sets the same context again later.
        InsureExpertCache.setContext(this);
        initRealm();
        leancloud = new Leancloud();
        leancloud.initLeancloud(this);
        // 云信初始化
        initNim();
        // 初始化缓存、SDCard目录、屏幕尺寸等工具类
        initUtils();
        initCrashReport();
        CustomerServiceHelper.initialize(getApplicationContext());
        Logger.init("大专家");
    }

    /*初始化网址*/
    private void initHosts() {
        // Each host comes from its own preference key; the three fields are overwritten on every
        // process start.
        AppApi.fileServerUrl = PreferenceUtils.getString("key_net_word_img_host");
        AppApi.baseUrl = PreferenceUtils.getString("key_net_word_app_host");
        AppApi.shareBaseUrl = PreferenceUtils.getString("key_net_word_shop_host");
        LogUtils.debug("APP初始化host" +
                ":host_img="+ AppApi.fileServerUrl
                +"      host="+AppApi.baseUrl
                +"      host_shop="+AppApi.shareBaseUrl
        );
    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Uses the current user's uuid as both account and token. It returns null when there is no
     * current user or the uuid is empty, and NIMClient.init then gets no login info. The VOD token
     * is cached whenever a user exists, while the account is cached only when login info is
     * actually built.
     */
    private LoginInfo buildLoginInfo() {
        LoginInfo loginInfo = null;
        UserBeen user = UserManager.getCurrentUser();
        if (user != null) {
            String account = user.getUser_uuid();
            String token = user.getUser_uuid();
            String vodtoken = VideoPreferences.getVodToken();
            InsureExpertCache.setVodtoken(vodtoken);
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                InsureExpertCache.setAccount(account);
                loginInfo = new LoginInfo(account, token);
            }
        }
        return loginInfo;
    }

    /**
     * The status bar config is applied first and the server config last, so applyServerConfig only
     * replaces the appKey and serverConfig values when ServerConfig supplies them. NIM data is
     * stored under external storage at <package>/nim.
     */
    private SDKOptions buildSDKOptions() {
        SDKOptions options = new SDKOptions();
        // 新消息通知提醒配置
        configStatusBar(options);
        // 配置保存图片，文件，log 等数据的目录
         options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
        // 配置是否需要预下载附件缩略图
         options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // 用户信息提供者
        options.userInfoProvider = new DefaultUserInfoProvider(this);
        // 定制通知栏提醒文案
        options.messageNotifierCustomization = messageNotifierCustomization;
        // 在线多端同步未读数
        options.sessionReadAck = true;
        applyServerConfig(options);
        return options;
    }

    /**
     * Null or empty values are skipped so the SDK defaults stay in place. Since ServerConfig
     * returns null for both, nothing is changed here.
     */
    private void applyServerConfig(SDKOptions options) {
        String appKey = ServerConfig.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }
        ServerAddresses server = ServerConfig.getServerAddresses();
        if (server != null) {
            options.serverConfig = server;
        }
    }

    // 配置通知栏样式
    private void configStatusBar(SDKOptions options) {
        // The default config is always built, which also stores it in InsureExpertCache, even when
        // the persisted config wins below.
        StatusBarNotificationConfig statusBarNotificationConfig = buildStatusBarConfig();
        //从持久缓存中读取状态栏配置。
        StatusBarNotificationConfig statusBarNotificationConfigFromCace = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfigFromCace != null) {
            //用默认内部生成的状态栏配置补上持久缓存状态中没有的变量。
            statusBarNotificationConfigFromCace.notificationEntrance = statusBarNotificationConfig.notificationEntrance;
            statusBarNotificationConfigFromCace.notificationFolded = statusBarNotificationConfig.notificationFolded;
            // The color is always reset to the resource color, so a persisted color never
            // survives. The icon, sound and LED settings from the persisted copy are kept.
            statusBarNotificationConfigFromCace.notificationColor = getResources().getColor(R.color.color_yellow_b39729);
            statusBarNotificationConfig = statusBarNotificationConfigFromCace;
        }

        // Saved back so that the next launch reads the merged config from preferences.
        UserPreferences.setStatusConfig(statusBarNotificationConfig);
        options.statusBarNotificationConfig = statusBarNotificationConfig;

    }


    // 通知栏icon与颜色定制，使用指定的notificationColor来定制消息内容的背景色（注意，这里并不是LED灯的颜色）。
    private StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = IMP2PMessageActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        // 通知栏显示时候的颜色
        config.notificationColor = getResources().getColor(R.color.color_yellow_b39729);
        // 通知栏声音设置
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
        // LED灯的颜色与闪烁时长
        config.ledARGB = Color.GREEN;
        // The LED is on for 1000 ms and off for 1500 ms, which repeats as a 2.5 second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        InsureExpertCache.setNotificationConfig(config);
        return config;
    }

    /**
     * 注册或注销自定义系统通知的观察者
     */
    private void observeCustomNotifications(boolean register) {
        // Passing true adds the observer and false removes it; only true is used here.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * NIMClient.init runs in every process, before the main-process check, using login info and
     * options built at that moment. All the remaining setup is limited to the main process.
     */
    private void initNim() {
        //初始化网易nim---login info---SDK配置
        NIMClient.init(this, buildLoginInfo(), buildSDKOptions());
        ExtraOptions.provide();
        // 以下逻辑只在主进程初始化时执行
        if (isMainProcess()) {
            // 注册自定义消息附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            //初始化拼音
            PinYin.init(this);
            // PinYin must be initialized before validate is called.
            PinYin.validate();
            // 初始化UIKit模块
            initUIKit();

            // 注册消息过滤器
            registerMessageFilter();
            // Applies the user's saved on/off setting for NIM status bar notifications.
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 注册语言变化监听
            registerLocaleReceiver(true);
            // 注册自定义通知的观察者
            observeCustomNotifications(true);

            //监听成员在线状态
            OnlineStateEventManager.init();
        }
    }

    //判断是否为主进程
    public boolean isMainProcess() {
        // The main process carries exactly the package name. A process such as "<package>:core"
        // fails this equality, so the main-only setup is skipped there.
        String packageName = getPackageName();
        String processName = SystemUtil.getProcessName(this);
        return packageName.equals(processName);
    }

    private void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Returns true, meaning ignore, only when the msg-ignore preference is on and the
                // message is either a team update whose changed fields include ICON or an
                // audio/video call. For example, a team update that changes only the name is kept,
                // while one that changes both the name and the icon is ignored.
                if (UserPreferences.getMsgIgnore() && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                        for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                            if (field.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    } else if (message.getAttachment() instanceof AVChatAttachment) {   // 音视频通话消息不予提醒
                        return true;
                    }
                }
                return false;

            }
        });
    }

    /**
     * Every message gets the sender's nick followed by the same fixed body text, plus a fixed
     * ticker, so message content is never shown in the status bar.
     */
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return nick + ":" + "发来一条消息";
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return "您有新消息";
        }
    };

    /**
     * Each incoming custom notification is appended to the CustomNotificationCache singleton. The
     * observer is registered only in the main process.
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {

        @Override
        public void onEvent(CustomNotification message) {
            message.getPushPayload();
            CustomNotificationCache.getInstance().addNotification(message);
        }
    };

    /**
     * Reads every status bar string from resources in the current locale and pushes the whole set
     * to the SDK, replacing the previous strings.
     */
    private void updateNimStrings() {
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }


    // 初始化UIKit模块
    private void initUIKit() {
        // 初始化
        NimUIKit.init(this);
        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimInsureExpertLocationProvider());
        // 会话窗口的定制初始化
        SessionHelper.init();
        ContactHelper.init();
        NimUIKit.CustomPushContentProvider(new DZJPushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new InsureExpertOnlineStateContentProvider());

    }

    /**
     * Registered only through registerLocaleReceiver and reacts only to locale changes.
     */
    private BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 应用运行时，保持SDK语言和系统语言一致
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateNimStrings();
            }
        }
    };

    private void registerLocaleReceiver(boolean register) {
        if (register) {
            // The strings are set once at registration so they match the current locale before any
            // change broadcast arrives.
            updateNimStrings();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            registerReceiver(localeChangeReceiver, filter);
        } else {
            unregisterReceiver(localeChangeReceiver);
        }
    }

    /**
     * Opened once in initRealm. A Realm instance is confined to the thread that opened it, which
     * here is the thread running onCreate.
     */
    private static Realm realm;

    private void initRealm() {
        // Realm.init must run before the configuration is built and the default instance is
        // opened.
        Realm.init(this);
        // Uses schema version 7 with deleteRealmIfMigrationNeeded. When the stored schema does not
        // match, Realm deletes the file and starts empty instead of migrating, so stored data is
        // lost. The file lives in the app's private databases directory.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .schemaVersion(7L).deleteRealmIfMigrationNeeded()
                .directory(new File("/data/data/"+getPackageName()+"/databases")).build();
        Realm.setDefaultConfiguration(realmConfig);
        realm = Realm.getDefaultInstance();
    }

    /**
     * Returns null before onCreate has run.
     */
    public static Realm getRealm() {
        return realm;
    }

    //初始化工具类
    private void initUtils() {
        //初始化缓存
        InsureExpertCache.setContext(this);
        //初始化sdcard
        StorageUtil.init(this, null);
        //初始化屏幕尺寸相关
        ScreenUtil.init(this);

    }
}
