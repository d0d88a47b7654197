/*
 * Lists the expert team cover entries for editing in a single-column grid, where the user can add,
 * edit or delete entries. onCreate binds the views, then initView sets up the adapter, and
 * initData reads the id extra and loads the list from the server. Adding and editing both open
 * ExpertTeamCoverEditActivity with one request code, and a successful return reloads the list.
 * Deleting calls the server and reloads on success. Whenever a load leaves the list empty, a hint
 * with an image and text is shown instead.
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
import com.ixtatec.insureexpert.adapter.ExpertTeamCoverAdapter;
import com.ixtatec.insureexpert.model.been.ExpertTeamCoverBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 专家团队风采
 */
public class ExpertTeamCoverListEditActivity
        extends BaseActivity
        implements ExpertTeamCoverAdapter.ItemButtonListener {

    @BindView(R.id.recyclerView) AutofitRecyclerView list;
    @BindView(R.id.tv_hint) TextView tvHint;//无团队风采的提示
    @BindView(R.id.layout) RelativeLayout layout;
    private ExpertTeamCoverAdapter adapter;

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
        setTitleText("团队风采编辑");
        rightView.setText("添加");
        layout.setBackgroundResource(R.color.bg_b);
        // The cast assumes the recycler view was given the app's own GridLayoutManager; a span
        // count of 1 turns the grid into a single column.
        GridLayoutManager layoutManager = (GridLayoutManager) list.getLayoutManager();
        layoutManager.setSpanCount(1);
        // The activity is passed twice, as context and as the ItemButtonListener that receives the
        // edit and delete taps.
        adapter = new ExpertTeamCoverAdapter(this, this);
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Request code 10000 is shared with the edit path in onButtonClick.
                // onActivityResult reloads the list only for this code with RESULT_OK.
                openForResultWithIntentCode(ExpertTeamCoverEditActivity.class, new Intent(), 10000);
                break;
        }
    }

    /**
     * Holds the int extra under key_a, or -1 when it is absent, and is sent unchanged with every
     * getCover request.
     */
    private int coverId = -1;

    @Override
    protected void initData() {
        coverId = getIntent().getIntExtra("key_a", -1);
        loadCovers(true);
    }

    /**
     * progress chooses whether a spinner is shown, but the callback always dismisses one, so
     * deleteCover can leave its own spinner up and let this load close it.
     */
    private void loadCovers(boolean progress) {
        if (progress) {
            showProgress();
        }
        AppApi.getCover(coverId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // On a failed response the adapter keeps its previous items, so the hint below
                // reflects the old list.
                if (response.isSuccess()) {
                    List<ExpertTeamCoverBean> listData = Json.parseArray(response.getData(), ExpertTeamCoverBean.class);
                    adapter.setItems(listData);
                }
                // Example: a successful empty array gives a count of 0, so the hint is shown with
                // the image above its text and 20 dp of padding converted to pixels.
                if (adapter.getItemCount() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_tdfc, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dpToPx(getApplicationContext(), 20.0F));
                    tvHint.setText("您还没有添加团队风采哦");
                }
            }
        });
    }

    private void deleteCover(int coverTeamId) {
        showProgress();
        AppApi.deleteCover(coverTeamId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // On success, the spinner from this method stays visible until the reload
                // finishes; on failure it is dismissed here. The server message is toasted in both
                // cases.
                if (response.isSuccess()) {
                    loadCovers(false);
                } else {
                    dismissProgress();
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    @Override
    public void onButtonClick(View v, int position) {
        // The bean is read first because both branches need it: edit passes the whole bean as the
        // key_a extra, and delete sends only its id.
        ExpertTeamCoverBean coverBean = adapter.getItem(position);
        switch (v.getId()) {
            case R.id.ivEdit:
                Intent intent = new Intent();
                intent.putExtra("key_a", coverBean);
                openForResultWithIntentCode(ExpertTeamCoverEditActivity.class, intent, 10000);
                break;
            case R.id.ivDel:
                deleteCover(coverBean.getId());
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
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            loadCovers(true);
        }

    }
}
