/*
 * Shows the passed question's title above an answer box; a tap on the view with id right_tv sends
 * the trimmed answer through AppApi.addComment and closes the screen only when the server accepts
 * it, while initData puts the commit text on rightView.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.QuestionAnswer;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 回答问题：问题在 "QuestionAnswer" 中传入，回答作为该问题的评论（类型 2）提交，
 * 成功后以 RESULT_OK 返回，问题详情随之刷新回答列表。
 */
public class AnswerActivity extends BaseActivity {

    /**
     * Comment type of answers to a question, the one the question screen lists.
     */
    private static final int COMMENT_TYPE_QUESTION = 2;

    private QuestionAnswer question;
    private EditText answerEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without this extra the cast yields null and the screen closes before any layout is set;
        // the return keeps initView from reading the title of a null question.
        question = (QuestionAnswer) intent.getSerializableExtra("QuestionAnswer");
        if (question == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_answer);
        setTitleText("回答");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.answer_question_tv)).setText(question.getTitle());
        answerEdit = (EditText) findView(R.id.answer_content_et);
    }

    @Override
    protected void initData() {
        rightView.setText(R.string.commit);
    }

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

    private void submit() {
        String content = answerEdit.getText().toString().trim();
        // Trimming first means an answer of only spaces counts as empty and is refused without
        // sending a request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入回答内容");
            return;
        }
        showProgress();
        AppApi.addComment(COMMENT_TYPE_QUESTION, question.getId(), content, null, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The progress is dismissed and the server message shown on failure too; the
                // screen then stays open with the typed text kept, so the user can send again.
                dismissProgress();
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
