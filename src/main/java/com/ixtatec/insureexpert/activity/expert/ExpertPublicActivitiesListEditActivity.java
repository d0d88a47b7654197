/*
 * Lists one expert's public activities and lets the user add, edit or delete them. initView sets
 * up a one-column list with an "添加" action, and initData reads the expert id and calls loadList.
 * loadList fetches the entries of type 2 and fills the adapter or shows an empty-state hint. Row
 * button taps reach onButtonClick, which deletes through deleteItem or opens
 * ExpertPublicActivitiesEditActivity with the item's data. That editor, started with request code
 * 10000, returns RESULT_OK after a successful save or delete, and onActivityResult then reloads
 * the list.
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
 * 专家公益活动管理
 */
public class ExpertPublicActivitiesListEditActivity extends BaseActivity implements ExpertNewsEditAdapter.ItemButtonListener {
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.recyclerView)
    AutofitRecyclerView list;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private ExpertNewsEditAdapter adapter;

    /**
     * -1 means unset. The first loadList call replaces any value of 0 or less with
     * UserManager.getUserId(), and later reloads keep it.
     */
    private int expertId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_recyclerview);
        // Must run before initView, which uses the bound layout and list.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("公益活动编辑");
        rightView.setText("添加");
        layout.setBackgroundResource(R.color.bg_b);
        GridLayoutManager lm = (GridLayoutManager) list.getLayoutManager();
        // One span turns the grid into a single column of entries.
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
                // No extras are sent, so the editor reads activityId as 0 and opens in add mode
                // with a blank right label.
                openForResultWithIntentCode(ExpertPublicActivitiesEditActivity.class, intent, 10000);
                break;
        }
    }

    @Override
    protected void initData() {
        // Without the extra this is -1, and loadList falls back to the current user's id.
        expertId = getIntent().getIntExtra("key_a", -1);

        loadList(true);
    }

    /**
     * 加载公益活动列表数据
     */
    private void loadList(boolean showProgress) {
        if (showProgress)
            showProgress();
        if (expertId <= 0) {
            expertId = UserManager.getUserId();
        }
        // Type 2 matches the index that ExpertPublicActivitiesEditActivity saves with, so entries
        // added there show up here.
        AppApi.cardNews(expertId, 2, 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Always dismissed here, including the progress that deleteItem opened before
                // calling loadList(false).
                dismissProgress();
                if (response.isSuccess()) {
                    List<ExpertNewsBean> list = Json.parseArray(response.getData(), ExpertNewsBean.class);
                    // When no list is parsed, the adapter keeps its old items.
                    if (list != null) {
                        adapter.setItems(list);
                    }
                }
                // The hint is decided from the adapter after the update. For example, if a reload
                // after deleting the last entry returns an empty list, the count is 0 and the
                // activity image and text are shown.
                if (adapter.getItemCount() > 0)
                    tvHint.setVisibility(View.GONE);
                else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_gyhd, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 20.0F));
                    tvHint.setText("您还没有添加公益活动哦");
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
                // On success the progress is not closed yet, because loadList(false) dismisses it
                // when the reload ends. One spinner therefore spans both requests, and it is
                // closed here only on failure.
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
        // The entry is fetched once from the tapped position and used by both branches.
        final ExpertNewsBean item = adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivDel: // 删除
                deleteItem(item.getId());
                break;
            case R.id.ivEdit: // 编辑
                Intent intent = new Intent();
                // key_a becomes the editor's activityId, which is non-zero for an existing entry
                // and so selects edit mode. key_b fills the URL field, and key_c is read there as
                // the title.
                intent.putExtra("key_a", item.getId());
                intent.putExtra("key_b", item.getNewURL());
                intent.putExtra("key_c", item.getIndex());
                openForResultWithIntentCode(ExpertPublicActivitiesEditActivity.class, intent, 10000);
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
        // Because the editor sets RESULT_OK only after a successful save or delete, backing out of
        // it does not trigger a reload.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                loadList(true);
            }
        }
    }
}
