/*
 * Shows the details of one live-video reservation and lets a logged-in user reserve a seat or
 * share it. The id, title and start time arrive as intent extras. onCreate closes the screen when
 * the id is not positive; otherwise it binds views and calls loadDetails, which fetches the record
 * and passes it to showLiveVideo to fill the images, counts, button state and introduction. The
 * fetched record is kept in liveVideo and gates the share action, whose ShareContent is built once
 * and cached until onNewIntent clears it. onNewIntent re-reads the extras and reloads, and onStart
 * reloads every time the screen becomes visible, including right after onCreate.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.TextLinkUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ExpandTextView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/*直播预约讲师信息*/
public class LiveVideoSignUpInfoActivity extends BaseActivity {
    /**
     * Share button in the title bar, found and wired in initTitle.
     */
    ImageView rightIv;

    /**
     * Stays 0 when the extra is missing, and onCreate treats any non-positive id as a reason to
     * finish.
     */
    private int liveVideoId = 0;
    private String title = "";
    /**
     * Used only for the share description, where a non-empty value is parsed as a long timestamp.
     */
    private String startTime = "";

    private ImageView coverImg;
    private ImageView avatarImg;
    private TextView nameTv;
    private TextView signupNumTv;
    private TextView signupStatusTv;
    private TextView introduceTv;
    private ExpandTextView introduceExpandTv;

    private Button signupBtn;

    /**
     * Null until the first successful load; share taps are ignored while it is null.
     */
    private LiveVideo liveVideo = null;

