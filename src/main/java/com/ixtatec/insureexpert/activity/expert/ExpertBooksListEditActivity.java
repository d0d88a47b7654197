/*
 * Shows an editable list of published books in a single-column grid, loaded from the server with
 * the id passed in extra "key_a". The right title button opens ExpertBooksEditActivity to add a
 * book, and each row's edit icon opens it with that book's id and name. Both use request code
 * 10000, so onActivityResult reloads the list whenever that screen returns RESULT_OK. A row's
 * delete icon calls the server and reloads on success. After each load an empty-state hint with an
 * image is shown if the adapter holds no items, and hidden otherwise.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertBookAdapter;
import com.ixtatec.insureexpert.model.been.ExpertBookBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertBooksListEditActivity extends BaseActivity implements ExpertBookAdapter.OnItemChildClickListener {
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.recyclerView)
    AutofitRecyclerView list;

    private ExpertBookAdapter adapter;
    /**
     * Read from the launching intent in initData and sent as-is to getBook; it stays -1 when
     * "key_a" is absent.
     */
    private int bookId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_recyclerview);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("出版书籍编辑");
        rightView.setText("添加");
        layout.setBackgroundResource(R.color.bg_b);
        GridLayoutManager m = (GridLayoutManager) list.getLayoutManager();
        // The shared autofit layout manager is forced to one column so each book fills a whole
        // row.
        m.setSpanCount(1);
        adapter = new ExpertBookAdapter(this, this);
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Add launches the edit screen with an empty intent, so it gets no "key_a" or
                // "key_b". Because it shares request code 10000 with editing, one check in
                // onActivityResult covers both.
                openForResultWithIntentCode(ExpertBooksEditActivity.class, new Intent(), 10000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        bookId = getIntent().getIntExtra("key_a", -1);
        loadBooks(true);
    }

    /**
     * showProgress is false only when deleteBook calls this while its own spinner is still open;
     * the callback's dismissProgress closes the spinner in both cases.
     */
    private void loadBooks(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }

        AppApi.getBook(bookId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // On failure the adapter keeps its previous items, so the hint check below still
                // reflects the old list.
                if (response.isSuccess()) {
                    List<ExpertBookBean> books = Json.parseArray(response.getData(), ExpertBookBean.class);
                    adapter.setItems(books);
                }

                // Runs for both success and failure, so the hint always matches whatever the
                // adapter currently holds.
                if (adapter.getItemCount() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_cbsj, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 20.0F));
                    tvHint.setText("您还没有添加出版书籍哦");
                }
            }
        });
    }

    /**
     * The parameter shadows the bookId field: it is the clicked row's own id from
     * onItemChildClick, not the id used to load the list.
     */
    private void deleteBook(int bookId) {
        showProgress();
        AppApi.deleteBook(bookId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // On success the spinner stays open and loadBooks(false) closes it when the reload
                // answers, so one spinner covers both requests. On failure it is closed here.
                if (response.isSuccess()) {
                    loadBooks(false);
                } else {
                    dismissProgress();
                }
                // The server message is shown for success and failure alike.
                ToastUtils.show(response.getMessage());
            }
        });
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // The position comes from the adapter's child-click callback and is resolved to the bean
        // before the clicked view's id is checked.
        ExpertBookBean book = adapter.getBook(position);
        switch (view.getId()) {
            case R.id.ivDel:
                deleteBook(book.getId());
                break;
            case R.id.ivEdit:
                Intent intent = new Intent();
                intent.putExtra("key_a", book.getId());
                intent.putExtra("key_b", book.getBookName());
                openForResultWithIntentCode(ExpertBooksEditActivity.class, intent, 10000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the edit screen launched with code 10000 count. A cancelled edit
        // returns no RESULT_OK and leaves the list untouched.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                loadBooks(true);
            }
        }
    }
}
