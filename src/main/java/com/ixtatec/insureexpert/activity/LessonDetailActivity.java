/*
 * Shows one lesson's details and lets the user comment on it, collect it, report it, share it and
 * play its video, loading the lesson by the id passed under key_a. loadLesson is the only place
 * that fills the lesson field; until it succeeds the action buttons stay disabled and the handlers
 * that need the lesson do nothing or show a toast. Playing a paid or member-only video opens one
 * shared two-button hint dialog. The pendingVipOpen flag records which of the two hints is
 * showing, so the right button leads either to VIP signup or to LessonChoosePayActivity. A
 * successful purchase comes back through onActivityResult, which reloads the lesson and may open
 * an order detail screen.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsOrderPayDetailActivity;
import com.ixtatec.insureexpert.adapter.LessonDetailAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.PartakesBeen;
import com.ixtatec.insureexpert.model.been.DictBeen;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.video.activity.VideoPlayerActivity;
import com.ixtatec.insureexpert.view.dialog.ReportOptionDialog;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class LessonDetailActivity extends BaseActivity implements RecycleViewItemListener {

    private LessonDetailAdapter adapter;
    private RecyclerView recyclerView;

    private PartakesBeen lesson;
    /**
     * -1 when the intent carries no key_a; the server calls for loading, commenting, collecting
     * and reporting all use this value, not lesson.getId().
     */
    private int lessonId = -1;
    private String sourceName = "";
    private String sourceTag = "";
    /**
     * When true, the VIP hint's confirm button closes this screen instead of opening
     * VipMemberActivity; onNewIntent updates it again.
     */
    private boolean returnAfterVip = false;

    private ImageView collectIcon;
    private View bottomLayout;
    private EditText commentInput;
    private ReportOptionDialog reportDialog;
    /**
     * A final int with a constant initializer is a compile-time constant, which is what allows it
     * as a case label in onActivityResult.
     */
    private final int payRequestCode = 12;
    private ShareDialog shareDialog;
    private ShareContent shareContent;
    private TwoBtnHintDialog hintDialog;
    /**
     * Set only when the VIP version of hintDialog has been shown, and cleared by either dialog
     * button.
     */
    private boolean pendingVipOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(0);
        setContentView(R.layout.activity_lesson_detail);

        lessonId = getIntent().getIntExtra("key_a", -1);
        sourceName = getIntent().getStringExtra("key_c");
        sourceTag = getIntent().getStringExtra("key_d");
        returnAfterVip = getIntent().getBooleanExtra("key_f", false);
        initView();
        initData();
        // Must run after initView, which assigns commentInput.
        initCommentInput();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the VIP flag is refreshed; lessonId and the loaded lesson are kept, so a new intent
        // for another lesson still shows the first one.
        returnAfterVip = intent.getBooleanExtra("key_f", false);
    }

    @Override
    protected void initView() {

        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LessonDetailAdapter(this, this);
        recyclerView.setAdapter(adapter);

        bottomLayout = findView(R.id.bottom_layout);
        commentInput = (EditText) findView(R.id.input_et);
        collectIcon = (ImageView) findView(R.id.sc_iv);

        findView(R.id.back_iv).setOnClickListener(this);
        findView(R.id.sc_layout).setOnClickListener(this);
        findView(R.id.jb_layout).setOnClickListener(this);
        findView(R.id.share_layout).setOnClickListener(this);
        // Disabled until loadLesson succeeds; the play click is not in this set and checks for a
        // null lesson itself.
        setButtonsEnabled(false);
    }

    /**
     * Builds the share content once from the loaded lesson and reuses it, so later reloads do not
     * change what is shared. Without a logged-in user the share link gets an empty uuid.
     */
    private void showShareDialog() {
        if (lesson == null) {
            ToastUtils.show("没有找到课程信息");
            return;
        }
        if (shareDialog == null)
            shareDialog = new ShareDialog(this);
        UserBeen user = UserManager.getCurrentUser();
        String uuid = "";
        if (user != null)
            uuid = user.getUser_uuid();

        if (shareContent == null)
            shareContent = new ShareContent(3,
                    lesson.getTitle(), lesson.getIntroduction(),
                    AppApi.shareDetailsUrl(lesson.getId(), 1, uuid), lesson.getCover_pic());
        shareDialog.showShare(shareContent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.sc_layout:
                // Collecting and reporting require login; runIfLoggedIn decides whether the
                // Runnable runs.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        toggleCollect();
                    }
                });
                break;
            case R.id.jb_layout:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // Created lazily and reused; this activity is also its item listener, so a
                        // chosen reason arrives in onItemClick(View, int).
                        if (reportDialog == null)
                            reportDialog = new ReportOptionDialog(LessonDetailActivity.this, LessonDetailActivity.this);
                        reportDialog.showViewData();
                    }
                });
                break;

            case R.id.share_layout:
                showShareDialog();
                break;

            // Right button of the shared hint dialog. With pendingVipOpen set it is the VIP hint;
            // otherwise it is the purchase hint, which opens the payment screen for a result with
            // the lesson's id and price.
            case R.id.dialog_btn_Right:
                if (hintDialog != null) {
                    hintDialog.cancel();
                    if (lesson == null) {
                        finish();
                        return;
                    }
                    if (pendingVipOpen) {
                        if (returnAfterVip)
                            finish();
                        else
                            openActivity(VipMemberActivity.class);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("key_a", lesson.getId());
                        intent.putExtra("key_b", lesson.getPrice());
                        openForResultWithIntentCode(LessonChoosePayActivity.class, intent, payRequestCode);
                    }
                    // Cleared on every path, so the next hint defaults to the purchase meaning.
                    pendingVipOpen = false;
                }
                break;
            case R.id.dialog_btn_Left:
                if (hintDialog != null)
                    hintDialog.cancel();
                pendingVipOpen = false;
                break;

            // Play rules by play_purview: 1 needs login and plays with purview 1; 3 needs login
            // and a view_qualification of 1, otherwise it offers purchase; 4 needs login and
            // either that qualification or a member user, otherwise it offers VIP. Any other value
            // plays at once without a login check and passes the purview through. Qualified plays
            // in cases 3 and 4 pass 0 as the purview.
            case R.id.bf_iv:
                if (lesson != null) {
                    final String videoUrl = lesson.getVideo_url();
                    final int playPurview = lesson.getPlay_purview();
                    final int viewQualification = lesson.getView_qualification();
                    if (1 == playPurview) {
                        runIfLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                VideoPlayerActivity.startActivity(LessonDetailActivity.this, videoUrl, playPurview, lesson.getId());
                            }
                        });
                    } else if (3 == playPurview) {
                        runIfLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                if (viewQualification == 1)
                                    VideoPlayerActivity.startActivity(LessonDetailActivity.this, videoUrl, 0, lesson.getId());
                                else {
                                    if (hintDialog == null)
                                        hintDialog = new TwoBtnHintDialog(LessonDetailActivity.this, LessonDetailActivity.this);

                                    hintDialog.setViewData("该视频为收费视频，观看请购买", "取 消", "立即购买");

                                    // The dialog is shown only while the activity is not finishing
                                    // and when it is not already visible.
                                    if (!hintDialog.isShowing() && !isFinishing()) {
                                        hintDialog.show();
                                    }
                                }
                            }
                        });
                    } else if (4 == playPurview) {
                        runIfLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                if (viewQualification == 1)
                                    VideoPlayerActivity.startActivity(LessonDetailActivity.this, videoUrl, 0, lesson.getId());
                                else {
                                    UserBeen user = UserManager.getCurrentUser();
                                    // A missing current user is treated like a non-member.
                                    if (user == null || user.getIsMember() != 1) {
                                        if (hintDialog == null)
                                            hintDialog = new TwoBtnHintDialog(LessonDetailActivity.this, LessonDetailActivity.this);

                                        hintDialog.setViewData("该视频为会员免费视频，观看请成为VIP会员", "取 消", "开通会员");

                                        if (!hintDialog.isShowing() && !isFinishing()) {
                                            hintDialog.show();
                                            // Set only when the dialog was actually shown, so the
                                            // right button knows the VIP text is on screen.
                                            pendingVipOpen = true;
                                        }
                                    } else
                                        VideoPlayerActivity.startActivity(LessonDetailActivity.this, videoUrl, 0, lesson.getId());
                                }
                            }
                        });
                    } else
                        VideoPlayerActivity.startActivity(LessonDetailActivity.this, videoUrl, playPurview, lesson.getId());
                } else
                    ToastUtils.show("播放地址无效");
                break;
        }
    }

    @Override
    protected void initData() {
        loadLesson();
    }

    /**
     * Sends a remove when collect_status is 1 and an add otherwise, both with arguments 1 and 6
     * and lessonId.
     */
    private void toggleCollect() {
        if (lesson != null) {
            // The collect area stays disabled until the server replies, which blocks a second request
            // from a double tap. The local status and icon change only on success.
            findView(R.id.sc_layout).setEnabled(false);
            if (lesson.getCollect_status() == 1) {
                AppApi.removeFollowCollection(1, 6, lessonId, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // Re-enabled before the success check, so a failed request still allows a
                        // retry.
                        findView(R.id.sc_layout).setEnabled(true);
                        ToastUtils.show(response.getMessage());
                        if (response.isSuccess()) {
                            lesson.setCollect_status(0);
                            collectIcon.setImageResource(R.mipmap.content_bszj_sc_nor);
                        }
                    }
                });

            } else {
                AppApi.addFollowCollection(1, 6, lessonId, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        findView(R.id.sc_layout).setEnabled(true);
                        ToastUtils.show(response.getMessage());
                        if (response.isSuccess()) {
                            lesson.setCollect_status(1);
                            collectIcon.setImageResource(R.mipmap.content_bszj_sc_sel);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a comment when the keyboard's Done action fires; other editor actions return false and
     * get default handling.
     */
    public void initCommentInput() {
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = commentInput.getText().toString();
                    // Empty text only shows a hint, and the Done action is still consumed.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("请填写评论内容");
                    } else {
                        StringUtils.hideKeyboard(LessonDetailActivity.this);
                        AppApi.addComment(4, lessonId, content, "", new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                if (response.isSuccess()) {
                                    // On success the input is cleared and the whole lesson is
                                    // reloaded, refreshing the adapter with the server's current
                                    // data.
                                    commentInput.setText("");
                                    loadLesson();
                                }
                                ToastUtils.show(response.getMessage());
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fetches the lesson (second argument 1) behind a progress dialog, then binds it to the
     * adapter, sets the collect icon from collect_status and enables the buttons. A failed request
     * leaves the previous lesson and the button states as they were, with nothing shown to the
     * user.
     */
    private void loadLesson() {
        showProgress();
        AppApi.partakeDetails(lessonId, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // Assigned before the null check, so a parse yielding null sets the field to
                    // null while the buttons keep their state.
                    lesson = Json.parseObject(response.getData(), PartakesBeen.class);
                    if (lesson != null) {
                        adapter.setPartakes(lesson);
                        if (lesson.getCollect_status() == 1) {
                            collectIcon.setImageResource(R.mipmap.content_bszj_sc_sel);
                        } else
                            collectIcon.setImageResource(R.mipmap.content_bszj_sc_nor);
                        setButtonsEnabled(true);
                    }
                }
            }
        });
    }


    /**
     * Item clicks without a view are ignored; only the report dialog's view-based callback does
     * anything.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reached from the report dialog, whose items are reasons; the chosen reason's name is
        // sent as a complaint of type 3, and then the dialog is closed.
        DictBeen info = reportDialog.getDataItem(position);
        submitReport(lessonId, 3, info.getName());
        if (reportDialog != null)
            reportDialog.cancel();
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * Shows the server message whether or not the complaint succeeded; success has no other
     * effect.
     */
    private void submitReport(int lessonId, int type, String des) {
        AppApi.addComplaint(lessonId, type, des, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                }
            }
        });
    }

    /**
     * Toggles the comment input and the collect, report and share areas together.
     */
    private void setButtonsEnabled(boolean enabled) {
        commentInput.setEnabled(enabled);
        findView(R.id.sc_layout).setEnabled(enabled);
        findView(R.id.jb_layout).setEnabled(enabled);
        findView(R.id.share_layout).setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are acted on; a cancelled payment leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case payRequestCode:
                    ToastUtils.show("您已经成功购买了这个课程");
                    // The reload runs asynchronously, so the price used below still comes from the
                    // lesson loaded before the purchase.
                    loadLesson();
                    int payChannel = -1;
                    if (data != null)
                        payChannel = data.getIntExtra("key_a", -1);
                    // 0 and 2 are the values LessonChoosePayActivity puts in key_a after an Alipay
                    // or password payment; a missing extra gives -1 and no detail screen.
                    if (payChannel == 0 || payChannel == 2) {
                        Intent successIntent = new Intent();
                        successIntent.putExtra("key_a", "");
                        // The price text is the lesson price followed by 元, sent with true under
                        // key_c and an empty string under key_a.
                        successIntent.putExtra("key_b", lesson.getPrice() + "元");
                        successIntent.putExtra("key_c", true);
                        openActivityWithIntent(GoodsOrderPayDetailActivity.class, successIntent);
                    }
                    break;
            }
        }
    }


}
