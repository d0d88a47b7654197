/*
 * Edits an expert's position and company and returns the updated expert to the caller. The expert
 * arrives as the "key_a" extra and fills the fields. Tapping the company opens
 * CompanyListActivity, and its result updates the local state and the expert. Save validates the
 * input, calls AppApi.editBasic, and on success sends the changed expert back under "key_a" with
 * RESULT_OK.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.shop.CompanyListActivity;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.model.been.shop.Company;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertBaseInfoEditActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    EditText tvPosition;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvGood)
    TextView tvGood;

    private ExpertBeen expert = null;
    /**
     * 0 means no company has been chosen yet, and submitBaseInfo refuses to save then.
     */
    private int companyCode = 0;
    private String companyName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView; initData relies on it and shows nothing when it is null.
        expert = (ExpertBeen) getIntent().getSerializableExtra("key_a");
        setContentView(R.layout.activity_expert_base_info_edit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("专家基本信息编辑");
        // rightView is not null here only because this screen keeps the default built-in title
        // bar.
        rightView.setText("保存");
        tvCompany.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (expert != null) {
            companyCode = expert.getCompany_code();
            companyName = expert.getCompany_name();
            tvName.setText(expert.getName());
            tvPosition.setText(expert.getProfession_name());
            tvCompany.setText(expert.getCompany_name());
            tvGood.setText(expert.getSpecialty_name());
        }
    }

    @Override
    public void onClick(View v) {
        // Replaces the base handler, so back_iv is handled again here next to the company field
        // and the save button.
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tvCompany:
                // Uses the inherited requestCode, 10000, which onActivityResult checks against
                // this.requestCode.
                openForResultCode(CompanyListActivity.class, requestCode);
                break;
            case R.id.right_tv:
                submitBaseInfo();
                break;
        }
    }

    private void submitBaseInfo() {
        final String position = tvPosition.getText().toString();
        if (TextUtils.isEmpty(position)) {
            ToastUtils.show("请填写您的职位");
        } else if (companyCode == 0) {
            ToastUtils.show("请选择您所在公司");
        } else {
            showProgress();
            // The company code is sent as a string, for example 12 becomes "12".
            AppApi.editBasic(position, companyCode+"", new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    // The server message is toasted whether or not the save worked; only success
                    // changes the expert and finishes the screen.
                    if (response.isSuccess()) {
                        expert.setProfession_name(position);
                        Intent intent = new Intent();
                        intent.putExtra("key_a", expert);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    ToastUtils.show(response.getMessage());
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the company picker's own request code with an OK result carrying data.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            Company company = (Company) data.getSerializableExtra("key_a");
            if (company != null) {
                String name = company.getName();
                int code = company.getCode();

                // A company with an empty name is ignored, and nothing changes.
                if (!TextUtils.isEmpty(name)) {
                    // The expert is updated at once, so the expert returned after a save carries
                    // the new company too.
                    if (expert != null) {
                        expert.setCompany_code(code);
                        expert.setCompany_name(name);
                    }
                    companyName = name;
                    companyCode = code;
                    tvCompany.setText(name);
                }
            }
        }
    }
}
