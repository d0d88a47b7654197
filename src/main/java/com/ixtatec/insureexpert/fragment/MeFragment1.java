/*
 * Builds the personal-center page as a pull-to-refresh grid, with a full-width header and four
 * menu cells per row, all supplied by MeFragmentAdapter. The fragment acts as the click listener
 * for header views and dialog buttons, routed by view id, and as the item listener for menu cells,
 * routed by numeric item id or, for other entries, by title. A local broadcast receiver,
 * registered in onCreate and released in onDestroy, updates the notice icon and, on the resume
 * action, rebuilds the menu and reloads counts. Server counts load only through pull-to-refresh or
 * that broadcast, limited to one request per second.
 */
package com.ixtatec.insureexpert.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ArticleBrowseHistoryActivity;
import com.ixtatec.insureexpert.activity.BoughtCourseActivity;
import com.ixtatec.insureexpert.activity.BurseActivity;
import com.ixtatec.insureexpert.activity.CustomerManagerActivity;
import com.ixtatec.insureexpert.activity.DiscipleListActivity;
import com.ixtatec.insureexpert.activity.FeedbackActivity;
import com.ixtatec.insureexpert.activity.FollowOrFansListActivity;
import com.ixtatec.insureexpert.activity.ITILExpertActivity;
import com.ixtatec.insureexpert.activity.InviteFriendsActivity;
import com.ixtatec.insureexpert.activity.MyAccompanyVisitActivity;
import com.ixtatec.insureexpert.activity.MyCoachActivity;
import com.ixtatec.insureexpert.activity.MyFavoritesActivity;
import com.ixtatec.insureexpert.activity.MyOfflineLearningActivity;
import com.ixtatec.insureexpert.activity.NoticeActivity;
import com.ixtatec.insureexpert.activity.PersonalDataActivity;
import com.ixtatec.insureexpert.activity.RealNameIdentificationActivity;
import com.ixtatec.insureexpert.activity.SettingPasswordActivity;
import com.ixtatec.insureexpert.activity.SettingsActivity;
import com.ixtatec.insureexpert.activity.TestActivity;
import com.ixtatec.insureexpert.activity.TodayTaskActivity;
import com.ixtatec.insureexpert.activity.VipMemberActivity;
import com.ixtatec.insureexpert.activity.WebActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailEditActivity;
import com.ixtatec.insureexpert.activity.shop.AfterSaleManageActivity;
import com.ixtatec.insureexpert.activity.shop.CouponsActivity;
import com.ixtatec.insureexpert.activity.shop.CustomMadeGoodsOrderActivity;
import com.ixtatec.insureexpert.activity.shop.MyGoodsOrderActivity;
import com.ixtatec.insureexpert.activity.shop.ShippingAddressManageActivity;
import com.ixtatec.insureexpert.adapter.MeFragmentAdapter;
import com.ixtatec.insureexpert.helper.CustomerServiceHelper;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * @des Descrip: 个人中心
 */
