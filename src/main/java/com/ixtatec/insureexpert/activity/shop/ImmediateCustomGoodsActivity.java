/*
 * Collects a custom-order request for one goods item (customer name, phone, a job number, a
 * description and a quantity) and submits it to the server. onCreate takes the goods id from the
 * launching intent, inflates and binds the layout, then initView wires the buttons to onClick and
 * installs a filter that keeps the quantity field positive. The submit button runs local checks
 * before calling AppApi.submitCustomOrder. A successful response hands the returned payment
 * details to GoodsOrderChoosePayActivity and closes this screen.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ImmediateCustomGoodsActivity extends BaseActivity {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etCustomName)
    EditText etCustomName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etJobNumber)
    EditText etJobNumber;
    @BindView(R.id.etCustomizDescription)
    EditText etCustomizDescription;
    @BindView(R.id.btn_minus)
    Button btnMinus;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.layout_add_minus)
    LinearLayout layoutAddMinus;

    /**
     * Goods id sent with the order; getStringExtra returns null when the "key_a" extra is absent,
     * so the "" default does not survive a missing extra.
     */
    private String goodsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra("key_a");

        // The light status bar flag exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_immediate_custom_goods_info);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // content, and initView then relies on the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("定制信息");
        btnSubmit.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);


        // Edits that start after position 0 pass through unchanged, so only text entered at the
        // front is rewritten. Text at the front that StringUtils.isNumber accepts is re-emitted
        // through Long.parseLong. For example, "05" becomes "5", while "0" or non-numeric text is
        // replaced by an empty string, which rejects the edit.
        etCount.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        int loc = etCount.getSelectionStart();
                        int len = etCount.getText().length();

                        if (dstart > 0) // 不是在首位立即输入，就直接返回source
                        {
                            return source;
                        } else {
                            if (TextUtils.isEmpty(source)) {
                                if (loc == 1 && len == 1) // 删减到只剩1个，并且不是使用的delete，则source为null，此状态要返回"1"，否则变为空字符
                                {
                                    return "1";
                                }
                                return source;
                            } else {
                                String str = source.toString();
                                if (StringUtils.isNumber(str)) {
                                    long rel = Long.parseLong(str);
                                    if (rel > 0)
                                        return "" + rel;
                                    else
                                        return "";
                                } else {
                                    return "";
                                }
                            }
                        }
                    }
                }
        });


    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        // Every button registered in initView routes here, and each case is matched by view id.
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                submitCustomOrder();
                break;
            case R.id.btn_minus:
                // Example: "3" becomes 2 and is written back, while "1" gives 0, so a toast is
                // shown and the field keeps 1. An empty or non-numeric field makes parseInt throw,
                // and the click does nothing.
                int count;
                try {
                    count = Integer.parseInt(etCount.getText().toString()) - 1;
                } catch (NumberFormatException e) {
                    break;
                }
                if (count > 0)
                    etCount.setText(count + "");
                else
                    ToastUtils.show("您要定制的商品数量不能小于1");
                break;
            // Adds one with no upper bound; the same parse failure leaves the field unchanged.
            case R.id.btn_add:
                try {
                    count = Integer.parseInt(etCount.getText().toString()) + 1;
                } catch (NumberFormatException e) {
                    break;
                }
                etCount.setText(count + "");
                break;

        }
    }

    /**
     * Validation runs in this order and stops at the first failure with a toast: an empty name,
     * then a phone that StringUtils.isMobile rejects, then an empty description. The job number
     * and the quantity text are sent as typed, without checks here.
     */
    private void submitCustomOrder() {
        String name = etCustomName.getText().toString();
        String phone = etPhone.getText().toString();
        String jobNumber = etJobNumber.getText().toString();
        String desc = etCustomizDescription.getText().toString();
        String counts = etCount.getText().toString();

        if (TextUtils.isEmpty(name))
            ToastUtils.show("请输入您的姓名");
        else if (!StringUtils.isMobile(phone))
            ToastUtils.show("请输入您有效的手机号");
        else if (TextUtils.isEmpty(desc))
            ToastUtils.show("请描述您要定制商品的要求");
        else {
            // The progress indicator is dismissed in the callback on both outcomes.
            showProgress();
            AppApi.submitCustomOrder(goodsId, name, phone, jobNumber, desc, counts, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    // On failure the server's message is shown and the form keeps its input for
                    // another try.
                    if (response.isSuccess()) {
                        // optString yields an empty string for a missing key, so absent fields
                        // reach the payment screen as "".
                        JSONObject data = response.getJsonObject();
                        Intent intent = new Intent();
                        intent.putExtra("key_a", data.optString("payAmount"));
                        intent.putExtra("key_b", data.optString("effectiveTime"));
                        intent.putExtra("key_c", data.optString("orderCode"));
                        intent.putExtra("key_d", true);
                        openActivityWithIntent(GoodsOrderChoosePayActivity.class, intent);
                        // Finishing after starting the payment screen means Back from there does
                        // not return to the submitted form.
                        finish();
                    } else
                        ToastUtils.show(response.getMessage());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
