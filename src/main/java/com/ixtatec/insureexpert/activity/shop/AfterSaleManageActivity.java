/*
 * Shows the user's after-sale requests as a paged list, with pull-to-refresh and load-more.
 * initView wires the adapter and this activity as the loading listener, then calls refresh(), so
 * the first page arrives through onRefresh. onRefresh and onLoadMore share currentPage, totalSize
 * and haveNextPage: refresh resets to page 1, and load-more asks for the next page only while
 * haveNextPage is true. Item buttons either open AfterSaleActivity for a result, which reloads the
 * list on RESULT_OK, or call backSaleService and mark the item in place.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.GoodsOrderAfterSaleAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.AfterSalePage;
import com.ixtatec.insureexpert.model.been.shop.AfterSale;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

public class AfterSaleManageActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so these are null until then.
     */
    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    GoodsOrderAfterSaleAdapter afterSaleAdapter;
    /**
     * Last page number whose list was actually received; onLoadMore requests currentPage + 1.
     */
    int currentPage = 1;
    /**
     * Set only by onRefresh; onLoadMore reuses this value when deciding whether another page
     * exists.
     */
    int totalSize = 0;
    /**
     * Gates onLoadMore; starts false, so load-more does nothing until a refresh has set it.
     */
    boolean haveNextPage = false;

    LinearLayoutManager layoutManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        // Must follow setContentView so the views exist, and precede initView, which uses
        // recyclerView.
        ButterKnife.bind(this);
        setTitleText("售后管理");
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1. The list and currentPage are replaced whenever that
        // page returns a list, even an empty one.
        AppApi.saleServiceList(1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Called before any check so the refresh indicator stops on failed or unparsable
                // responses too.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    AfterSalePage afterSalePage = Json.parseObject(response.getData(), AfterSalePage.class);
                    if (afterSalePage != null) {
                        totalSize = afterSalePage.getTotalSize();
                        List<AfterSale> afterSaleList = afterSalePage.getList();
                        if (afterSaleList != null) {
                            currentPage = 1;
                            afterSaleAdapter.setItems(afterSaleList);
                            // The page model decides from the server total and the items now
                            // shown, e.g. totalSize 25 with 10 items loaded.
                            haveNextPage = afterSalePage.isHaveNextPage(totalSize, afterSaleAdapter.getItemCount());
                        }
                    }
                }
                // Runs on failure as well, so a failed refresh keeps the old items and only shows
                // the empty hint if there were none.
                if (afterSaleAdapter.getItemCount() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_wush, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dpToPx(getApplicationContext(), 20.0F));
                    tvHint.setText("暂无售后申请哦");
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        // When no next page is known, the loading indicator is stopped without a request.
        if (haveNextPage) {
            AppApi.saleServiceList(currentPage + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        AfterSalePage afterSalePage = Json.parseObject(response.getData(), AfterSalePage.class);
                        if (afterSalePage != null) {
                            List<AfterSale> afterSaleList = afterSalePage.getList();
                            if (afterSaleList != null) {
                                // The page advances only when a list arrives, so after a failure
                                // the next load-more asks for the same page again; e.g.
                                // currentPage 2 requests 3 and becomes 3 on success.
                                currentPage = currentPage + 1;
                                afterSaleAdapter.appendData(afterSaleList);
                                haveNextPage = afterSalePage.isHaveNextPage(totalSize, afterSaleAdapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            recyclerView.setAfterFinish();
        }
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        afterSaleAdapter = new GoodsOrderAfterSaleAdapter(this, this);
        recyclerView.setAdapter(afterSaleAdapter);
        // The listener must be set before refresh() below, because that call reaches onRefresh
        // through it.
        recyclerView.setLoadingListener(this);

        recyclerView.refresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions without an item give null and the click is ignored.
        final AfterSale afterSale = afterSaleAdapter.getItem(position);
        if (afterSale == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnEdit:
                Intent intent = new Intent();
                // The item goes to AfterSaleActivity under "key_a"; its result is handled in
                // onActivityResult.
                intent.putExtra("key_a", afterSale);
                openForResultWithIntent(AfterSaleActivity.class, intent);
                break;
            case R.id.btnCancel:
                //撤回
                showProgress();
                // The withdrawal result updates the clicked item object and redraws, instead of
                // reloading the list, so scroll position and loaded pages are kept.
                AppApi.backSaleService(afterSale.getServiceId(), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        dismissProgress();
                        if (response.isSuccess()) {
                            afterSale.setStatus(2);
                            afterSale.setStatusDesc("已撤销");
                            afterSaleAdapter.notifyDataSetChanged();
                        }
                        // The server message is shown whether or not the call succeeded.
                        ToastUtils.show(response.getMessage());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any activity started for a result that returns
        // RESULT_OK reloads the list from page 1.
        switch (resultCode) {
            case RESULT_OK:
                recyclerView.refresh();
                break;
            default:
                break;
        }
    }
}
