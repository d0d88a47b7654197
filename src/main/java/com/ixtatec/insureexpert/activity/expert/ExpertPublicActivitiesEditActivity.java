/*
 * Adds, edits or deletes one public-activity link. The "key_a" extra read in onCreate picks the
 * mode: 0 means add, and any other id means edit, which shows the current URL and a "删除" action.
 * Saving checks the URL and sends it with index 2. Both a successful save and a successful delete
 * finish with RESULT_OK, which ExpertPublicActivitiesListEditActivity takes as the signal to
 * reload.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 专家管理-活动编辑
 */
public class ExpertPublicActivitiesEditActivity extends BaseActivity {
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.editText)
    EditText editText;

    /**
     * 0 marks a new activity, and it is also the id sent to editNews when adding.
     */
    private int activityId = 0;
    private String activityUrl = null;
    private String title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are read before setContentView so that initView can choose the mode. Missing
        // extras leave 0 and null, which means add mode.
        activityId = intent.getIntExtra("key_a", 0);
        activityUrl = intent.getStringExtra("key_b");
        title = intent.getStringExtra("key_c");
        setContentView(R.layout.activity_expert_news_edit);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        if (activityId == 0) {
            setTitleText("添加公益活动");
            // In add mode the right label is left blank, and onClick also checks activityId, so a
            // tap there does nothing.
            rightView.setText("");
        } else {
            // A non-empty title passed in key_c replaces the default edit title.
            if (TextUtils.isEmpty(title))
                setTitleText("编辑公益活动");
            else
                setTitleText(title);
            rightView.setText("删除");
            editText.setText(activityUrl);
        }
        editText.setHint("请填写公益活动地址");
        // Routes the save button into onClick, where the back and right title views are also
        // handled by id.
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.btnSave:
                saveActivity();
                break;
            case R.id.right_tv:
                if (activityId != 0) {
                    deleteActivity();
                }
                break;
        }
    }

    /**
     * 保存
     */
    private void saveActivity() {
        String url = editText.getText().toString();
        // The text must match Android's WEB_URL pattern. An empty field fails, shows a toast and
        // sends nothing.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtils.show("请填写有效的公益活动地址");
            return;
        }
        showProgress();
        // Index 2 is the same value ExpertPublicActivitiesListEditActivity passes to cardNews when
        // loading its list.
        final int index = 2;
        AppApi.editNews(activityId, index, url, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    // The screen finishes only on success. On failure it stays open with the typed
                    // URL so the user can retry, and the server message is toasted in both cases.
                    finish();
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    /**
     * 删除
     */
    private void deleteActivity() {
        showProgress();
        // Uses the same deleteNews call as the list screens, then returns RESULT_OK just as a save
        // does.
        AppApi.deleteNews(activityId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

}
