/*
 * Provides a single-text editor. The caller sets the initial text, minimum lines, an optional
 * character limit and an optional height through intent extras, and gets the edited text back
 * under "key_a" with RESULT_OK. onCreate stores the intent before initView and initData, since
 * both read it. Saving is refused with a toast when the field is empty.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

public class EditActivity extends BaseActivity {

    private EditText editText;
    private TextView maxNumText;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        intent = getIntent();
        initView();
        initData();
    }


    @Override
    protected void initView() {
        editText = (EditText) findView(R.id.edit);
        maxNumText = (TextView) findView(R.id.max_num_tv);
        // Defaults to one line when "key_b" is absent.
        editText.setMinLines(intent.getIntExtra("key_b", 1));
        int maxNum = intent.getIntExtra("key_c", -1);
        // The limit applies only when it is positive. setFilters replaces any filters set in the
        // layout, and LengthFilter stops input beyond maxNum characters; the counter text appears
        // only in this case.
        if (maxNum > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNum)};
            editText.setFilters(filters);
            maxNumText.setVisibility(View.VISIBLE);
            maxNumText.setText("最多可输入" + maxNum + "字");
        }
        findView(R.id.delete).setOnClickListener(this);
        findView(R.id.right_tv).setOnClickListener(this);
        // The extra is assigned straight to layoutParams.height, so it is read as a height in
        // pixels, not as a line count; top gravity and multi-line mode go with it.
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
        setTitleText(intent.getStringExtra("key_title"));
        rightView.setText("保存");
        String content = intent.getStringExtra("key_a");
        if (!TextUtils.isEmpty(content)) {

            editText.setText(content);
            // Places the cursor after the prefilled text.
            editText.setSelection(content.length());
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete:
                editText.setText("");
                break;
            case R.id.right_tv:
                String content = editText.getText().toString();
                // TextUtils.isEmpty rejects only zero-length text, so text made only of spaces is
                // still saved.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("不能保存空值哦!");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("key_a", content);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
