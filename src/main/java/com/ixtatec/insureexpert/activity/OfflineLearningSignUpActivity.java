/*
 * Collects a sign-up form for an offline training session and hands it to the payment choice
 * screen. onCreate reads the session id and price and closes when the id is not positive. Tapping
 * the company field fetches a company list from AppApi.cardSortInfo, fills the picker and shows
 * it; choosing an entry puts its name in the field and its sortCode in companyCode. The commit
 * button checks four fields, builds the form map and opens OfflineLearningChoosePayActivity for a
 * result. A RESULT_OK reply from that screen closes this one too.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 线下培训报名
 */
public class OfflineLearningSignUpActivity extends BaseActivity {
    //线下学院ID
    private int academyId = 0;
    //线下学院价格
    private int price = 0;

    private Button commitBtn;
    private EditText nameEditText;
    private EditText phoneEditText;
    private TextView companyTextView;
    private EditText addressEditText;


    /**
     * Kept in step with companies: entry i is the sortName of element i, and the picker callback
     * uses one position to index both.
     */
    private List<String> companyNames;
    private JSONArray companies;
    private OptionsPickerView picker;

    /**
     * sortCode of the chosen company; stays 0 until a company is picked.
     */
    int companyCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_learning_signup);
        Intent intent = getIntent();
        academyId = intent.getIntExtra("key_a", 0);
        price = intent.getIntExtra("key_b", 0);
        setTitleText("报名详情");
        //当线下学院ID不正确时，关闭界面
        if (academyId <= 0) {
            // Returning skips view setup and the picker build.
            finish();
            return;
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        commitBtn = (Button) findViewById(R.id.commitBtn);
        commitBtn.setOnClickListener(this);
        nameEditText = (EditText) findViewById(R.id.nameEt);
        phoneEditText = (EditText) findViewById(R.id.phoneEt);
        companyTextView = (TextView) findViewById(R.id.companyEt);
        companyTextView.setOnClickListener(this);
        addressEditText = (EditText) findViewById(R.id.addressEt);
    }

    @Override
    protected void initData() {
        initCompanyPicker();
    }

    private void initCompanyPicker() {

        // Built once with no items; its options are set each time the list is fetched.
        picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                // Only the first column is used, since the picker gets a single flat list.
                String s = companyNames.get(position);
                companyTextView.setText(s);
                // optInt gives 0 when the entry has no sortCode.
                companyCode = companies.optJSONObject(position).optInt("sortCode");
            }
        }).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commitBtn:
                // Null means a check failed and a toast has already said which field.
                HashMap<String, String> name = buildSignUpForm();
                if (name == null) {
                    return;
                }
                Intent intent = new Intent();
                // The form map goes as key_a and the price as key_b; requestCode3 lets
                // onActivityResult recognise the payment screen's reply.
                intent.putExtra("key_a", name);
                intent.putExtra("key_b", price);
                openForResultWithIntentCode(OfflineLearningChoosePayActivity.class, intent, requestCode3);
                break;
            case R.id.companyEt:
                showCompanyPicker();
                break;
        }
    }

    private void showCompanyPicker() {
        // Fetches on every tap, so the picker shows the latest list.
        AppApi.cardSortInfo(2, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {

                // Both lists are replaced together before the picker is shown, keeping their
                // indices aligned.
                companies = response.getJsonArray();
                companyNames = extractNames(companies);
                picker.setPicker(companyNames);
                picker.show();
            }
        });
    }

    private List<String> extractNames(JSONArray companies) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < companies.length(); i++) {
            // optString gives an empty string when sortName is missing, so each element still adds
            // one name.
            JSONObject jo = companies.optJSONObject(i);
            names.add(jo.optString("sortName"));
        }
        return names;
    }

    /**
     * 构建报名的参数
     * academy_id：线下学院id；user_name：真实姓名、mobileNo：手机号码；company：公司id
     */
    private HashMap<String, String> buildSignUpForm() {

        HashMap<String, String> signFormMap = null;
        String userName = nameEditText.getText().toString();
        String mobileNo = phoneEditText.getText().toString();
        // The company text is set only by the picker, so empty text means no company has been
        // chosen yet.
        String company = companyTextView.getText().toString();
        String address = addressEditText.getText().toString();
        // Fields are checked in form order and only the first empty one is reported; isEmpty lets
        // whitespace-only input pass.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("请输入姓名");
            return null;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.show("请输入手机号");
            return null;
        }
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show("请选择您所在的公司");
            return null;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("请输入您的邮寄地址");
            return null;
        }
        signFormMap = new HashMap<>();
        // All values are strings; the id and company code are converted by concatenation, so 12
        // becomes "12".
        signFormMap.put("academy_id", academyId + "");
        signFormMap.put("user_name", userName);
        signFormMap.put("company", companyCode + "");
        signFormMap.put("mobileNo", mobileNo);
        signFormMap.put("address", address);

        return signFormMap;
    }

    public OfflineLearningSignUpActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Final with a constant value, so it can serve as a switch case label.
     */
    private final int requestCode3 = 12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply closes this form; a cancel leaves the user on the filled form.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCode3:
                    finish();
                    break;
            }
        }
    }
}
