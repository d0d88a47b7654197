/*
 * Shows a paged list of lessons for the lesson type id passed under key_a, using the id of the
 * last item received as the cursor for the next page. Pull-to-refresh and load-more both go
 * through loadLessons, which either replaces or appends the adapter's items.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertDetailAdapter;
import com.ixtatec.insureexpert.model.PartakesBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class LessonListActivity extends BaseActivity {

    private ExpertDetailAdapter adapter;
    private XXRecyclerView recyclerView;
    private int lessonTypeId = -1;
    /**
     * Cursor for the next page; 0 means start from the top.
     */
    private int lastId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
        setTitleText("课程列表");
        initView();
        initData();
    }

    @Override
    protected void initView() {

        recyclerView = (XXRecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpertDetailAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadLessons(true);
            }

            @Override
            public void onLoadMore() {
                loadLessons(false);
            }
        });
    }

    @Override
    protected void initData() {
        lessonTypeId = getIntent().getIntExtra("key_a",-1);
        // Nothing is loaded directly here; the first page comes through the list's refresh and the
        // onRefresh listener.
        recyclerView.refresh();

    }
    private void loadLessons(final boolean isRefresh){
        if(isRefresh)
            recyclerView.reSetPage();
        // A refresh always asks from cursor 0, while load-more sends the last item's id, e.g. if
        // the previous page ended with id 57 the next request passes 57.
        AppApi.listExpertPartake(lessonTypeId, isRefresh ? 0 : lastId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    List<PartakesBeen> articles = Json.parseArray(response.getDataList(), PartakesBeen.class);
                    if (isRefresh)
                        adapter.setPartakes(articles);
                    else
                        adapter.addPartakes(articles);
                    if (isRefresh)
                        lastId = 0;
                    // An empty or null page leaves lastId unchanged, so another load-more repeats
                    // the same cursor.
                    if (articles != null && !articles.isEmpty())
                        lastId = articles.get(articles.size() - 1).getId();
                    recyclerView.setAfterSuccess();
                }
                // setAfterSuccess runs only on a successful reply, but setAfterFinish runs after
                // every reply, failed ones included.
                recyclerView.setAfterFinish();
            }
        });
    }
}
