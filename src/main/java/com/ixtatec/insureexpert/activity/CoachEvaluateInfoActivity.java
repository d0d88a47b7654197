/*
 * Displays the evaluation left for one coaching order: a star rating, a score label, the written
 * content and a row of tags. The order id comes from "key_a", and a value of zero or less closes
 * the screen before any view is bound. Otherwise loadEvaluate fetches the evaluation through
 * AppApi.coachComments behind a progress indicator. On a successful, parsable response,
 * showEvaluate fills the views.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.CoachEvaluateBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.HotTagView;
import com.ixtatec.insureexpert.view.RatingBar;

import java.util.Arrays;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 辅导评价详情
 */
public class CoachEvaluateInfoActivity extends BaseActivity {

    private RatingBar ratingBar;
    private TextView scoreTextView;
    private HotTagView tagView;
    private TextView contentTextView;

    private int coachId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_evaluate_info);

        coachId = getIntent().getIntExtra("key_a",0);
        // Zero is also the default when the extra is missing, so an intent without an id closes
        // the screen at once.
        if (coachId > 0){
            initView();
            initData();
        }else{
            finish();
        }
    }

    @Override
    protected void initView() {

        setTitleText("辅导评价详情");

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // Shows zero stars until the evaluation arrives.
        ratingBar.setStar(0);
        tagView = (HotTagView) findViewById(R.id.tags);
        scoreTextView = (TextView) findViewById(R.id.pfScoresTv);
        contentTextView = (TextView) findViewById(R.id.supplementTv);
    }

    @Override
    protected void initData() {
        loadEvaluate(coachId);
    }

    protected void showEvaluate(CoachEvaluateBean bean){
        int score = bean.getScore();
        ratingBar.setStar(score);
        // A score of 4 is shown as "4分".
        scoreTextView.setText(score + "分");
        contentTextView.setText(bean.getContent());

        String tag_content = bean.getTag_content();
        // Tags arrive as one comma-separated string: "a,b" becomes ["a","b"]; an empty or null
        // string leaves the tag view untouched.
        if (!TextUtils.isEmpty(tag_content)){
            List<String> tags = Arrays.asList(tag_content.split(","));
            tagView.setTags(tags);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void loadEvaluate(int coachId) {
        showProgress();
        AppApi.coachComments(coachId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The indicator is dismissed before the success check, so it also clears on
                // failure.
                dismissProgress();
                if (response.isSuccess()){
                    CoachEvaluateBean evaluateBean = Json.parseObject(response.getData(), CoachEvaluateBean.class);
                    // A body that cannot be parsed leaves the views at their initial empty state.
                    if (evaluateBean != null){
                        showEvaluate(evaluateBean);
                    }
                }
            }
        });
    }

}
