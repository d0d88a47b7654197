/*
 * Takes feedback text and an optional contact from two boxes and sends both with AppApi.addAdvise
 * when the view with id right_tv is tapped; initData puts the commit text on rightView.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 意见反馈：填写反馈内容和（选填的）联系方式后提交。
 */
public class FeedbackActivity extends BaseActivity {

    private EditText contentEdit;
    private EditText contactEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitleText("意见反馈");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        contentEdit = (EditText) findView(R.id.feedback_content_et);
        contactEdit = (EditText) findView(R.id.feedback_contact_et);
    }

    @Override
    protected void initData() {
        rightView.setText(R.string.commit);
    }

    /**
     * Every click goes to the base class first; only the right_tv id submits here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_tv:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The content is required; the contact is sent as typed, empty or not. The screen closes only
     * when the server accepts the feedback.
     */
    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // Trimmed like the content, so a contact of only spaces is sent as an empty string.
        String contact = contactEdit.getText().toString().trim();
        // Whitespace-only content counts as empty and no request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        showProgress();
        AppApi.addAdvise(contact, content, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // On failure the progress closes and the message shows, but the screen and both
                // texts stay for another try.
                dismissProgress();
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }
}
