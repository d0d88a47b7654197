/*
 * Adds or edits one book entry of an expert, chosen by the "key_a" id extra, where 0 means a new
 * book. In edit mode the current name from "key_b" is prefilled and the right title view deletes
 * the book. Save and delete each show progress, call AppApi, and on success finish with RESULT_OK
 * and no data, so the caller learns only that the list changed.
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
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertBooksEditActivity extends BaseActivity {

    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * 0 selects add mode; any other value names the existing book to edit or delete.
     */
    private int bookId = 0;
    private String bookName = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        bookId = intent.getIntExtra("key_a", 0);
        bookName = intent.getStringExtra("key_b");
        setContentView(R.layout.activity_expert_books_edit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // In add mode the right title view is left with empty text, and onClick also ignores taps
        // on it.
        if (bookId == 0) {
            setTitleText("添加书籍");
            rightView.setText("");
        } else {
            setTitleText("编辑书籍");
            rightView.setText("删除");
            editText.setText(bookName);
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
                saveBook();
                break;
            case R.id.right_tv:
                if (bookId != 0) {
                    deleteBook();
                }
                break;
        }
    }

    private void saveBook() {
        String name = editText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写书籍名称");
        } else {
            showProgress();
            // bookId is passed unchanged, so 0 goes to editBook for a new book.
            AppApi.editBook(bookId, name, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    // The server message is toasted after success and after failure alike.
                    ToastUtils.show(response.getMessage());
                }
            });
        }
    }

    private void deleteBook() {
        showProgress();
        AppApi.deleteBook(bookId, new ResponseCallback() {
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
