/*
 * Search entry screen for the academy. The caller's key_a extra picks the search target, the user
 * types a keyword, and search forwards it to an article search or a live search activity. The
 * search text button and the keyboard's search action both call search, and the back icon acts
 * like the back key. ButterKnife.bind injects the views before initView uses them.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;

/**
 * 学院中心搜索
 */

public class TrainingSchoolSearchActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Read once in onCreate, and defaults to 0 when the extra is absent.
     */
    private int searchType = 0; // 0、1 文章搜索, 2 直播搜索
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = getIntent().getIntExtra("key_a", 0);
        setTitleLayoutRes(0);
        setContentView(R.layout.title_bar_search_r_img);
        // Must follow setContentView, because the views are looked up in the inflated layout. It
        // must also come before initView, which uses those views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 搜索
     */
    private void search() {
        String content = searchEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入关键字");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_a", content);
        // Types 0 and 1 both open the article search with the keyword and differ only in the key_b
        // flag (false for 0, true for 1). Type 2 opens the live search, and any other type does
        // nothing.
        if (searchType == 0) {
            intent.putExtra("key_b", false);
            openActivityWithIntent(AcademyCenterArticleSearchActivity.class, intent);
        } else if (searchType == 1) {
            intent.putExtra("key_b", true);
            openActivityWithIntent(AcademyCenterArticleSearchActivity.class, intent);
        } else if (searchType == 2) {
            openActivityWithIntent(AcademyCenterLiveSearchActivity.class, intent);
        }
    }

    @Override
    protected void initView() {
        searchEt.setHint("请输入关键字");
        backIv.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action consumes it; other actions fall
                // through to default handling.
                boolean doSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    doSearch = true;
                }
                return doSearch;
            }
        });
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
            case R.id.tvSearch:
                search();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
