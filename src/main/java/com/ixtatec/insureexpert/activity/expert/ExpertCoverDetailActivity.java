/*
 * Shows an expert's profile page in a two-column RecyclerView, filled by one cardDetails request
 * for the user id in extra "key_a". The loaded ExpertBeen sits in the expert field, and the
 * follow, coach, praise, study and share actions read it and update it in place. Every click that
 * onClick handles, other than back, is ignored until that object is loaded. An item decoration
 * derives gaps from the screen width and records where the coach and news section headers sit. A
 * scroll listener makes the title bar opaque after about one screen width of scrolling, and
 * comments posted from an adapter row are appended locally once the server accepts them.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.CoachActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertCoverDetailAdapter;
import com.ixtatec.insureexpert.helper.LocalBroadcastHelper;
import com.ixtatec.insureexpert.model.been.ExpertArticleBeen;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.model.been.ExpertCommentBean;
import com.ixtatec.insureexpert.model.been.ExpertCoverDetailsBean;
import com.ixtatec.insureexpert.model.been.ExpertHonorBean;
import com.ixtatec.insureexpert.model.been.ExpertNewsBean;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import java.util.Date;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertCoverDetailActivity extends BaseActivity implements ExpertCoverDetailAdapter.ItemActionListener {
    @BindView(R.id.imgBtnBack)
    ImageButton imgBtnBack;
    @BindView(R.id.imgBtnShare)
    ImageButton imgBtnShare;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.list)
    AutofitRecyclerView list;
    @BindView(R.id.titleBarLayout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.integral_tv)
    TextView integralTv;

    @BindView(R.id.gz_tv)
    TextView gzTv;
    @BindView(R.id.fd_tv)
    TextView fdTv;
    @BindView(R.id.bs_tv)
    TextView bsTv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.gzfdbsLayout)
    LinearLayout gzfdbsLayout;

    private ExpertCoverDetailAdapter adapter;
    private LocalBroadcastHelper broadcastHelper;
    /**
     * Null until loadDetail succeeds. Later responses change this same object, so flags and counts
     * stay in step with the views built from it.
     */
    private ExpertBeen expert = null;
    private int expertUserId = -1;
    /**
     * Read from extra "key_b". It only matters when the shown expert is the current user; then
     * true hides the edit button.
     */
    private boolean isSelf = false;
    /**
     * Pixel width cached in initView. It sets both the decoration gaps and the scroll point where
     * the title bar changes.
     */
    private float screenWidth = -1;

    /**
     * Adapter positions of the news and coach header strings. The item decoration sets them when
     * it lays out those headers, and they stay 0 until then. Their parity decides which column
     * formula the items below each header use.
     */
    public int newsSectionPosition = 0;
    public int coachSectionPosition = 0;

    private ShareDialog shareDialog = null;
    private ShareContent shareContent = null;
    /**
     * Content of the first honor entry. It is appended to the share title when not empty.
     */
    private String honorContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(0);
        setContentView(R.layout.activity_expert_cover_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        imgBtnBack.setOnClickListener(this);
        imgBtnShare.setOnClickListener(this);
        tvTitle.setVisibility(View.INVISIBLE);
        gzTv.setOnClickListener(this);
        fdTv.setOnClickListener(this);
        bsTv.setOnClickListener(this);
        editTv.setOnClickListener(this);

        final GridLayoutManager gridLayoutManager = (GridLayoutManager) list.getLayoutManager();
        gridLayoutManager.setSpanCount(2);
        // section headers take the full row
        gridLayoutManager.setSpanSizeLookup(new android.support.v7.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // shouldShowDivider marks header positions. Every other item takes one span, so
                // items pair up two per row.
                return adapter.shouldShowDivider(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                int itemScaleWidth = 82;
                // Float math truncated to int: a 750 px screen gives 750*82/750/3 = 27.33, so 27;
                // a 1080 px screen gives 39.36, so 39.
                int space = (int) (screenWidth * itemScaleWidth / 750 / 3);
                int itemPosition = parent.getChildAdapterPosition(view);
                boolean isLeadingSection = adapter.shouldShowDivider(itemPosition);
                // The column parity of the raw position (0 even, 1 odd), not of the position
                // within the section. That is why the branches below depend on the header's
                // parity.
                int offset = itemPosition % 2;
                Object data = adapter.getItem(itemPosition);

                // Headers are plain String items, matched by text to record their positions. This
                // happens only when a header's own offsets are computed, so items measured before
                // that use the earlier value.
                if (data instanceof String) {
                    if ("导师专栏".equals(data))
                        coachSectionPosition = itemPosition;
                    else if ("相关报道".equals(data))
                        newsSectionPosition = itemPosition;
                }
                // Header rows get no offsets at all, not even the bottom gap.
                if (!isLeadingSection) {
                    if (data instanceof ExpertArticleBeen) {
                        // With the header at an even position, the item right below it (left
                        // column) has an odd position. So in this branch offset 1 is the left
                        // column.
                        if ((coachSectionPosition % 2) == 0) {
                            // With space 27, offset 0 gives left 13 and right 27, and offset 1
                            // gives left 27 and right 14. Outer edges get the full gap and inner
                            // edges half of it.
                            rect.left = space * ++offset / 2;
                            rect.right = space - space * --offset / 2;
                        } else {
                            // With the header at an odd position, the first item below it is even,
                            // so offset 0 is the left column. With space 27 it gets left 27 and
                            // right 13, while offset 1 gets left 14 and right 27.
                            rect.left = space - space * offset / 2;
                            rect.right = space * ++offset / 2;
                        }
                        // The first two items after the header, one per column, also get a top gap
                        // so the first row clears the header evenly.
                        if (itemPosition - coachSectionPosition <= 2) {
                            rect.top = space;
                        }
                    } else if (data instanceof ExpertNewsBean) {
                        // News items use the same two formulas, keyed to the news header's parity
                        // instead of the coach header's.
                        if ((newsSectionPosition % 2) == 0) {
                            rect.left = space * ++offset / 2;
                            rect.right = space - space * --offset / 2;
                        } else {
                            rect.left = space - space * offset / 2;
                            rect.right = space * ++offset / 2;
                        }
                        if (itemPosition - newsSectionPosition <= 2) {
                            rect.top = space;
                        }
                    }
                    // Every non-header item gets a bottom gap, including item types that received
                    // no side gaps above.
                    rect.bottom = space;
                }
            }
        });

        list.setHasFixedSize(true);
        adapter = new ExpertCoverDetailAdapter(this, this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas since the listener was added; reloading the
            // data does not reset it.
            private int totalScrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalScrollY += dy;
                // Example: on a 1080 px screen where 50dp is 150 px, the bar turns opaque at 930
                // px of scroll. The check runs on every scroll event, so scrolling back above that
                // point restores the translucent buttons.
                if (totalScrollY >= screenWidth - ScreenUtils.dp2px(getApplicationContext(), 50.0F)) {
                    titleBarLayout.setBackgroundResource(R.color.main_color);
                    imgBtnBack.setBackgroundResource(R.color.transparent);
                    imgBtnShare.setBackgroundResource(R.color.transparent);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    titleBarLayout.setBackgroundResource(R.color.transparent);
                    imgBtnBack.setBackgroundResource(R.drawable.translucence_r);
                    imgBtnShare.setBackgroundResource(R.drawable.translucence_r);
                    tvTitle.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private boolean isCurrentUser() {
        // expertUserId is -1 when the extra was missing.
        return expertUserId == UserManager.getUserId();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back works before the detail has loaded; every other action needs the expert object.
        if (id == R.id.imgBtnBack) {
            onBackPressed();
        } else if (expert != null) {
            switch (id) {
                case R.id.edit_tv:
                    Intent intent = new Intent();
                    intent.putExtra("key_a", expert.getExpert_user_id());
                    // Opened without a request code, so this page does not reload after the edit
                    // screen closes.
                    openActivityWithIntent(ExpertCoverDetailEditActivity.class, intent);
                    break;
                case R.id.gz_tv:
                    // Follow, coach and study each run only through runIfLoggedIn.
                    runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            toggleAttention();
                        }
                    });
                    break;
                case R.id.fd_tv:
                    runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("key_a", expert.getExpert_user_id());
                            openActivityWithIntent(CoachActivity.class, intent);
                        }
                    });
                    break;
                case R.id.bs_tv:
                    runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            becomeTeacher();
                        }
                    });
                    break;
                case R.id.imgBtnShare:
                    if (null != expert) {
                        if (null == shareDialog) {
                            shareDialog = new ShareDialog(this);
                        }
                        // The share content is built once and reused, so later taps share the same
                        // text. userUuid stays empty when nobody is logged in.
                        if (null == shareContent) {
                            UserBeen user = UserManager.getCurrentUser();
                            String userUuid = "";
                            if (null != user) {
                                userUuid = user.getUser_uuid();
                            }
                            String url = AppApi.examplesDetailsUrl(expertUserId, userUuid);
                            String title = expert.getCompany_name() + " " + expert.getProfession_name();
                            if (!TextUtils.isEmpty(honorContent)) {
                                title += "\n" + honorContent;
                            }
                            // The title is cut to its first 100 characters. For example, company,
                            // profession and a 150-character honor text end at character 100.
                            if (!TextUtils.isEmpty(title) && title.length() > 100) {
                                title = title.substring(0, 100);
                            }
                            shareContent = new ShareContent(
                                    3,
                                    expert.getName(),
                                    title,
                                    url,
                                    expert.getIcon());
                        }
                        shareDialog.showShare(shareContent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void toggleAttention() {
        showProgress();
        // isAttention 0 means not followed, so this call follows; any other value unfollows.
        if (expert.getIsAttention() == 0) {
            AppApi.addFriend(String.valueOf(expert.getExpert_user_id()), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        expert.setIsAttention(1);
                        refreshActionViews();
                        // The follower count is adjusted locally rather than refetched, and
                        // clamped so it never drops below 0.
                        int followCnt = expert.getFollowercount() + 1;
                        if (followCnt < 0) {
                            followCnt = 0;
                        }
                        expert.setFollowercount(followCnt);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("key_a", expert.getExpert_user_id());
                        intent.putExtra("key_b", true);
                        // Hands the expert id and new follow state to the adapter under the
                        // "action_expert_update" action.
                        adapter.onExpertUpdate("action_expert_update", intent);
                    }
                    ToastUtils.show(response.getMessage());
                }
            });
        } else {
            AppApi.removeFriend(String.valueOf(expert.getExpert_user_id()), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        expert.setIsAttention(0);
                        refreshActionViews();
                        int followCnt = expert.getFollowercount() - 1;
                        // On unfollow the clamp keeps a count of 0 at 0 instead of -1.
                        if (followCnt < 0) {
                            followCnt = 0;
                        }
                        expert.setFollowercount(followCnt);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("key_a", expert.getExpert_user_id());
                        intent.putExtra("key_b", false);
                        adapter.onExpertUpdate("action_expert_update", intent);
                    }
                    ToastUtils.show(response.getMessage());
                }
            });
        }
    }

    private void praiseExpert(final ImageView imgView) {
        // Created lazily on the first praise or study request and reused afterwards.
        if (null == broadcastHelper) {
            broadcastHelper = new LocalBroadcastHelper();
        }
        showProgress();
        AppApi.userPraise(expert.getExpert_user_id(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    expert.setIsPraise(1);
                    if (expert.getIsPraise() == 1) {
                        imgView.setImageResource(R.mipmap.zjdz_icon_lydz_highlight);
                    } else {
                        imgView.setImageResource(R.mipmap.zjdz_icon_lydz_default);
                    }
                    // The whole updated expert is sent as a local broadcast under "key_c" with
                    // action "action_expert_update".
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.putExtra("key_c", expert);
                    broadcastHelper.send("action_expert_update", broadcastIntent);
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    private void becomeTeacher() {
        if (null == broadcastHelper) {
            broadcastHelper = new LocalBroadcastHelper();
        }
        showProgress();
        AppApi.learnRelation(expert.getExpert_user_id(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    expert.setIsTeacher(1);
                    // The teacher flag and student count are updated locally on success before the
                    // broadcast.
                    expert.setStudentcount(expert.getStudentcount() + 1);
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.putExtra("key_c", expert);
                    broadcastHelper.send("action_expert_update", broadcastIntent);
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        expertUserId = getIntent().getIntExtra("key_a", -1);
        isSelf = getIntent().getBooleanExtra("key_b", false);
        // Viewing one's own profile hides the follow/coach/study row; another expert's profile
        // shows that row and hides edit.
        if (isCurrentUser()) {
            gzfdbsLayout.setVisibility(View.GONE);
            if (isSelf) {
                editTv.setVisibility(View.GONE);
            } else {
                editTv.setVisibility(View.VISIBLE);
            }
        } else {
            gzfdbsLayout.setVisibility(View.VISIBLE);
            editTv.setVisibility(View.GONE);
        }

        // Visibility is set before the request, so it does not wait for the network.
        loadDetail();
    }

    private void refreshActionViews() {
        // expert stays null if loadDetail failed or parsed nothing.
        if (null != expert) {
            integralTv.setText(expert.getScoreValue() + "积分");
            if (expert.getIsAttention() == 0) {
                gzTv.setText("+关注");
            } else {
                gzTv.setText("已关注");
            }
            // The coach flag controls both the coach button and the score label.
            if (expert.getIsCoach() == 1) {
                fdTv.setVisibility(View.VISIBLE);
                integralTv.setVisibility(View.VISIBLE);
            } else {
                fdTv.setVisibility(View.GONE);
                integralTv.setVisibility(View.GONE);
            }
        }
    }

    private void loadDetail() {
        showProgress();
        AppApi.cardDetails(expertUserId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // Empty data on success is treated like failure: nothing changes and the action
                // views keep their state.
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    ExpertCoverDetailsBean details = Json.parseObject(response.getData(), ExpertCoverDetailsBean.class);
                    if (null != details) {
                        expert = details.getUser();
                        List<ExpertHonorBean> honorList = details.getHonorList();
                        // Only the first honor is used. honorContent keeps its previous value if
                        // the list is empty or the first entry is null.
                        if (null != honorList && honorList.size() > 0) {
                            ExpertHonorBean honor = honorList.get(0);
                            if (null != honor) {
                                honorContent = honor.getContent();
                            }
                        }
                        adapter.setCoverDetails(details);
                    }
                    // Also runs when parsing returned null; then expert keeps whatever it held
                    // before.
                    refreshActionViews();
                }
            }
        });
    }

    @Override
    public void onItemAction(View v, int position) {
        Object data = adapter.getItem(position);
        switch (v.getId()) {
            case R.id.tvSend:
                // The input row is an ExpertCommentBean whose content holds the typed text; empty
                // text only shows a toast.
                if (data instanceof ExpertCommentBean) {
                    final ExpertCommentBean bean = (ExpertCommentBean) data;
                    if (TextUtils.isEmpty(bean.getContent())){
                        ToastUtils.show("请输入留言信息！");
                        return;
                    }
                    showProgress();
                    AppApi.addComment(3, expertUserId, bean.getContent(), null, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            dismissProgress();
                            if (response.isSuccess()) {
                                // On success a local comment is built instead of reloading. It
                                // uses the current user, or a placeholder with user id 0 and an
                                // empty head icon, and takes its time from the device clock.
                                ExpertCommentBean cmt = new ExpertCommentBean();
                                cmt.setContent(bean.getContent());
                                UserBeen user = UserManager.getCurrentUser();
                                if (null != user) {
                                    cmt.setUser_id(user.getId());
                                    cmt.setCreatetime(new Date().getTime());
                                    cmt.setNickname(user.getNickname());
                                    cmt.setHeadicon(user.getHeadicon());
                                } else {
                                    cmt.setUser_id(0);
                                    cmt.setCreatetime(new Date().getTime());
                                    cmt.setNickname("游客");
                                    cmt.setHeadicon("");
                                }
                                adapter.addComment(cmt);
                                // Clearing the input bean's content empties the typed text for the
                                // next comment.
                                bean.setContent("");
                            }
                            ToastUtils.show(response.getMessage());
                        }
                    });
                }
                break;
            case R.id.dianzan_iv:
                // Praise runs only if the clicked view is an ImageView, because praiseExpert swaps
                // its image.
                if (v instanceof ImageView) {
                    final ImageView imgView = (ImageView) v;
                    runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            praiseExpert(imgView);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
