/*
 * Lists collection entries of the article kind in a single-column recycler view, fetched page by
 * page through AppApi.followCollectionList. onCreateView builds the list and adapter and makes
 * this fragment the list's loading listener, onStart starts a refresh, and the list then calls
 * back into onRefresh and onLoadMore. Those two share totalSize and haveNextPage: a refresh
 * replaces the adapter's items and resets both fields, while a load-more appends items only while
 * haveNextPage is true. Tapping a row opens ArticleInfoActivity with that item's details.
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
import com.ixtatec.insureexpert.activity.ArticleInfoActivity;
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

public class ArticleFragment extends BaseFragment implements
        View.OnClickListener, RecycleViewItemListener,
        XRecyclerView.LoadingListener {
    private XXRecyclerView recyclerView = null;
    private ArticleAdapter adapter = null;

    /**
     * Total count reported by the most recent successful page, passed straight into
     * isHaveNextPage.
     */
    int totalSize = 0;
    /**
     * Gate for onLoadMore; it stays false until a refresh succeeds with a non-null list, so
     * reaching the list end before the first load sends no request.
     */
    boolean haveNextPage = false;

    @Override
    public void onRefresh() {
        // First page: the last argument is 0, where onLoadMore passes the id of the last loaded
        // article instead.
        AppApi.followCollectionList(1, 5, 0, 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Ends the refresh state before checking success, so a failed request or
                // unparseable data still stops the indicator.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                    if(page!=null){
                        totalSize = page.getTotalSize();
                        List<ArticleBeen> articleBeens = page.getDataList();
                        if(articleBeens!=null){
                            // Only this page's size is counted here, because setItems discards any
                            // rows loaded earlier.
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
        if (haveNextPage) {
            // Same query as onRefresh except the last argument, which is anchored on the adapter's
            // last loaded article, so at least one successful refresh must come first; the
            // haveNextPage guard ensures that.
            AppApi.followCollectionList(1, 5, 0, adapter.getLastArticleId(), new ResponseCallback() {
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
                                // cumulative number of rows now shown, not just this page's.
                                haveNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            // No request is sent, but the list still gets its finish call so every load-more is
            // answered.
            recyclerView.setAfterFinish();
        }
    }

    public static ArticleFragment newInstance() {
        return new ArticleFragment();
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
        // recyclerView and adapter are first assigned here and both paging callbacks dereference
        // them, so no refresh may start before this method has run.
        View v = inflater.inflate(R.layout.xxrecyclerview, container, false);
        recyclerView = (XXRecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.color.white);
        // A one-column GridLayoutManager from the app's own view package gives a plain vertical
        // list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ArticleAdapter(getContext(), this);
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
        switch (view.getId()) {
            default:
                break;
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
        // replaces rows loaded by earlier scrolling.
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
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View v, int position) {
        Object object = adapter.getItem(position);
        // The instanceof test skips any adapter entry that is not an ArticleBeen, null included.
        if(object instanceof ArticleBeen){
            ArticleBeen articleBeen = (ArticleBeen) object;
            if(articleBeen!=null){
                Intent intent = new Intent();
                // The detail screen receives the target id, favourite status, title and cover
                // picture under keys key_a to key_d.
                intent.putExtra("key_a",articleBeen.getTargetid());
                intent.putExtra("key_b",articleBeen.getCollect_status());
                intent.putExtra("key_c",articleBeen.getTitle());
                intent.putExtra("key_d",articleBeen.getCover_pic());
                openActivityWithIntent(ArticleInfoActivity.class,intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
