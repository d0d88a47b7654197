/*
 * Collects a rating for a coaching session: a star score, one selected tag and optional text, sent
 * through commentCoach. The coaching id comes from the "key_a" intent extra. Tags start from a
 * local string array and are replaced by the names from dictionary type 10 when that request
 * returns entries. Submitting requires a tag or some text; the server's message is shown either
 * way, and the screen closes on success.
 */
package com.ixtatec.insureexpert.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.DictBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.HotTagView;
import com.ixtatec.insureexpert.view.RatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 辅导评价
 */
public class CoachToEvaluateActivity extends BaseActivity {

    private RatingBar ratingBar;
    private HotTagView tagView;
    private EditText contentEditText;
    private Button submitButton;

    private List<DictBeen> dictList;//字典表

    /**
     * Defaults to 0 when the extra is absent and is sent as the "coachId" parameter.
     */
    private int coachId = 0;//辅导id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coach_to_evaluate);

        coachId = getIntent().getIntExtra("key_a", 0);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("辅导评价");

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        tagView = (HotTagView) findViewById(R.id.tags);

        contentEditText = (EditText) findViewById(R.id.supplementEt);

        submitButton = (Button) findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);
    }

    /**
     * Resets the rating to zero stars and shows the local tags. Each tap clears every selection
     * and resets all tag colors to the main color and white before selecting the tapped tag, so at
     * most one tag is selected at a time.
     */
    protected void initEvaluateTags() {
        ratingBar.setStar(0f);
        final List<String> list = Arrays.asList(getResources().getStringArray(R.array.coach_pj_array));

        tagView.setOnItemClickListener(new HotTagView.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, String text, int position) {
                tagView.setSelectTagAll(false);
                tagView.replaceItemBackgroundAllColor(getResources().getColor(R.color.main_color), Color.WHITE);
                HotTagView.TagView label = (HotTagView.TagView) view;
                tagView.setTagViewSelected(label, true);
            }
        });

        tagView.setTags(list);


    }


    @Override
    protected void initData() {
        initEvaluateTags();
        loadTagDicts();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.submitBtn:
                final HashMap<String, String> params = buildEvaluateParams();
                if (params != null) {
                    submitEvaluation(params);
                }

                break;
        }
    }


    /**
     * Progress is shown here and hidden on every response. The response message is shown for both
     * outcomes, and only success closes the screen.
     */
    private void submitEvaluation(HashMap<String, String> params) {
        showProgress();
        AppApi.commentCoach(params, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();

                if (response.isSuccess()) {
                    finish();
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    /**
     * Comma-joins the selected tags in order, which under the single-select listener is normally
     * one tag. It returns null when none are selected.
     */
    public String getSelectedTags() {
        List<String> list = tagView.getSelectTagAll();
        StringBuffer tags = new StringBuffer();
        String traits = null;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tags.append(list.get(i));
                } else {
                    tags.append("," + list.get(i));
                }
            }
            traits = tags.toString();
        }

        return traits;
    }

    private HashMap<String, String> buildEvaluateParams() {
        HashMap<String, String> params = null;
        String tag = getSelectedTags();
        String content = contentEditText.getText().toString();
        // The cast to int drops any fraction of the star value, e.g. 3.5 becomes 3.
        int score = (int) ratingBar.getStarStep();

        // The rating is not part of this check, so a score of 0 is sent when no star is set.
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(content)) {
            ToastUtils.show("专家评价或者还有补充至少有一个不能为空");
        } else {
            params = new HashMap<>();
            params.put("coachId", "" + coachId);
            params.put("tag_content", tag);
            params.put("content", content);
            params.put("score", "" + score);
            params.put("imgs", "");

        }
        return params;

    }


    /**
     * Parses the data list without checking isSuccess; the tags are replaced only when parsing
     * yields a non-null list.
     */
    private void loadTagDicts() {
        AppApi.dictData(10, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dictList = Json.parseArray(response.getDataList(), DictBeen.class);
                if (dictList != null) {
                    tagView.setTags(extractNames(dictList));
                }
            }
        });
    }

    private List<String> extractNames(List<DictBeen> dictList) {

        List<String> names = new ArrayList<>();
        for (DictBeen dictBeen : dictList) {
            names.add(dictBeen.getName());
        }
        return names;
    }
}
