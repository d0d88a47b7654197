/*
 * Shows a paged list of comments for one goods item. initView reads the goods id, a rating text
 * and a comment count from the starting intent's "key_a", "key_b" and "key_c" extras. It shows the
 * two values, sets up the list and calls refresh. onRefresh replaces the list with page 1, and
 * onLoadMore appends later pages while hasNextPage allows. The layout manager's scrolling is
 * turned off while items are replaced or appended and on again afterwards.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.GoodsCommonAdapter;
import com.ixtatec.insureexpert.model.GoodsCommentPage;
import com.ixtatec.insureexpert.model.been.shop.GoodsComment;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 商品评论列表
 */

public class GoodsCommentActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;

    @BindView(R.id.tv_hpd)
    TextView tvHpd;

    @BindView(R.id.tv_pl)
    TextView tvPl;

    /**
     * Page last requested. onLoadMore raises it before sending and lowers it again if the request
     * fails.
     */
    int pageNo = 1;
    /**
     * Set only by a successful refresh, and reused by every load-more check.
     */
    int totalSize = 0;
    boolean hasNextPage = false;
    int goodsId = 0;
    LinearLayoutManager layoutManager = null;
    GoodsCommonAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        ButterKnife.bind(this);
        setTitleText("商品评论");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        goodsId = intent.getIntExtra("key_a", 0);
        String hpd = intent.getStringExtra("key_b");
        int pl = intent.getIntExtra("key_c",0);

        // Concatenating with "" turns a missing "key_b" extra into the text "null".
        tvHpd.setText(hpd+"");
        tvPl.setText(pl+"条评论");

        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new GoodsCommonAdapter(this);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLoadingListener(this);
        // Starts the first load through onRefresh, which is why initData stays empty.
        recyclerView.refresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        AppApi.commentList(5, goodsId, pageNo, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    GoodsCommentPage dataPage = Json.parseObject(response.getData(), GoodsCommentPage.class);
                    if (dataPage != null) {
                        totalSize = dataPage.getTotalSize();
                        List<GoodsComment> list = dataPage.getDataList();
                        if (list != null && layoutManager != null) {
                            layoutManager.setScrollEnabled(false);
                            commentAdapter.setItems(list);
                            // Computed from page 1's size alone, since setItems has just replaced
                            // the whole list.
                            hasNextPage = dataPage.isHaveNextPage(totalSize, list.size());
                            layoutManager.setScrollEnabled(true);
                        }
                    }
                } else {
                    // A failed refresh clears the list.
                    commentAdapter.setItems(null);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // Raised before the request so the callback sees the new page. The failure branch
            // lowers it so the next load-more retries that page. A successful response with no
            // usable data keeps it raised.
            pageNo++;
            layoutManager.setScrollEnabled(false);
            AppApi.commentList(5, goodsId, pageNo, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        GoodsCommentPage dataPage = Json.parseObject(response.getData(), GoodsCommentPage.class);
                        if (dataPage != null) {
                            List<GoodsComment> list = dataPage.getDataList();
                            if (list != null) {
                                commentAdapter.appendData(list);
                                hasNextPage = dataPage.isHaveNextPage(totalSize, commentAdapter.getItemCount() - 1);
                            }
                        }
                    } else {
                        pageNo--;
                    }
                    // Re-enabled on every path through the callback, after both success and
                    // failure.
                    layoutManager.setScrollEnabled(true);
                }
            });
        } else {
            recyclerView.setAfterFinish();
        }
    }
}
