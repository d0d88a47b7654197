/*
 * Shows a two-column grid of VIP course items below a full-width header, and lets the user redeem
 * a membership voucher code. onCreate binds the views first. initView then sets up the grid, its
 * spacing and the refresh listener, and initData starts an automatic refresh whose callback
 * replaces the adapter's items. Clicks from the adapter's views and from both dialogs all arrive
 * in onClick, which switches on the view id. The redeem dialog and the success dialog are each
 * created on first use and reused after that.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.VipMemberAdapter;
import com.ixtatec.insureexpert.helper.BusEventData;
import com.ixtatec.insureexpert.helper.BusProvider;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.ClassicsFooter;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.dialog.OpenVipDialog;
import com.ixtatec.insureexpert.view.dialog.OpenVipSucceedDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class VipMemberActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    AutofitRecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout)
    RelativeLayout layout;

    private VipMemberAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * Both dialogs stay null until they are first needed, and the dialog-button cases in onClick
     * check for null, so a click before creation does nothing.
     */
    private OpenVipDialog openVipDialog = null;
    private OpenVipSucceedDialog openVipSucceedDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_refresh_recyclerview);
        ButterKnife.bind(this);
        getIntent();
        setTitleText("VIP会员");
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.dialog_btn_Right:
                if (openVipDialog != null) {
                    // An empty code shows a toast and breaks before cancel(), so the dialog stays
                    // open for another try.
                    String text = openVipDialog.getEditContent();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show("请输入会员券兑换码");
                        break;
                    }

                    openVipDialog.cancel();

                    showProgress();
                    // The dialog is closed and a progress indicator shown before the request; the
                    // callback dismisses the progress first, so it is hidden on success and
                    // failure alike.
                    AppApi.useMember(text, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {

                            dismissProgress();
                            if (response.isSuccess()) {
                                // On success the cached current user is flagged as a member (1)
                                // and written back through the Realm helper, so later reads of
                                // that user see the membership; a null user skips this but the
                                // success dialog still shows.
                                UserBeen userBeen = UserManager.getCurrentUser();
                                if (userBeen != null) {
                                    userBeen.setIsMember(1);
                                    CommonRealmUtils.saveRealmDefault(userBeen);
                                }

                                if (openVipSucceedDialog == null) {
                                    openVipSucceedDialog = new OpenVipSucceedDialog(VipMemberActivity.this, VipMemberActivity.this);
                                }
                                openVipSucceedDialog.show();

                            } else {
                                // On failure the server's message is toasted; the redeem dialog
                                // was already cancelled, so the user must reopen it to retry.
                                ToastUtils.show(response.getMessage());
                            }
                        }
                    });

                }
                break;

            case R.id.dialog_btn_Left:
                if (openVipDialog != null) {
                    openVipDialog.cancel();
                }
                break;

            case R.id.vipConfirm:

                if (openVipSucceedDialog != null) {
                    openVipSucceedDialog.cancel();
                }
                // Confirming the success dialog tells the adapter to update its open-VIP button,
                // passing true.
                adapter.updateOpenVipButton(true);
                break;

            case R.id.openVipTv:

                if (openVipDialog == null) {
                    openVipDialog = new OpenVipDialog(this, this);
                }
                openVipDialog.show();
                break;

            case R.id.protocolTv:

                Intent intent = new Intent();
                intent.putExtra("key_a", AppApi.baseUrl + "dzj-app/dataList/examples/agreement.html");
                intent.putExtra("key_b", "VIP会员服务协议");
                openActivityWithIntent(WebActivity.class, intent);
                break;

            case R.id.vipMoreLayout:
                // Posts a bus event of type 3 for a subscriber elsewhere, then closes this screen.
                BusEventData busEventData = new BusEventData();
                busEventData.setEventType(3);
                BusProvider.getInstance().post(busEventData);
                finish();
                break;
        }

    }

    @Override
    protected void initView() {

        recyclerView.setBackgroundResource(R.color.white);
        adapter = new VipMemberAdapter(this, this);
        // The cast requires the recycler view to already carry the project's GridLayoutManager;
        // the same instance is set back on the view at the end of this method.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(2);
        // Content items take 1 of the 2 spans, so two cards share a row; any other position, such
        // as the header, takes every span and fills its own row.
        layoutManager.setSpanSizeLookup(new android.support.v7.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return adapter.isContentPosition(position) ?
                        1 : layoutManager.getSpanCount();
            }
        });


        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Spacing in pixels: 14 dp on the outer edge of each column, 12 dp split 6/6
                // between the two columns, and 10 dp above the first row.
                int leftRightSpaceLitt = ScreenUtils.dpToPx(getApplicationContext(), 14);
                int leftRightSpaceLarge = ScreenUtils.dpToPx(getApplicationContext(), 12);
                int topSpace = ScreenUtils.dpToPx(getApplicationContext(), 10);

                // Subtracting 1 makes the first content item index 0, so the alternation below
                // assumes exactly one item before the content. For example, adapter position 1
                // gives index 0 with top 10 dp, left 14 dp and right 6 dp; position 2 gives index
                // 1 with top 10, left 6 and right 14; position 3 gives index 2 with top 0, left 14
                // and right 6.
                int position = parent.getChildAdapterPosition(view) - 1;
                if (position >= 0) {
                    if (position <= 1) {
                        outRect.top = topSpace;
                    } else {
                        outRect.top = 0;
                    }
                    if (position % 2 == 0) {
                        outRect.left = leftRightSpaceLitt;
                        outRect.right = leftRightSpaceLarge / 2;
                    } else {
                        outRect.left = leftRightSpaceLarge / 2;
                        outRect.right = leftRightSpaceLitt;
                    }

                } else {
                    // Adapter position 0, and a detached view whose position is -1, give a
                    // negative index and get no side insets.
                    outRect.left = 0;
                    outRect.right = 0;
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh through the listener set in initView, so initView must run
        // before this.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {

        AppApi.vipCourseList(-1, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The refresh indicator is finished before the success check, so it stops for
                // every response; on failure or an unparsable page the previous items stay in
                // place.
                refreshLayout.finishRefresh(0, true);
                if (response.isSuccess()) {

                    ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                    if (page != null) {
                        List<ArticleBeen> list = page.getList();

                        // setItems is given the whole returned list on each refresh.
                        adapter.setItems(list);

                    }
                }
            }
        });

    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        classicsFooter.getTitleText().setText("正在加载...");
        // finishLoadMore is told there is no more data, so the list only ever holds what onRefresh
        // loaded.
        refreshLayout.finishLoadMore(0, true, true);
    }
}
