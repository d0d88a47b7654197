/*
 * Adds, edits or deletes one honor entry. Whether an ExpertHonorBean arrives under "key_a" sets
 * the mode. With null, the screen adds a new entry and the right button stays blank. With a bean,
 * its index becomes the title, its content fills the editor and the right button deletes it. Each
 * successful server call sets RESULT_OK and finishes, which is the signal
 * ExpertHonorListEditActivity uses to reload. A failure leaves the screen open and shows the
 * server message.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ExpertHonorBean;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 荣誉设置
 */
public class ExpertHonorEditActivity extends BaseActivity {
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.editText)
    EditText editText;
    private ExpertHonorBean honorBean = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The bean is read before setContentView and initView, because initView branches on it.
        honorBean = (ExpertHonorBean) intent.getSerializableExtra("key_a");
        setContentView(R.layout.activity_expert_honor_edit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        if(honorBean==null){
            setTitleText("添加荣誉");
            // With no bean, the right button gets empty text, and onClick also ignores right_tv
            // taps in this mode.
            rightView.setText("");
        }else{
            setTitleText(honorBean.getIndex());
            rightView.setText("删除");
            editText.setText(honorBean.getContent());
        }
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
                // A save with a loaded bean updates that entry by id; without one it inserts a new
                // entry.
                if(honorBean != null){
                    updateHonor();
                }else{
                    insertHonor();
                }
                break;
            case R.id.right_tv:
                if(honorBean!=null){
                    deleteHonor();
                }
                break;
        }
    }
    /**
     * Empty text is rejected before any request is sent. Text made only of spaces passes
     * TextUtils.isEmpty and is sent.
     */
    private void insertHonor()
    {
        String content = editText.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.show("荣誉内容不能为空！");
        }else {
            showProgress();
            AppApi.insertHonor(content,new ResponseCallback() {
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
    /**
     * Uses the same check as insertHonor, but sends the existing bean's id so the server updates
     * that entry.
     */
    private void updateHonor() {
        String content = editText.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.show("荣誉内容不能为空！");
        }else {
            showProgress();
            AppApi.updateHonor(honorBean.getId(), content, new ResponseCallback() {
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
    /**
     * Only reached when honorBean is non-null, because onClick guards the right_tv case, so getId
     * is never called on null here.
     */
    private void deleteHonor(){
        showProgress();
        AppApi.deleteHonor(honorBean.getId(), new ResponseCallback() {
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
