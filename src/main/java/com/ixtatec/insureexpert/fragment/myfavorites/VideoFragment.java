/*
 * Lists collection entries in a two-column grid and opens the tapped one in LessonDetailActivity.
 * It reuses ArticleAdapter and ArticleBeenPage from the article list, and differs in the second
 * argument to AppApi.followCollectionList, the column count and the extra true passed to the
 * adapter. onCreateView must run first because it creates recyclerView and adapter; onStart then
 * starts a refresh, and the list calls onRefresh and onLoadMore, which share totalSize and
 * haveNextPage. A refresh replaces the rows, while a load-more appends rows only while
 * haveNextPage is true.
 */
package com.ixtatec.insureexpert.fragment.myfavorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.LessonDetailActivity;
import com.ixtatec.insureexpert.adapter.ArticleAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class VideoFragment extends BaseFragment implements
View.OnClickListener, RecycleViewItemListener,
        XRecyclerView.LoadingListener
{

    private XXRecyclerView recyclerView = null;
    private ArticleAdapter adapter = null;

    int totalSize = 0;
    /**
     * Stays false until a refresh succeeds with a non-null list, so onLoadMore sends no request
     * before the first page arrives.
     */
    boolean haveNextPage = false;

    @Override
    public void onRefresh() {
        // First page: the last argument is 0, where onLoadMore passes the id of the last loaded
        // item instead.
        AppApi.followCollectionList(1, 6, 0, 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Called before the success check, so the refresh state ends even when the request
                // fails or the data does not parse.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                    if(page!=null){
                        totalSize = page.getTotalSize();
                        List<ArticleBeen> articleBeens = page.getDataList();
                        if(articleBeens!=null){
                            // Only this page's size counts here, because setItems drops the rows
                            // loaded before.
                            haveNextPage = page.isHaveNextPage(totalSize, articleBeens.size());
                            adapter.setItems(articleBeens);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onLoadMore() {
        if(haveNextPage){
            // Same query as onRefresh except the last argument, which is anchored on the adapter's
            // last loaded item.
            AppApi.followCollectionList(1, 6, 0, adapter.getLastArticleId(), new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            recyclerView.setAfterFinish();
                            if (response.isSuccess()) {
                                ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                                if (page != null) {
                                    totalSize = page.getTotalSize();
                                    List<ArticleBeen> articleBeens = page.getDataList();
                                    if (articleBeens != null) {
                                        adapter.appendItems(articleBeens);
                                        // Evaluated after appendItems, so the count passed is the
                                        // cumulative row total, not only the new page.
                                        haveNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                                    }
                                }
                            }
                        }
                    });
        }else{
            // No request goes out, but the list still gets its finish call for this load-more.
            recyclerView.setAfterFinish();
        }
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.xxrecyclerview, container, false);
        recyclerView = (XXRecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.color.white);
        // Two columns per row, unlike the single-column article and everyday-listen lists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Unlike the article list, the adapter is built with an extra true argument; this fragment
        // is passed as the listener, so taps arrive in onItemClick.
        adapter = new ArticleAdapter(getContext(), true, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the foreground reloads the first page and
        // replaces rows loaded by scrolling.
        recyclerView.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(int position) {}


    @Override
    public void onItemClick(View v , int position){
        Object object = adapter.getItem(position);
        // The instanceof test skips any entry that is not an ArticleBeen, null included.
        if(object instanceof ArticleBeen){
            ArticleBeen articleBeen = (ArticleBeen) object;
            if(articleBeen!=null){
                Intent intent = new Intent();
                // LessonDetailActivity gets the target id, favourite status, title and cover
                // picture under keys key_a to key_d.
                intent.putExtra("key_a",articleBeen.getTargetid());
                intent.putExtra("key_b",articleBeen.getCollect_status());
                intent.putExtra("key_c",articleBeen.getTitle());
                intent.putExtra("key_d",articleBeen.getCover_pic());
                openActivityWithIntent(LessonDetailActivity.class,intent);
            }
        }
    }
    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
