/*
 * Lists one expert's news reports in a single-column grid and lets the user add, edit or delete
 * them. onCreate binds the views, then initView sets up the title, the "添加" action and the
 * adapter. initData reads the expert id and calls loadList, which fetches the reports and either
 * fills the adapter or shows an empty-state hint. The adapter reports row button taps to
 * onButtonClick, which either deletes through deleteItem or opens ExpertNewsEditActivity. The add
 * action and the edit button both start the editor with request code 10000, and onActivityResult
 * reloads the list only when that code comes back with RESULT_OK.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertNewsEditAdapter;
import com.ixtatec.insureexpert.model.been.ExpertNewsBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 专家资讯管理
 */
public class ExpertNewsListEditActivity extends BaseActivity implements ExpertNewsEditAdapter.ItemButtonListener {
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.recyclerView)
    AutofitRecyclerView list;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private ExpertNewsEditAdapter adapter;

    /**
     * -1 means no id yet. loadList replaces any value of 0 or less with UserManager.getUserId()
     * before its request, so later reloads reuse that id.
     */
    private int expertId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_recyclerview);
        // Binding must happen before initView, which dereferences layout and list.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("相关报道编辑");
        rightView.setText("添加");
        layout.setBackgroundResource(R.color.bg_b);

        GridLayoutManager lm = (GridLayoutManager) list.getLayoutManager();
        // With one span the grid acts as a plain vertical list, one report per row.
        lm.setSpanCount(1);

        adapter = new ExpertNewsEditAdapter(this, this);
        list.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:// 添加
                Intent intent = new Intent();
                // Unlike the edit path in onButtonClick, this starts the editor with no extras.
                // Both paths share request code 10000, so onActivityResult handles them the same
                // way.
                openForResultWithIntentCode(ExpertNewsEditActivity.class, intent, 10000);
                break;
        }
    }

    @Override
    protected void initData() {
        // A missing extra yields -1, which loadList then turns into the current user's id.
        expertId = getIntent().getIntExtra("key_a", -1);

        loadList(true);
    }

    /**
     * 加载报道列表数据
     */
    private void loadList(boolean showProgress) {
        if (showProgress)
            showProgress();
        if (expertId <= 0) {
            expertId = UserManager.getUserId();
        }
        // The second argument is 1 here and 2 in ExpertPublicActivitiesListEditActivity, so the
        // two screens share one endpoint for different lists.
        AppApi.cardNews(expertId, 1, 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Dismissed whatever the outcome, which also closes the progress that deleteItem
                // left open.
                dismissProgress();
                if (response.isSuccess()) {
                    List<ExpertNewsBean> list = Json.parseArray(response.getData(), ExpertNewsBean.class);
                    // If the parse gives no list, the previous items stay, so a failed reload
                    // keeps showing the old rows.
                    if (list != null)
                        adapter.setItems(list);
                }
                // The hint follows what the adapter holds after the update. For example, if
                // deleting the only report makes the reload return an empty list, the count
                // becomes 0 and the image and text below appear.
                if (adapter.getItemCount() > 0)
                    tvHint.setVisibility(View.GONE);
                else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_xgbd, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 20.0F));
                    tvHint.setText("您还没有添加相关报道哦");
                }
            }
        });
    }

    /**
     * 删除
     */
    private void deleteItem(int id) {
        showProgress();
        AppApi.deleteNews(id, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // On success the progress stays open and loadList(false) reuses it, so one spinner
                // covers both the delete and the reload. On failure it is closed here instead.
                if (response.isSuccess()) {
                    loadList(false);
                } else
                    dismissProgress();
                ToastUtils.show(response.getMessage());
            }
        });
    }

    @Override
    public void onButtonClick(View view, int position) {
        // The row is looked up from the tapped position before the switch, so both buttons act on
        // the same item.
        final ExpertNewsBean item = adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivDel: // 删除
                deleteItem(item.getId());
                break;
            case R.id.ivEdit: // 编辑
                Intent intent = new Intent();
                // The item's id, URL and index go to the editor under key_a, key_b and key_c.
                intent.putExtra("key_a", item.getId());
                intent.putExtra("key_b", item.getNewURL());
                intent.putExtra("key_c", item.getIndex());
                openForResultWithIntentCode(ExpertNewsEditActivity.class, intent, 10000);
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
        // Other request codes and cancelled edits leave the list as it is.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                loadList(true);
            }
        }
    }
}
