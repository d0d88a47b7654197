/*
 * Lists the honors of the expert whose id arrives under "key_a", and lets the user add, edit or
 * delete them. ExpertHonorAdapter shows the list and reports row taps through onItemAction. Add
 * and edit open ExpertHonorEditActivity with request code 10000, and a RESULT_OK on that code
 * reloads the list. Deletes run directly on this screen, then reload through the dialog that is
 * already open instead of opening a second one.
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
import com.ixtatec.insureexpert.adapter.ExpertHonorAdapter;
import com.ixtatec.insureexpert.model.been.ExpertHonorBean;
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
 * 所获荣誉编辑
 */
public class ExpertHonorListEditActivity extends BaseActivity implements ExpertHonorAdapter.ItemActionListener {


    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.recyclerView)
    AutofitRecyclerView list;
    private ExpertHonorAdapter adapter;
    /**
     * Stays -1 when the extra is missing, and is passed as-is to honorByUser.
     */
    private int expertId = -1;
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
        setTitleText("所获荣誉编辑");
        rightView.setText("添加");
        layout.setBackgroundResource(R.color.bg_b);
        GridLayoutManager glm = (GridLayoutManager)list.getLayoutManager();
        // One span turns the grid into a single-column list.
        glm.setSpanCount(1);
        adapter = new ExpertHonorAdapter(this,this);
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                // The empty intent carries no bean, which puts the edit screen into add mode.
                openForResultWithIntentCode(ExpertHonorEditActivity.class, new Intent(), 10000);
                break;
        }
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        expertId = intent.getIntExtra("key_a", -1);
        loadHonors(true);
    }
    /**
     * show only decides whether a dialog is opened, and the callback always dismisses one. This
     * lets deleteHonor pass false and rely on the dialog it already opened.
     */
    private void loadHonors(boolean show){
        if(show){
            showProgress();
        }
        AppApi.honorByUser( expertId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    List<ExpertHonorBean> been = Json.parseArray(response.getData(), ExpertHonorBean.class);
                    adapter.setItems(been);
                }
                // The empty-state hint depends on the adapter's count, not on the response. A
                // failed reload keeps the previous items, and the hint stays hidden if there were
                // any.
                if (adapter.getItemCount() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    //没有数据
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_ry, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(), 20.0f));
                    tvHint.setText("您还没有添加个人荣誉哦");
                }
            }
        });
    }
    /**
     * On success the dialog stays open and loadHonors(false) dismisses it when the list returns.
     * On failure it is dismissed here.
     */
    private void deleteHonor(int honorId){
        showProgress();
        AppApi.deleteHonor( honorId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    // 刷新
                    loadHonors(false);
                }else{
                    dismissProgress();
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    @Override
    public void onItemAction(View v, int position) {
        ExpertHonorBean bean = adapter.getItem(position);
        switch ( v.getId()) {
            case R.id.ivDel:
                deleteHonor(bean.getId());
                break;
            // Passes the whole bean under "key_a", which puts the edit screen into edit-and-delete
            // mode.
            case R.id.ivEdit:
                Intent intent = new Intent();
                intent.putExtra("key_a", bean);
                openForResultWithIntentCode(ExpertHonorEditActivity.class, intent, 10000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only request code 10000 with RESULT_OK reloads, so a cancelled or back-pressed edit
        // leaves the list as it is.
        if(requestCode == 10000 && resultCode==RESULT_OK){
            loadHonors(true);
        }
    }
}
