/*
 * Shows the expert's news reports as a paged two-column grid with pull-to-refresh and load-more.
 * initView stores the screen width, which the item decoration uses for spacing, then sets up the
 * adapter and loading listener. initData reads the expert id and starts a refresh. loadData
 * requests page 1 on refresh or the following page on load-more, and a refresh with no items
 * empties the grid. pageIndex, hasNextPage and totalSize carry paging state between calls.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertNewsAdapter;
import com.ixtatec.insureexpert.model.been.ExpertNewsBean;
import com.ixtatec.insureexpert.model.been.ExpertNewsPage;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertNewsListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XXRecyclerView   recyclerView;
    @BindView(R.id.tv_hint)
    TextView         tvHint;

    private ExpertNewsAdapter adapter;
    private int totalSize;
    private int expertId = -1;
    /**
     * Set in initView before the decoration is added, so getItemOffsets never sees the -1 default.
     */
    private float screenWidth = -1;
    private int pageIndex  = 1;
    boolean hasNextPage = false;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        ButterKnife.bind(this);
        setTitleText("相关报道");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        screenWidth = ScreenUtils.getWidth(this.getApplicationContext());
        GridLayoutManager layoutManager = new GridLayoutManager(this,2,
                1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example with screenWidth 750: 82 * 750 / 750 / 3 is about 27.3, which the cast
                // turns into 27.
                int itemSpace = (int) (82 * screenWidth / 750 / 3);
                // Position parity picks the column: even positions are column 0 and odd positions
                // are column 1.
                int column = parent.getChildAdapterPosition(view) % 2;
                // With itemSpace 27, column 0 gets left 13 and right 27, and column 1 gets left 27
                // and right 14, because integer division rounds down. Every item gets bottom 27.
                outRect.left = itemSpace * (column + 1) / 2;
                outRect.right = itemSpace - itemSpace * column / 2;
                outRect.bottom = itemSpace;
            }
        });
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not re-measure the list.
        recyclerView.setHasFixedSize(true);
        adapter = new ExpertNewsAdapter(ExpertNewsListActivity.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
                loadData(true);
            }

            @Override public void onLoadMore() {
                loadData(false);
            }
        });
    }


    @Override
    protected void initData() {
        // Left at -1 if the "key_a" extra is missing, and sent to the server that way.
        expertId = getIntent().getIntExtra("key_a", -1);
        recyclerView.refresh();
    }

    private void loadData(final boolean refresh) {
        // Example: after a refresh pageIndex is 1, so load-more asks for page 2. With hasNextPage
        // false, it only ends the loading state.
        int loadPageIndex = pageIndex;
        if (refresh) {
            loadPageIndex = 1;
        } else {
            if (hasNextPage) {
                loadPageIndex = pageIndex + 1;
            } else {
                recyclerView.setAfterFinish();
                return;
            }
        }

        AppApi.cardNews(expertId,1, loadPageIndex, new ResponseCallback() {
            @Override public void onResponse(ApiResponse response) {
                // Ends loading first, so the indicator also stops on a failed request or a null
                // page.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    ExpertNewsPage page = Json.parseObject(response.getData(), ExpertNewsPage.class);
                    if (page != null) {
                        List<ExpertNewsBean> list = page.getList();
                        // An empty or missing list on load-more leaves adapter and paging state as
                        // they were; on refresh it clears the list.
                        if (refresh && list == null) {
                            list = new ArrayList<ExpertNewsBean>();
                        }
                        if (list != null && (refresh || list.size() > 0)) {
                            if (refresh) {
                                totalSize = page.getTotalSize();
                                pageIndex = 1;
                                adapter.setItems(list);
                                // Compares the server total with the adapter count after the items
                                // were replaced.
                                hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            } else {
                                // Only reached with a non-empty list, so pageIndex tracks the last
                                // page actually appended.
                                pageIndex ++ ;
                                adapter.appendNews(list);
                                hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
                // The hint shows whenever the grid has no items after a response, whether or not
                // the request succeeded.
                if(adapter.getItemCount() > 0){
                    tvHint.setVisibility(View.GONE);
                }else{
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
