/*
 * Shows the signed-in user's profile page: a header with avatar, name, level and verification
 * state, follow, fan and disciple counts, and rows that each open another screen. The broadcast
 * receiver is registered in onCreate, before any view exists, and unregistered in onDestroy.
 * onCreateView looks up the views and click handlers, then onActivityCreated fills the header from
 * the locally cached user. Counts come from the server only when the resume broadcast arrives,
 * throttled through lastClickTime, and notice text received by broadcast is kept in noticeText for
 * the notice screen.
 */
package com.ixtatec.insureexpert.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.BurseActivity;
import com.ixtatec.insureexpert.activity.DiscipleListActivity;
import com.ixtatec.insureexpert.activity.FollowOrFansListActivity;
import com.ixtatec.insureexpert.activity.ITILExpertActivity;
import com.ixtatec.insureexpert.activity.MyAccompanyVisitActivity;
import com.ixtatec.insureexpert.activity.MyCoachActivity;
import com.ixtatec.insureexpert.activity.MyFavoritesActivity;
import com.ixtatec.insureexpert.activity.MyOfflineLearningActivity;
import com.ixtatec.insureexpert.activity.NoticeActivity;
import com.ixtatec.insureexpert.activity.PersonalDataActivity;
import com.ixtatec.insureexpert.activity.SettingsActivity;
import com.ixtatec.insureexpert.activity.TestActivity;
import com.ixtatec.insureexpert.activity.TodayTaskActivity;
import com.ixtatec.insureexpert.activity.shop.MyGoodsOrderActivity;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ItemA;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Time in milliseconds of the last accepted stats request; zero means none yet, which lets the
     * first request through.
     */
    private long lastClickTime;
    private ImageView mNoticeiv;
    /**
     * Last notice text delivered by the notice broadcast, handed to the notice screen when the
     * icon is tapped.
     */
    private String noticeText = "";    // 首页公告内容文本
    /**
     * Created once and reused; kept in a field so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver receiver;

    private TextView titleView;  // 标题
    private ImageView avatarView;  // 头像
    private TextView nameView;  // 姓名
    private TextView verifiedView;  // 是否认证
    private TextView levelView;   // 个人级别
    private TextView followingCountView;
    private TextView fansCountView;
    private TextView discipleCountView;

    private ItemA expertAuthItem;   // 专家认证
    private View fansLayout;    // 粉丝
    private View discipleLayout;    // 弟子
    private ImageView verifiedIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the receiver lives for the whole fragment rather than just its
        // view; the matching unregister is in onDestroy.
        registerReceivers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Views must be looked up first, since titleView is only assigned inside initViews.
        initViews(view);
        titleView.setText("我的");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the header from the cached user only; server counts are not requested here but on
        // the resume broadcast.
        showUser();
    }

    @Override
    public void onDestroy() {
        // Unregisters the same instance that registerReceivers registered in onCreate.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Looks up every view used later and routes all tappable rows and areas to this fragment's
     * onClick, which dispatches by view id.
     */
    private void initViews(View view) {
        mNoticeiv = view.findViewById(R.id.notice_icon);
        fansLayout = view.findViewById(R.id.fs_layout);
        discipleLayout = view.findViewById(R.id.dz_layout);

        titleView = view.findViewById(R.id.title_tv);
        avatarView = view.findViewById(R.id.avatar_iv);
        verifiedIcon = view.findViewById(R.id.smrz_iv);
        nameView = view.findViewById(R.id.name_tv);
        levelView = view.findViewById(R.id.name_dj);
        verifiedView = view.findViewById(R.id.smrz_tv);
        followingCountView = view.findViewById(R.id.gz_num_tv);
        fansCountView = view.findViewById(R.id.fs_num_tv);
        discipleCountView = view.findViewById(R.id.dz_num_tv);

        expertAuthItem = view.findViewById(R.id.item_zjrz);


        view.findViewById(R.id.top_left).setOnClickListener(this);
        view.findViewById(R.id.item_jrrw).setOnClickListener(this);
        view.findViewById(R.id.item_coach).setOnClickListener(this);
        view.findViewById(R.id.item_AccompanyVisit).setOnClickListener(this);
        view.findViewById(R.id.item_xxxxdd).setOnClickListener(this);
        view.findViewById(R.id.item_wdsc).setOnClickListener(this);
        expertAuthItem.setOnClickListener(this);
        view.findViewById(R.id.item_yqhy).setOnClickListener(this);
        view.findViewById(R.id.item_sz).setOnClickListener(this);
        view.findViewById(R.id.qb_layout).setOnClickListener(this);
        view.findViewById(R.id.gz_layout).setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        discipleLayout.setOnClickListener(this);
        mNoticeiv.setOnClickListener(this);
        view.findViewById(R.id.test_tv).setOnClickListener(this);
    }

    /**
     * Copies the cached user into the header; with no current user nothing changes and the views
     * keep what they showed before.
     */
    private void showUser() {
        UserBeen user = UserManager.getCurrentUser();
        if (user != null) {
            ImageLoader.loadAvatar(avatarView, user.getHeadicon());
            nameView.setText(user.getNickname());
            // The level label is shown only for experts, and the next check hides it again when
            // the level text is empty; for a non-expert a non-empty level is written but stays
            // hidden.
            if(user.getIsExpert()==1){
                levelView.setVisibility(View.VISIBLE);
            }else{
                levelView.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(user.getUser_level())){
                levelView.setText(user.getUser_level());
            }else{
                levelView.setVisibility(View.GONE);
            }


            // Verification codes: 1 is verified and also swaps in the verified icon, 2 is under
            // review, 0 is not verified; any other value leaves the previous text, and codes 0 and
            // 2 do not reset the icon.
            if (user.getVerified() == 1) {
                verifiedView.setText("已认证");
                verifiedIcon.setImageResource(R.mipmap.content_wd_grzl_rz);
            } else if (user.getVerified() == 2) {
                verifiedView.setText("审核中");
            } else if (user.getVerified() == 0) {
                verifiedView.setText("未认证");
            }

            // Fan and disciple areas appear only when isExpert is 1.
            if(user.getIsExpert() ==1){
                fansLayout.setVisibility(View.VISIBLE);
                discipleLayout.setVisibility(View.VISIBLE);
            }else{
                fansLayout.setVisibility(View.GONE);
                discipleLayout.setVisibility(View.GONE);
            }

            // Expert status uses a different code order than real-name verification: 2 verified, 1
            // in review, 0 not verified; other values leave the right-hand text unchanged.
            if (user.getExpert_verified_status() == 2) {
                expertAuthItem.setRightText("已认证");
            }else if (user.getExpert_verified_status() == 1) {
                expertAuthItem.setRightText("认证中");
            }else if (user.getExpert_verified_status() == 0) {
                expertAuthItem.setRightText("未认证");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.notice_icon:
                Intent intent = new Intent();
                // Forwards the most recent notice text, which stays empty until a notice broadcast
                // has arrived.
                intent.putExtra("key_a", noticeText);
                openActivityWithIntent(NoticeActivity.class, intent);
                break;
            case R.id.top_left:
                openActivity(PersonalDataActivity.class);
                break;
            case R.id.qb_layout: // My Wallet
                openActivity(BurseActivity.class);
                break;
            case R.id.fs_layout:    // My Followers
                intent = new Intent();
                intent.putExtra("key_a", getString(R.string.fans));
                // One list screen serves both directions: key_b 0 lists fans, and the
                // following-list case below passes 1.
                intent.putExtra("key_b", 0);
                openActivityWithIntent(FollowOrFansListActivity.class, intent);
                break;
            case R.id.dz_layout:    // My Disciples
                intent = new Intent();
                intent.putExtra("key_a", getString(R.string.disciple));
                openActivityWithIntent(DiscipleListActivity.class, intent);
                break;
            case R.id.gz_layout:    // My Followings
                intent = new Intent();
                intent.putExtra("key_a", getString(R.string.followers));
                intent.putExtra("key_b", 1);
                openActivityWithIntent(FollowOrFansListActivity.class, intent);
                break;
            case R.id.item_jrrw:  // Today's Task
                openActivity(TodayTaskActivity.class);
                break;
            case R.id.item_coach:   // My Coach
                openActivity(MyCoachActivity.class);
                break;
            case R.id.item_AccompanyVisit:   // My Accompany Visit
                openActivity(MyAccompanyVisitActivity.class);
                break;
            case R.id.item_xxxxdd:  // My Offline Learning
                openActivity(MyOfflineLearningActivity.class);
                break;
            case R.id.item_wdsc:    // My favorite
                openActivity(MyFavoritesActivity.class);
                break;
            case R.id.item_zjrz:    // Professional authentication
                // Expert certification needs real-name verification (verified == 1) and no
                // submission under review (status 1); with no cached user nothing happens at all.
                UserBeen currentUser = UserManager.getCurrentUser();
                if (currentUser != null && currentUser.getVerified() != 1) {
                    ToastUtils.show("您还未实名认证");
                    return;
                }
                if (currentUser != null) {
                    if (currentUser.getExpert_verified_status() == 1) {
                        ToastUtils.show("您提交的资料正在审核中");
                        return;
                    }
                    openActivity(ITILExpertActivity.class);
                }
                break;
            case R.id.item_yqhy:
                openActivity(MyGoodsOrderActivity.class);
                break;
            case R.id.item_sz:      // Setting
                // Started from the fragment itself with request code 10001, so the result is
                // routed back to this fragment.
                startActivityForResult(new Intent(getActivity(), SettingsActivity.class), 10001);
                break;
            case R.id.test_tv:
                openActivity(TestActivity.class);
                break;
        }
    }


    /**
     * Load User Stats
     */
    private void loadUserStats() {
        // Throttle example: with lastClickTime at 5000, a call at 5400 returns early, while a call
        // at 6200 proceeds and records 6200.
        long l = System.currentTimeMillis();
        if (lastClickTime != 0 && (l - lastClickTime) < 1000) return;
        lastClickTime = l;

        // Only the follower, following and student counts are written to the header, each turned
        // into text by concatenation; optInt yields 0 for missing keys.
        AppApi.mineInfo(new ResponseCallback(false) {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.isSuccess()) {
                    int signIn = apiResponse.getJsonObject().optInt("signIn");
                    int followercount = apiResponse.getJsonObject().optInt("followercount");
                    int followingcount = apiResponse.getJsonObject().optInt("followingcount");
                    int studentcount = apiResponse.getJsonObject().optInt("studentcount");
                    fansCountView.setText("" + followercount);
                    discipleCountView.setText("" + studentcount);
                    followingCountView.setText("" + followingcount);
                }
            }
        });

    }

    /**
     * 注册广播通知.
     */
    public void registerReceivers() {
        // Built lazily so a repeated call reuses the same receiver, though each call registers it
        // again with a new filter.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // Notice broadcasts carry a flag in key_a that selects the highlighted or
                        // normal icon, and the text in key_b, which is stored for the notice
                        // screen.
                        if (intent.getAction().equals("mainactivity.notice")) {
                            boolean hasNotice = intent.getBooleanExtra("key_a", false);
                            noticeText = intent.getStringExtra("key_b");
                            if (hasNotice) {
                                mNoticeiv.setImageResource(R.mipmap.content_xxzx_sel);
                            } else {
                                mNoticeiv.setImageResource(R.mipmap.content_xxzx_nor);
                            }
                        } else if (intent.getAction().equals("SEND_ME_RESUME_BROADCAST")) {
                            // The resume broadcast refreshes both the cached header and the server
                            // counts, but only for a logged-in user.
                            if (UserManager.isLoggedIn()) {
                                showUser();
                                loadUserStats();
                            }
                        }
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mainactivity.notice");
        intentFilter.addAction("SEND_ME_RESUME_BROADCAST");
        // Local broadcasts stay within the app process; the receiver listens for exactly these two
        // actions.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

}