    /**
     * Cached share payload, built on the first share tap and reused by later taps.
     */
    private ShareContent shareContent = null;
    private ShareDialog shareDialog = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        liveVideoId = intent.getIntExtra("key_a", 0);
        title = intent.getStringExtra("key_b");
        startTime = intent.getStringExtra("key_c");
        titleView.setText(title);
        // Clearing the cache makes the next share tap rebuild the payload for the new id and title
        // instead of reusing the previous video's.
        shareContent = null;
        loadDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title layout is chosen before setContentView; initTitle later looks up back_iv,
        // title_tv and right_iv in it.
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_livevideo_signup);
        Intent intent = getIntent();
        liveVideoId = intent.getIntExtra("key_a", 0);
        title = intent.getStringExtra("key_b");
        startTime = intent.getStringExtra("key_c");

        // The title is set before the id check, so it is shown even when the screen is about to
        // finish.
        initTitle(title);
        if (liveVideoId <= 0) {
            finish();
        } else {
            initView();
            loadDetails();
            initData();
        }
    }


    @Override
    protected void initView() {
        signupBtn = (Button) findViewById(R.id.signupBtn);
        signupBtn.setOnClickListener(this);

        coverImg = (ImageView) findViewById(R.id.coverImg);
        ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
        // Keeps a 750:400 aspect ratio from the screen width. On a 1080 px screen, 400*1080/750 =
        // 576 px. Multiplying before dividing avoids losing precision in integer division.
        layoutParams.height =400*StringUtils.getScreenWidth(this)/750;
        coverImg.setLayoutParams(layoutParams);

        avatarImg = (ImageView) findViewById(R.id.avatarImg);
        nameTv = (TextView) findViewById(R.id.nameTv);
        signupNumTv = (TextView) findViewById(R.id.signupNumTv);
        signupStatusTv = (TextView) findViewById(R.id.signupStatusTv);
        introduceTv = (TextView) findViewById(R.id.introduceTv1);
        introduceExpandTv = (ExpandTextView) findViewById(R.id.introduceETv);
    }

    private void initTitle(String title) {
        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(title);
        rightIv = (ImageView) findViewById(R.id.right_iv);
        rightIv.setImageResource(R.drawable.selector_title_bar_share);

        backView.setOnClickListener(this);
        rightIv.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_iv:
                // The description and image come from the loaded record, so sharing waits until
                // details have arrived.
                if (liveVideo != null) {
                    // The dialog is created on first use and reused afterwards.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this);
                    }
                    if (shareContent == null) {
                        UserBeen userBeen = UserManager.getCurrentUser();
                        // With no current user an empty uuid goes into the lecturer URL.
                        String uuid = userBeen != null ? userBeen.getUser_uuid() : "";
                        String url = AppApi.lecturerUrl(liveVideoId, uuid);
                        String startTime1=startTime;
                        // A non-empty startTime must be numeric text here, because Long.parseLong
                        // throws NumberFormatException otherwise. An empty value is appended as it
                        // is after the label.
                        String lectureTime1="直播时间："+ (DateUtils.isNotEmpty(startTime1)? DateUtils.getRelativeTime(Long.parseLong(startTime1), "yyyy-MM-dd HH:mm", "MM-dd HH:mm"):startTime1);
                        String lectureTime="课程介绍："+liveVideo.getIntroduction();
                        // The time line and the course introduction are joined by a newline to
                        // form the share text.
                        String description=lectureTime1+"\n "+lectureTime;
                        shareContent = new ShareContent(3, title, description, url, liveVideo.getCover_pic());
                    }
                    shareDialog.showShare(shareContent);
                }
                break;
            case R.id.signupBtn:
                // signUp is passed to runIfLoggedIn rather than called directly.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        signUp();
                    }
                });

                break;
        }
    }

    @Override
    protected void initData() {
    }


    /**
     * Stores the record for the share action, then fills each view from it; called from
     * loadDetails on every successful fetch.
     */
    protected void showLiveVideo(LiveVideo liveVideo) {
        this.liveVideo = liveVideo;
        String coverPic = liveVideo.getCover_pic();
        String head_piic = liveVideo.getIcon();

        // An empty cover URL skips loading, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(coverPic)) {
            // Caches both source and transformed images on disk, and shows the same placeholder
            // while loading and on failure.
            Glide.with(this).load(coverPic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.content_zwt3)
                    .error(R.mipmap.content_zwt3)
                    .into(coverImg);
        }

        if (!TextUtils.isEmpty(head_piic)) {
            ImageLoader.displayImage(avatarImg, head_piic);
        }
        //0：报名中，1:报名结束，3：已报名
        int partake_status1=liveVideo.getPartake_status();
        // A status other than 0, 1 or 3 leaves the button's text and enabled state as they were.
        if(partake_status1==0){
            signupBtn.setEnabled(true);
            signupBtn.setText("我要预约");
        }else if(partake_status1==1){
            signupBtn.setEnabled(false);
            signupBtn.setText("预约已截止");
        }else if(partake_status1==3){
            signupBtn.setEnabled(false);
            signupBtn.setText("我已预约");
        }

        nameTv.setText(liveVideo.getExpert_name());
        signupNumTv.setText(liveVideo.getPartake_total() + "人预约");
        signupStatusTv.setText(liveVideo.getPartake_status_name());
        introduceTv.setText(liveVideo.getExpert_introduction());

        String strIntro=liveVideo.getIntroduction();
        // An empty introduction leaves the expandable view's previous text and listener in place.
        if (!TextUtils.isEmpty(strIntro)) {
            introduceExpandTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    // Feeds the toggle back into the view so its expanded state follows the user's
                    // tap.
                    introduceExpandTv.setExpand(isExpand);
                }
            });

            introduceExpandTv.setText(TextLinkUtils.linkify(strIntro));
        }

    }

    /**
     * Shows progress and dismisses it on any response. Only a successful response whose data
     * parses into a LiveVideo updates the screen; failures are silent.
     */
    private void loadDetails() {
        showProgress();
        AppApi.liveDestineDetails(liveVideoId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();

                if (response.isSuccess()) {
                    LiveVideo info = Json.parseObject(response.getData(), LiveVideo.class);
                    if (info != null) {
                        showLiveVideo(info);
                    }
                }
            }
        });
    }

    /**
     * On success the button is switched locally to the same disabled "already reserved" state that
     * status 3 produces, without reloading the count. A failed response only dismisses the
     * progress.
     */
    private void signUp() {
        showProgress();
        AppApi.liveDestineSignUp(liveVideoId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    signupBtn.setText("我已预约");
                    signupBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