public class MeFragment1 extends BaseFragment
        implements View.OnClickListener, MeFragmentAdapter.OnItemClickListener2 {
    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView, so it is null
     * whenever no view exists; callbacks check swipeLayout for this.
     */
    @BindView(R.id.recyclerView)
    AutofitRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Held from bind so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    private MeFragmentAdapter adapter = null;
    private GridLayoutManager layoutManager = null;

    /**
     * Time of the last accepted refresh in milliseconds; zero lets the first refresh through.
     */
    private long lastRefreshTime;
    private String noticeText = "";    // 首页公告内容文本
    private BroadcastReceiver receiver;

    /**
     * Created on first need and reused; its two buttons report back through this fragment's
     * onClick.
     */
    private TwoBtnHintDialog hintDialog = null;

    /**
     * 实例化的方法.
     */
    public static MeFragment1 newInstance() {
        // The fragment takes no arguments, so the factory only constructs it.
        return new MeFragment1();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view and adapter exist; the receiver checks adapter and
        // swipeLayout for null before using them.
        registerReceivers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me1, container, false);
        // Binds the annotated fields; initViews depends on recyclerView and swipeLayout being set.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    private void initViews() {
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner visible; refreshData clears it either on its throttled early
                // return or when the response arrives.
                swipeLayout.setRefreshing(true);
                refreshData();
            }
        });

        // The fragment is passed twice, serving as both the header click listener and the menu
        // item listener.
        adapter = new MeFragmentAdapter((BaseActivity) getActivity(), this, this);

        // Relies on the layout giving the RecyclerView this project's GridLayoutManager; the cast
        // throws otherwise.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Four spans per row; each menu cell takes one span, so four cells share a row.
        layoutManager.setSpanCount(4);  // 只支持整数不能取小数
        layoutManager.setSpanSizeLookup(new android.support.v7.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header positions span all four columns and fill the width; every other position
                // takes one span.
                if (adapter.isHeaderPosition(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running vertical offset, summing each dy, which is negative when scrolling back up.
            private int totalScrollY = 0;
            private int currentColor = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                // Once the total scroll passes padding_16 in pixels, currentColor becomes the
                // opaque color; at or below it, the same color with zero alpha.
                int max = getResources().getDimensionPixelOffset(R.dimen.padding_16);
                if (totalScrollY > max) {
                    if (currentColor != Color.parseColor("#FE8D2F")) {
                        currentColor = Color.parseColor("#FE8D2F");
                    }
                } else {
                    if (currentColor != Color.parseColor("#00FE8D2F")) {
                        currentColor = Color.parseColor("#00FE8D2F");
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Receives taps from adapter header views and from the hint dialog buttons; unlisted ids
        // are ignored.
        switch (v.getId()) {
            case R.id.avatar_iv:
                openActivity(PersonalDataActivity.class);
                break;
            case R.id.notice_icon:
                Intent intent = new Intent();
                intent.putExtra("key_a", noticeText);
                openActivityWithIntent(NoticeActivity.class, intent);
                break;
            case R.id.dialog_btn_Right:
                // The right dialog button closes the hint and opens real-name identification; the
                // left one only closes it.
                if(hintDialog!=null){
                    hintDialog.cancel();
                }
                openActivity(RealNameIdentificationActivity.class);
                break;
            case R.id.dialog_btn_Left:
                if(hintDialog!=null){
                    hintDialog.cancel();
                }
                break;
            case R.id.fs_layout:    // My Followers
                intent = new Intent();
                intent.putExtra("key_a", getString(R.string.fans));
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
            case R.id.test_tv:
                openActivity(TestActivity.class);
                break;
            case R.id.setting_icon:      // Setting
                // Started through the hosting activity, so the result for request code 10001 goes
                // to the activity rather than to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class), 10001);
                break;
            case R.id.vipIV:
                openActivity(VipMemberActivity.class);
                break;
            case R.id.tvMyBurse:
                openActivity(BurseActivity.class);
                break;
            case R.id.layout_sc:
                openActivity(MyFavoritesActivity.class);
                break;
            case R.id.tv_ck_all://全部订单
                intent = new Intent();
                // The order list opens on a tab chosen by key_a: 0 all, 1 awaiting payment, 2
                // awaiting shipment, 3 awaiting receipt, as the inline labels say.
                intent.putExtra("key_a", 0);
                openActivityWithIntent(MyGoodsOrderActivity.class, intent);
                break;
            case R.id.tv_dfk://待付款
                intent = new Intent();
                intent.putExtra("key_a", 1);
                openActivityWithIntent(MyGoodsOrderActivity.class, intent);
                break;
            case R.id.tv_dfh://待发货
                intent = new Intent();
                intent.putExtra("key_a", 2);
                openActivityWithIntent(MyGoodsOrderActivity.class, intent);
                break;
            case R.id.tv_dsh://待收货
                intent = new Intent();
                intent.putExtra("key_a", 3);
                openActivityWithIntent(MyGoodsOrderActivity.class, intent);
                break;
            case R.id.tv_grdz://个人订制
                openActivity(CustomMadeGoodsOrderActivity.class);
                break;
            case R.id.tv_shgl://售后管理
                openActivity(AfterSaleManageActivity.class);
                break;
        }
    }


    /**
     * 刷新数据...
     */
    private void refreshData() {
        // Throttle example: after an accepted refresh at 10000 ms, one at 10600 clears the spinner
        // and returns, while one at 11100 proceeds and records 11100.
        long lastRefresh = lastRefreshTime;
        long now = System.currentTimeMillis();

        if (lastRefresh != 0 && (now - lastRefresh) < 1000) {  // 刷新太过频繁...
            swipeLayout.setRefreshing(false);
            return;
        }

        lastRefreshTime = now;

        AppApi.mineInfo(new ResponseCallback(false) {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // The response can arrive after onDestroyView has unbound the views; then nothing
                // is updated.
                if (swipeLayout == null) return;
                swipeLayout.setRefreshing(false);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getJsonObject();
                    // The adapter fills its counters from the whole response object; a failed
                    // response keeps the old counts but still stops the spinner.
                    adapter.bindCounts(data);
                }
            }
        });

    }

    /**
     * 注册广播通知.
     */
    public void registerReceivers() {
        // Created lazily so repeated calls reuse one receiver instance.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        if (intent.getAction().equals("mainactivity.notice")) {
                            boolean hasNotice = intent.getBooleanExtra("key_a", false);
                            // Text is stored before the adapter check, so a notice that arrives
                            // before the view exists still reaches NoticeActivity later.
                            noticeText = intent.getStringExtra("key_b");
                            // The adapter exists only after onCreateView, while the receiver is
                            // live from onCreate.
                            if (adapter == null) {
                                return;
                            }
                            if (hasNotice) {
                                adapter.setNoticeIcon(R.mipmap.dhk_);
                            } else {
                                adapter.setNoticeIcon(R.mipmap.dhk);
                            }
                        } else if (intent.getAction().equals("SEND_ME_RESUME_BROADCAST")) {
                            // A non-null swipeLayout shows the view is still bound; then the menu
                            // is reloaded, redrawn and its counts refreshed.
                            if (UserManager.isLoggedIn() && swipeLayout != null) {
                                adapter.refreshMenu();  // 刷新菜单请求
                                adapter.notifyDataSetChanged();
                                refreshData();
                            }
                        }
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mainactivity.notice");
        intentFilter.addAction("SEND_ME_RESUME_BROADCAST");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and nulls the bound fields; the receiver stays
        // registered until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreate, matching the fragment's full lifetime
        // rather than its view's.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 每个 item 的点击事件.
     */
    @Override
    public void onItemClick(View v, int itemId, String title) {
        // Only taps on the cell layout itself are handled; taps reported for other child views of
        // a cell are ignored.
        if (v.getId() == R.id.itemLayout) {
            switch (itemId) {
                case 1:
                    openActivity(TodayTaskActivity.class);
                    break;
                case 2:
                    openActivity(MyCoachActivity.class);
                    break;
                case 3:
                    openActivity(MyAccompanyVisitActivity.class);
                    break;
                case 4:
                    openActivity(MyOfflineLearningActivity.class);
                    break;
                case 5:
                    openActivity(VipMemberActivity.class);
                    break;
                case 6:
                    openActivity(ShippingAddressManageActivity.class);
                    break;
                case 7:
                    openActivity(CouponsActivity.class);
                    break;
                case 8:
                    openActivity(InviteFriendsActivity.class);
                    break;
                case 9:
                    // Expert certification is gated: without real-name verification a toast and a
                    // dialog offering verification appear; status 1 (under review) shows a toast;
                    // otherwise the certification screen opens. With no cached user nothing
                    // happens.
                    UserBeen user = UserManager.getCurrentUser();
                    if (user != null && user.getVerified() != 1) {
                        ToastUtils.show("您还未实名认证");
                        // The dialog is built once with this fragment as listener, given fresh
                        // text on each use, and shown only if not already visible.
                        if(hintDialog==null)hintDialog=new TwoBtnHintDialog(getContext(),this);
                        hintDialog.setViewData("请先进行实名认证，完成实名认证可马上获得300积分",R.string.cancel,R.string.immediately_authentication);
                        if(!hintDialog.isShowing())hintDialog.show();
                        return;
                    }
                    if (user != null) {
                        if (user.getExpert_verified_status() == 1) {
                            ToastUtils.show("您提交的资料正在审核中");
                            return;
                        }
                        openActivity(ITILExpertActivity.class);
                    }
                    break;
                case 10:
                    openActivity(FeedbackActivity.class);
                    break;
                case 11:
                    CustomerServiceHelper.startChat(getContext());
                    break;
                case 12: // 设置密码
                    openActivity(SettingPasswordActivity.class);
                    break;
                case 13:
                    Intent intent = new Intent();
                    // An empty intent is passed, so these screens start without extras.
                    openActivityWithIntent(CustomerManagerActivity.class, intent);
                    break;
                case 14:
                    intent = new Intent();
                    openActivityWithIntent(BoughtCourseActivity.class, intent);
                    break;
                case 15:
                    intent = new Intent();
                    openActivityWithIntent(ArticleBrowseHistoryActivity.class, intent);
                    break;
                // Entries whose id matches no case are routed by their displayed title; an unknown
                // title does nothing.
                default:

                    if ("专家风采".equals(title)) {
                        intent = new Intent();
                        // The expert profile editor receives the current user id in key_a.
                        intent.putExtra("key_a", UserManager.getUserId());
                        openActivityWithIntent(ExpertCoverDetailEditActivity.class, intent);
                    } else if ("课程收益".equals(title)) {     // 课程收益
                        // The web page URL is built from the current token; WebActivity gets the
                        // URL in key_a and its title in key_b.
                        String url = AppApi.courseEarningsUrl(UserManager.getToken());
                        intent = new Intent();
                        intent.setClass(getActivity(), WebActivity.class);
                        intent.putExtra("key_a", url);
                        intent.putExtra("key_b", "课程收益");
                        startActivity(intent);
                    } else if ("销售业绩".equals(title)) {     // 销售业绩
                        String url = AppApi.businessNumUrl(UserManager.getToken());
                        intent = new Intent();
                        intent.setClass(getActivity(), WebActivity.class);
                        intent.putExtra("key_a", url);
                        intent.putExtra("key_b", "销售业绩");
                        startActivity(intent);
                    }
                    break;
            }
        }
    }
}
