/*
 * Edits a whole-number amount. It starts from the intent's "key_a" int, or 1000 when that is
 * absent, and returns the entered value as an int under "key_a" with RESULT_OK. Input is rejected
 * with a toast when it is empty, cannot be parsed as an int, is below 1000, or is longer than nine
 * characters. onCreate stores the intent before initView and initData read it.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

public class EditXSJActivity extends BaseActivity {

    private EditText editText;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_xsj);
        setTitleText("悬赏金");
        intent = getIntent();
        initView();
        initData();
    }


    @Override
    protected void initView() {
        editText = (EditText) findView(R.id.edit);
        findView(R.id.delete).setOnClickListener(this);
        findView(R.id.finish).setOnClickListener(this);
        // Assigned as a height in pixels, as in EditActivity, with top gravity and multi-line
        // mode.
        int lines = intent.getIntExtra("key_h", -1);
        if (lines != -1) {
            ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
            layoutParams.height = lines;
            editText.setGravity(Gravity.TOP);
            editText.setLayoutParams(layoutParams);
            editText.setSingleLine(false);
        }
    }

    @Override
    protected void initData() {
        int amount = intent.getIntExtra("key_a", -1);
        // -1 marks a missing extra, so a caller that passes -1 explicitly also gets 1000.
        amount = amount == -1 ? 1000 : amount;
        String content = String.valueOf(amount);
        editText.setText(content);
        editText.setSelection(content.length());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete:
                editText.setText("");
                break;
            case R.id.finish:
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请先输入悬赏金");
                } else {
                    int amount;
                    try {
                        // parseInt throws on non-digit text or on values beyond int range; the
                        // break in the catch leaves the switch, so no result is set.
                        amount = Integer.parseInt(content);
                    } catch (NumberFormatException ex) {
                        // value does not fit into an int
                        ToastUtils.show("您输入的悬赏金过大");
                        break;
                    }
                    // Examples: "999" fails the minimum; "-5" parses and also fails it;
                    // "1000000000" fits an int but has 10 characters and fails the length check;
                    // "0001000" passes with 7 characters.
                    if (amount < 1000) {
                        ToastUtils.show("悬赏金不能低于1000元");
                    } else if (content.length() > 9) {
                        ToastUtils.show("您输入的悬赏金过大");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("key_a", amount);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }


}
