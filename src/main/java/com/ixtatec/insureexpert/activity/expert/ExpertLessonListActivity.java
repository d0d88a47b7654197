/*
 * Lists the expert's courses a page at a time, with pull-to-refresh and load-more. initView
 * installs a linear layout, the adapter and a loading listener whose two callbacks both call
 * loadData. initData then reads the expert id and starts a refresh. loadData keeps pageIndex,
 * hasNextPage and totalSize between calls, and requests page 1 on refresh and the following page
 * on load-more.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertLessonAdapter;
import com.ixtatec.insureexpert.model.been.ExpertPartakesBean;
import com.ixtatec.insureexpert.model.been.ExpertPartakesPage;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertLessonListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XXRecyclerView   recyclerView;
    @BindView(R.id.tv_hint)
    TextView         tvHint;

    private ExpertLessonAdapter adapter;
    private int totalSize;
    /**
     * -1 until initData reads the "key_a" extra. A missing extra is sent to the server as -1.
     */
    private int expertId = -1;
    /**
     * The last page whose items reached the adapter. Only a non-empty load-more response advances
     * it.
     */
    private int pageIndex  = 1;
    /**
     * Decides whether load-more requests anything. It is false before the first refresh.
     */
    boolean hasNextPage = false;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        ButterKnife.bind(this);
        setTitleText("精品课程");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExpertLessonAdapter(ExpertLessonListActivity.this);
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
        expertId = getIntent().getIntExtra("key_a", -1);
        recyclerView.refresh();
    }

    private void loadData(final boolean refresh) {
        // Example: with pageIndex 3 and hasNextPage true, load-more asks for page 4. A refresh
        // always asks for page 1.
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

        // The expert id goes first here, 2 is the second argument, and the page number is last.
        AppApi.cardCourseList(expertId,2, loadPageIndex, new ResponseCallback() {
            @Override public void onResponse(ApiResponse response) {
                // Ends the refresh or load-more state before any parsing, so a failed request
                // still stops the indicator.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    ExpertPartakesPage page = Json.parseObject(response.getData(), ExpertPartakesPage.class);
                    if (page != null) {
                        List<ExpertPartakesBean> list = page.getList();
                        // An empty or missing list leaves the adapter and paging untouched, on
                        // refresh as well as on load-more.
                        if (list != null && list.size() > 0) {
                            if (refresh) {
                                totalSize = page.getTotalSize();
                                pageIndex = 1;
                                adapter.setItems(list);
                                // Uses the count after setItems, so the total is compared with
                                // exactly the rows the adapter now holds.
                                hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            } else {
                                // Incremented only after a non-empty page arrives, which keeps
                                // pageIndex equal to the last page appended.
                                pageIndex ++ ;
                                adapter.appendLessons(list);
                                hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
                // Hint visibility depends only on the adapter count, not on whether the request
                // succeeded.
                if(adapter.getItemCount() > 0){
                    tvHint.setVisibility(View.GONE);
                }else{
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
