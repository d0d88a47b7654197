/*
 * Lists the custom-made goods home data in a single-column grid and opens a detail screen when a
 * goods row is tapped. onCreate sets the layout and then calls initView, which creates the adapter
 * with this activity as both context and item listener, and after it initData. initData takes the
 * title from the "key_a" extra and fetches the home data, which goes to the adapter only once it
 * parses. A tapped Goods is passed whole under "key_a", which CustomGoodsInfoActivity reads as a
 * Serializable.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.CustomMadeGoodsAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.CustomMadeGoodsHome;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 定制商品
 *
 */
public class CustomMadeGoodsActivity extends BaseActivity implements RecycleViewItemListener{
    private AutofitRecyclerView recyclerView;
    private CustomMadeGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_recyclerview);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (AutofitRecyclerView) findViewById(R.id.recyclerView);
        adapter = new CustomMadeGoodsAdapter(this, this);
        // The cast depends on the layout's AutofitRecyclerView already holding this project's
        // GridLayoutManager, and a span count of 1 makes the grid show one column.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("key_a");
        setTitleText(title);

        // The progress is dismissed on every response, and a failed or unparsable result leaves
        // the adapter with no data.
        showProgress();
        AppApi.customHome(new ResponseCallback() {

            @Override
            public void onResponse(ApiResponse result) {
                dismissProgress();

                if (result.isSuccess()) {
                    CustomMadeGoodsHome home = Json.parseObject(result.getData(), CustomMadeGoodsHome.class);
                    if(home != null){
                        adapter.setHomeData(home);
                    }
                }
            }
        });

    }

    /**
     * Only clicks that carry a view are handled, so this overload and the long-click handler do
     * nothing, and returning false leaves long clicks unconsumed.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows that are not Goods are ignored, so only goods items open the detail screen.
        Object data = adapter.getItemAt(position);
        switch (view.getId()) {
            case R.id.itemLayout: {
                if (data instanceof Goods) {
                    Goods product = (Goods) data;
                    Intent intent = new Intent();
                    intent.putExtra("key_a", product);
                    openActivityWithIntent(CustomGoodsInfoActivity.class, intent);
                }
                break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
