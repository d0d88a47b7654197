/*
 * Lets the user pick an insurance company from a three-column grid loaded by AppApi.insCompany.
 * The "key_a" extra sets selectMode. When selectMode is true, the picked company is also saved
 * with PreferenceUtils. In either mode it is returned to the caller under "key_a" with RESULT_OK,
 * and the activity finishes. Loading happens once: refresh only fetches while the adapter is
 * empty, and load-more just stops its indicator.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.CompanyAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Company;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

public class CompanyListActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    private XXRecyclerView recyclerView;
    private CompanyAdapter adapter;

    /**
     * Default true applies when the starter passes no "key_a" extra.
     */
    private boolean selectMode = true; //默认保存选中的公司

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the layout is set so initView and clicks see the caller's mode.
        selectMode = getIntent().getBooleanExtra("key_a", true);

        setContentView(R.layout.activity_company_list);
        setTitleText("公司列表");

        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);

        adapter = new CompanyAdapter(this, this);
        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 10dp converted to pixels; each item gets 10dp below and 5dp on each side, so
                // neighbouring items sit 10dp apart.
                int space = ScreenUtils.dpToPx(getApplicationContext(), 10.0F);
                outRect.bottom = space;
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        });
    }

    @Override
    protected void initData() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Once companies are shown, pulling to refresh only stops the indicator and does not fetch
        // again.
        if (adapter.getItemCount() > 0) {
            recyclerView.setAfterFinish();
        } else {
            AppApi.insCompany(new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Stops the indicator before parsing, so failures also end the refresh.
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        List<Company> companyList = Json.parseArray(response.getData(), Company.class);
                        if (companyList != null) {
                            adapter.setItems(companyList);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        // The company list comes in one call, so there is nothing more to load.
        recyclerView.setAfterFinish();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View v, int position) {

        // Only clicks on the item's root layout pick a company; other views in the item are
        // ignored.
        if (v.getId() == R.id.itemLayout) {
            final Company company = adapter.getItem(position);

            if (selectMode) {
                PreferenceUtils.saveCompany(company);
            }

            // The company goes back to the caller under "key_a", the same key used for the mode
            // flag on the way in.
            Intent intent = new Intent();
            intent.putExtra("key_a", company);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
