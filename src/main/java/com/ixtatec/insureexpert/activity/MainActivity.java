/*
 * Hosts the app's four-tab home screen: a ViewPager of four fragments driven by a row of icon
 * indicators, plus a notice icon and a floating button that opens a menu dialog. Taps, swipes, bus
 * events and restarts all lead into switchTab, which keeps the indicator icons, the pager page and
 * the notice icon's visibility in step, and may start a notice refresh or a resume broadcast. A
 * Handler queues the startup and resume work. Message 12 loads server hosts and checks for updates
 * once, on create, while 10 and 11 refresh the user and the notices on every resume. Notice
 * results reach other screens through local broadcasts, and currentTab is the shared state that
 * restarts and login results act on.
 */
package com.ixtatec.insureexpert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.fragment.BigExpertFragment;
import com.ixtatec.insureexpert.fragment.EMarketingFragment1;
import com.ixtatec.insureexpert.fragment.MeFragment1;
import com.ixtatec.insureexpert.fragment.trainingschool.TrainingSchoolMainFragment;
import com.ixtatec.insureexpert.helper.AppUpdateChecker;
import com.ixtatec.insureexpert.helper.BusEventData;
import com.ixtatec.insureexpert.helper.BusProvider;
import com.ixtatec.insureexpert.helper.CustomerServiceHelper;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.NoticeBeen;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.KeyValueStore;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.video.activity.EnterLiveActivity;
import com.ixtatec.insureexpert.view.ChangeColorIconWithTextView;
import com.ixtatec.insureexpert.view.dialog.HomeMenuDialog;
import com.netease.nim.uikit.permission.MPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import com.squareup.otto.Subscribe;
import unnamed.ResponseCallback;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RecycleViewItemListener {
    private ViewPager viewPager;
    private FragmentStatePagerAdapter pagerAdapter;
    private ImageView noticeIcon;
    private LinearLayout tabBar;
    private BigExpertFragment bigExpertFragment;
    private TrainingSchoolMainFragment trainingSchoolFragment;
    private EMarketingFragment1 eMarketingFragment;
    private MeFragment1 meFragment;
    private ImageView fab;
    /**
     * Indexed by tab position 0–3, in the same order as indicators and fragments; resetIndicators
     * and switchTab rely on all of these lining up.
     */
    private int[] normalIcons = new int[]{
            R.mipmap.tab_dzj_nor,
            R.mipmap.tab_yxy_nor,
            R.mipmap.tab_exx_nor,
            R.mipmap.tab_wd_nor
    };

    private int[] selectedIcons = new int[]{
            R.mipmap.tab_dzj_sel,
            R.mipmap.tab_yxy_sel,
            R.mipmap.tab_exx_sel,
            R.mipmap.tab_wd_sel
    };

    /**
     * Filled once in initPagerAdapter; getItemPosition may later replace entries with instances
     * the pager adapter hands back.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<ChangeColorIconWithTextView> indicators = new ArrayList<>();
    private String noticeJson = "";
    /**
     * Time in milliseconds of the last notice request; 0 means none has been sent yet. loadNotices
     * uses it to allow at most one request per second.
     */
    private long lastNoticeTime = 0L;

    /**
     * Created while the activity is constructed, so messages run on that thread's looper, after
     * the current lifecycle callback returns. Code 10 refreshes the user, 11 loads notices, and 12
     * loads hosts and then checks for an update; onDestroy drops any still pending.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    refreshUserDetail();
                    break;
                case 11:
                    loadNotices();
                    break;
                case 12:
                    loadNetworkHosts();
                    checkUpdate();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so subscribeEvent only receives events while
        // this activity exists.
        BusProvider.getInstance().register(this);
        setTitleLayoutRes(0);//没有标题部分
        setContentView(R.layout.activity_main);
        // Views are built before initData, which may open GuideActivity on top of this screen.
        requestPermissions();
        initView();
        initData();


        // Sent only here and not in onResume, so the host lookup and the update check run once per
        // creation of the activity.
        handler.sendEmptyMessage(12);
    }

    @Subscribe
    public void subscribeEvent(BusEventData data) {

        LogUtils.debug("data.getEventType()=" + data.getEventType());
        if (data.getEventType() == 1) {//切换到培训学院页
            currentTab = 1;
            switchTab(currentTab);
        } else if (data.getEventType() == 3) {//切换到培训学院页
            currentTab = 1;
            switchTab(currentTab);
            //并选中其中下标为2的子页
            trainingSchoolFragment.selectTab(2, false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        //每切回app都要刷新一次用户信息
        handler.sendEmptyMessage(10);
        // switchTab may call loadNotices again soon after this; the one-second throttle in
        // loadNotices absorbs that repeat.
        handler.sendEmptyMessage(11);

        // The same broadcast is also sent whenever switchTab is asked for tab 3.
        sendResumeBroadcast();

    }

    private final int requestCode2 = 100;
    /**
     * Requested all together under request code 100. printMPermissionResult is called first with
     * the same list.
     */
    private final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION ,};

    private void requestPermissions() {
        MPermission.printMPermissionResult(true, MainActivity.this, permissions);
        MPermission.with(MainActivity.this).setRequestCode(requestCode2).permissions(permissions).request();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-applies currentTab so indicators and pager match it. For example, after
        // onActivityResult sets it to 0, coming back to this screen shows tab 0.
        switchTab(currentTab);
    }

    @Override
    protected void initView() {
        noticeIcon = (ImageView) findView(R.id.notice_icon);
        tabBar = (LinearLayout) findView(R.id.tab_bar);
        ViewGroup.LayoutParams lp = tabBar.getLayoutParams();
        // The tab bar height is forced to 46dp, converted to pixels, whatever the layout says.
        lp.height = ScreenUtils.dp2px(getApplicationContext(), 46f);
        tabBar.setLayoutParams(lp);
        fab = (ImageView) findView(R.id.fab);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);

        initIndicators();

        initPagerAdapter();

        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);

        // This activity is the click listener for these views and for the four indicators; onClick
        // dispatches on the view id.
        noticeIcon.setOnClickListener(this);
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_indicator_one:
                switchTab(0);
                break;
            case R.id.id_indicator_two:
                switchTab(1);
                break;
            case R.id.id_indicator_three:
                switchTab(2);
                break;
            case R.id.id_indicator_four:
                switchTab(3);
                break;
            case R.id.notice_icon:
                Intent t = new Intent();
                // Hands the notice JSON to NoticeActivity under "key_a".
                t.putExtra("key_a", noticeJson);
                openActivityWithIntent(NoticeActivity.class, t);
                break;
            case R.id.fab:
                UserBeen userBeen = UserManager.getCurrentUser();
                // The dialog is created lazily and then reused, with this activity as its item
                // listener, so its choices arrive in onItemClick.
                if (homeMenuDialog == null) {

                    homeMenuDialog = new HomeMenuDialog(this, this);
                }
                // The expert flag is recomputed on every open: only getIsExpert() == 1 counts, and
                // a null user counts as non-expert. onItemClick case 5 reads this flag back.
                if (userBeen != null) {
                    int expert = userBeen.getIsExpert();
                    if (expert == 1) {
                        homeMenuDialog.setIsExpert(true);
                    } else {
                        homeMenuDialog.setIsExpert(false);
                    }
                } else {
                    homeMenuDialog.setIsExpert(false);
                }

                // Skips showing the dialog while the activity is finishing or when the dialog is
                // already on screen.
                if (!MainActivity.this.isFinishing() && !homeMenuDialog.isShowing()) {
                    homeMenuDialog.show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Defaults to true, so the guide opens whenever "key_is_first" has never been stored.
        boolean isFirst = PreferenceUtils.getBoolean("key_is_first", true);
        if (isFirst) {
            openActivity(GuideActivity.class);
        }
    }

    private void initIndicators() {
        ChangeColorIconWithTextView one = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_one);
        ChangeColorIconWithTextView two = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_two);
        ChangeColorIconWithTextView three = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_three);
        ChangeColorIconWithTextView four = (ChangeColorIconWithTextView) findViewById(R.id.id_indicator_four);

        indicators.add(one);
        indicators.add(two);
        indicators.add(three);
        indicators.add(four);

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);

        // Tab 0 starts fully highlighted, which matches currentTab's initial value of 0.
        one.setIconAlpha(1.0f);
        one.setIcon(selectedIcons[0]);
    }

    private void initPagerAdapter() {
        // Fragments are created only while the list is empty, so a later call keeps the same
        // instances.
        if (fragments != null && fragments.size() == 0) {
            bigExpertFragment = BigExpertFragment.newInstance();
            trainingSchoolFragment = TrainingSchoolMainFragment.newInstance();
            eMarketingFragment = EMarketingFragment1.newInstance();
            meFragment = MeFragment1.newInstance();

            fragments.add(bigExpertFragment);
            fragments.add(trainingSchoolFragment);
            fragments.add(eMarketingFragment);
            fragments.add(meFragment);
        }
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // FragmentStatePagerAdapter calls this on notifyDataSetChanged. Each branch matches
            // the fragment by type and stores it back into its field and its fixed list slot, so
            // the fields point at the live instance. The inherited result is returned unchanged.
            @Override
            public int getItemPosition(Object object) {
                if (object instanceof BigExpertFragment) {
                    bigExpertFragment = (BigExpertFragment) object;
                    fragments.set(0, bigExpertFragment);
                } else if (object instanceof EMarketingFragment1) {
                    eMarketingFragment = (EMarketingFragment1) object;
                    fragments.set(2, eMarketingFragment);
                } else if (object instanceof TrainingSchoolMainFragment) {
                    trainingSchoolFragment = (TrainingSchoolMainFragment) object;
                    fragments.set(1, trainingSchoolFragment);
                } else if (object instanceof MeFragment1) {
                    meFragment = (MeFragment1) object;
                    fragments.set(3, meFragment);
                }
                return super.getItemPosition(object);
            }
        };
    }

    private void resetIndicators() {
        // Every indicator goes back to alpha 0 and its normal icon before switchTab highlights one
        // of them.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setIconAlpha(0.0f);
            indicators.get(i).setIcon(normalIcons[i]);
        }
    }

    private void switchTab(int position) {
        // Tab 3 needs a logged-in user. Without one, LoginActivity opens for a result, and
        // currentTab and the indicators stay as they were, but the notice and broadcast steps
        // below still run.
        if (position == 3) {
            if (!UserManager.isLoggedIn()) {
                openForResult(LoginActivity.class);
            } else {
                currentTab = position;
                resetIndicators();
                indicators.get(position).setIconAlpha(1.0f);
                indicators.get(position).setIcon(selectedIcons[position]);
                viewPager.setCurrentItem(position, false);
            }
        } else {
            currentTab = position;
            resetIndicators();
            indicators.get(position).setIconAlpha(1.0f);
            indicators.get(position).setIcon(selectedIcons[position]);
            viewPager.setCurrentItem(position, false);
        }

        // The notice icon is visible only on tabs 0 and 1.
        if (position == 0 || position == 1) {
            noticeIcon.setVisibility(View.VISIBLE);
        } else {
            noticeIcon.setVisibility(View.GONE);
        }

        // Notices are reloaded for tabs 0, 1 and 3 but not for tab 2.
        if (position == 0 || position == 1 || position == 3) {
            loadNotices();
        }

        if (position == 3) {
            sendResumeBroadcast();
        }
    }

    @Override
    public void onPageScrolled(int position, float env, int positionOffsetPixels) {
        // Cross-fades the indicator at position with the one after it while a swipe is in
        // progress. For example, a swipe from 0 toward 1 at offset 0.3 gives the left icon alpha
        // 0.7 and the right one 0.3. An offset of exactly 0 is skipped, so the state switchTab set
        // when the page settled is not overwritten. A positive offset means a next page exists, so
        // position + 1 stays in range.
        if (env > 0 && env < 1) {
            ChangeColorIconWithTextView left = indicators.get(position);
            ChangeColorIconWithTextView right = indicators.get(position + 1);
            left.setIconAlpha(1 - env);
            right.setIconAlpha(env);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes go through switchTab, so the login rule for tab 3 and the notice handling apply
        // to them as well.
        switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Index of the selected tab. It is written by switchTab, subscribeEvent and onActivityResult,
     * and read by onRestart.
     */
    int currentTab = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request codes 10000 or 10001 resets currentTab to 0; onRestart then
        // applies it. Every other result leaves it alone.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    currentTab = 0;
                    break;
                case 10001:
                    currentTab = 0;
                    break;
            }
        }
    }

    private void loadNotices() {
        long now = System.currentTimeMillis();
        // Throttles requests to one per second. For example, with a request at 5000 ms, a call at
        // 5400 ms is skipped and one at 6000 ms is sent. lastNoticeTime is set before the request
        // goes out, so the window counts from sending, whatever the response.
        if (lastNoticeTime == 0 || now - lastNoticeTime >= 1000) {
            lastNoticeTime = now;
            AppApi.messageList(new ResponseCallback(false) {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        String json = response.getData();
                        // The raw JSON is cached only when it is non-empty, but parsing runs
                        // either way; a null list leaves the unread total at 0.
                        if (!TextUtils.isEmpty(json)) {
                            KeyValueStore.save("key_notice_json_str", json);
                        }

                        List<NoticeBeen> list = Json.parseArray(json, NoticeBeen.class);
                        int totalUnreadMsgCount = 0;

                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                NoticeBeen been = list.get(i);
                                totalUnreadMsgCount += been.getUnread_message_count();//未读消息个数
                            }
                        }

                        // Sums unread counts across all entries; for example, counts 2, 0 and 3
                        // give 5. Any positive total shows the highlighted icon and broadcasts
                        // true; otherwise the normal icon is shown and false is broadcast.
                        if (totalUnreadMsgCount > 0) {
                            noticeIcon.setImageResource(R.mipmap.content_xxzx_sel);
                            sendNoticeBroadcast(true, json);
                        } else {
                            noticeIcon.setImageResource(R.mipmap.content_xxzx_nor);
                            sendNoticeBroadcast(false, json);
                        }
                    }
                }
            });
        }
    }

    private void sendNoticeBroadcast(boolean hasUnread, String json) {
        // Sent through LocalBroadcastManager, so only receivers in this app's process get it. The
        // unread flag goes under "key_a" and the raw JSON under "key_b".
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        Intent broadcastIntent = new Intent("mainactivity.notice");
        broadcastIntent.putExtra("key_a", hasUnread);
        broadcastIntent.putExtra("key_b", json);
        broadcastManager.sendBroadcast(broadcastIntent);
    }

    private void sendResumeBroadcast() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SEND_ME_RESUME_BROADCAST"));
    }

    private void refreshUserDetail() {
        // The request is made only for a logged-in user, and its response is not handled in this
        // method.
        if (UserManager.isLoggedIn()) {
            AppApi.userDetail(new ResponseCallback(false) {
                @Override
                public void onResponse(ApiResponse response) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back press starts the home screen with a HOME intent instead of finishing, so this
        // activity stays in its task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    private void checkUpdate() {
        AppUpdateChecker checker = new AppUpdateChecker(this);
        checker.checkUpdateSilently(true);
    }

    private void loadNetworkHosts() {
        String countryVersion = KeyValueStore.get("key_details_area_version");
        // Sends the stored area version, or "0" when none is stored.
        AppApi.areaVersion(TextUtils.isEmpty(countryVersion) ? "0" : countryVersion, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    JSONObject jsonObject = response.getJsonObject();
                    JSONObject networkObject = jsonObject.optJSONObject("network");
                    // On success each host from the "network" object gets a trailing "/" and is
                    // written to the static AppApi fields, so later requests use it. The same
                    // values are also saved to preferences.
                    AppApi.fileServerUrl = networkObject.optString("imgHost") + "/";
                    AppApi.baseUrl = networkObject.optString("appHost") + "/";
                    AppApi.shareBaseUrl = networkObject.optString("shopHost") + "/";
                    PreferenceUtils.putString("key_net_word_img_host", AppApi.fileServerUrl);
                    PreferenceUtils.putString("key_net_word_app_host", AppApi.baseUrl);
                    PreferenceUtils.putString("key_net_word_shop_host", AppApi.shareBaseUrl);
                    LogUtils.debug("服务器获取到host:" + "host_img=" + AppApi.fileServerUrl + "      host=" + AppApi.baseUrl + "      host_shop=" + AppApi.shareBaseUrl);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so queued refreshes do not run after the activity is
        // destroyed.
        handler.removeMessages(10);
        handler.removeMessages(11);
        handler.removeMessages(12);
        BusProvider.getInstance().unregister(this);
    }


    // 首页菜单
    private HomeMenuDialog homeMenuDialog = null;

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onItemClick(int position) {
        // Menu positions 0–4 are passed to runIfLoggedIn as Runnables; position 5 is not. Whatever
        // the position, the dialog is cancelled at the end.
        switch (position) {
            case 0:
                // 发培训需求
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent();
                        i.putExtra("key_a", 1);
                        openActivityWithIntent(NeedCoachGrabActivity.class, i);
                    }
                });
                break;
            case 1:
                // 发陪访需求
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        UserBeen userBeen = UserManager.getCurrentUser();
                        // Verified 1 opens the accompany-visit screen with "key_a" set to true,
                        // and verified 2 shows an under-review toast. Any other value, or a null
                        // user, shows the not-verified toast.
                        if (userBeen != null && userBeen.getVerified() == 1) {
                            Intent i = new Intent();
                            i.putExtra("key_a", true);
                            openActivityWithIntent(NeedAccompanyVisitActivity.class, i);
                        } else if (userBeen != null && userBeen.getVerified() == 2) {
                            ToastUtils.show("您提交的实名资料正在审核中");
                        } else {
                            ToastUtils.show("您还没有实名认真");
                        }
                    }
                });
                break;
            case 2:
                // 提问
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent();
                        // Puts a null list under "targetList" and starts QuestioningActivity for a
                        // result.
                        ArrayList<String> strings = null;
                        i.putStringArrayListExtra("targetList", strings);
                        openForResultWithIntent(QuestioningActivity.class, i);
                    }
                });
                break;
            case 3:
                // 发帖子
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(FriendsPublishContentActivity.class);
                    }
                });
                break;
            case 4:
                // 发案例
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(ShareCaseActivity.class);
                    }
                });
                break;
            case 5:
                // 专家进入直播，否则找客服
                if (homeMenuDialog != null) {
                    if (homeMenuDialog.isExpert()) {
                        EnterLiveActivity.start(this);
                    } else {
                        CustomerServiceHelper.startChat(this);
                    }

                }
                break;
            default:
                break;
        }

        if (homeMenuDialog != null) {
            homeMenuDialog.cancel();
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

}
