/*
 * Lists collection entries of the everyday-listen kind in a single-column recycler view, paged
 * through AppApi.followCollectionList like the article list but with its own second argument and
 * adapter. The first page loads once in onActivityCreated, after onCreateView has set recyclerView
 * and adapter; onRefresh replaces rows and onLoadMore appends them while haveNextPage is true. A
 * row click branches on which child view was hit: open the detail screen for a result, open a
 * share dialog, or toggle the favourite through toggleCollect. onActivityResult passes the detail
 * screen's reported id and change flag back to the adapter.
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
import com.ixtatec.insureexpert.activity.EverydayListenInfoActivity;
import com.ixtatec.insureexpert.adapter.EverydayListenCollectAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.EverydayListenPage;
import com.ixtatec.insureexpert.model.been.EverydayListen;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class EverydayListenFragment extends BaseFragment implements
View.OnClickListener
        , RecycleViewItemListener
        , XRecyclerView.LoadingListener
{
    private XXRecyclerView recyclerView = null;
    private EverydayListenCollectAdapter adapter = null;
    /**
     * Both fields are rewritten by every successful page callback; haveNextPage stays false until
     * the first refresh succeeds, so onLoadMore sends nothing before then.
     */
    int totalSize = 0;
    boolean haveNextPage = false;

    /**
     * Content last handed to the share dialog, rebuilt on each share tap.
     */
    private ShareContent shareContent = null;
    /**
     * Created lazily on the first share tap and reused for later ones.
     */
    private ShareDialog shareDialog = null;



    @Override
    public void onRefresh() {
        // First page: the last argument is 0, where onLoadMore passes the adapter's last id.
        AppApi.followCollectionList(1, 3, 0, 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Ends the refresh state before the success check, so failures and unparseable
                // data still stop the indicator.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    EverydayListenPage page = Json.parseObject(response.getData(), EverydayListenPage.class);
                    if(page!=null){
                        totalSize = page.getTotalSize();
                        List<EverydayListen> everydayListens = page.getDataList();
                        if(everydayListens!=null){
                            // Counted against this page alone because setItems replaces the
                            // earlier rows.
                            haveNextPage = page.isHaveNextPage(totalSize, everydayListens.size());
                            adapter.setItems(everydayListens);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (haveNextPage) {
            // Anchored on the adapter's last id, so it needs loaded rows; the haveNextPage guard
            // means a refresh has already succeeded.
            AppApi.followCollectionList(1, 3, 0, adapter.getLastId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        EverydayListenPage page = Json.parseObject(response.getData(), EverydayListenPage.class);
                        if (page != null) {
                            totalSize = page.getTotalSize();
                            List<EverydayListen> everydayListens = page.getDataList();
                            if (everydayListens != null) {
                                adapter.addList(everydayListens);
                                // Evaluated after addList, so the count is the cumulative row
                                // total rather than this page's size.
                                haveNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            // No request is sent, but the load-more call still receives its finish call.
            recyclerView.setAfterFinish();
        }
    }

    public static EverydayListenFragment newInstance() {
        return new EverydayListenFragment();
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
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EverydayListenCollectAdapter(getContext(),this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page once, after the view exists; unlike the article list, coming back
        // to this screen does not reload, so edits made in the detail screen return through
        // onActivityResult instead.
        recyclerView.refresh();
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

    // action 0 removes the item from the favorites, any other value adds it
    public void toggleCollect(final EverydayListen everydayListen, final int position, int action){
        // The indicator shown here is hidden in both callbacks before the success check, and the
        // server's message is toasted whether or not the call succeeded.
        showProgress();
        if(action==0){
            // Uses the same first two arguments as the list query, plus the item's target id.
            AppApi.removeFollowCollection(1,3,everydayListen.getTargetid(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    hideProgress();
                    ToastUtils.show(response.getMessage());
                    if(response.isSuccess()){
                        // On success the row leaves the list: position is the index captured when
                        // the favourite view was tapped, and notifyDataSetChanged redraws every
                        // row.
                        everydayListen.setCollect_status(false);
                        adapter.getItems().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }else{
            AppApi.addFollowCollection(1,3,everydayListen.getTargetid(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    hideProgress();
                    ToastUtils.show(response.getMessage());
                    if(response.isSuccess()){
                        // Adding keeps the row in place and only flips its status so its favourite
                        // view redraws.
                        everydayListen.setCollect_status(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    @Override
    public void onItemClick(View v , int position){
        switch (v.getId()){
            // Opened for a result with request code 10000, so a status change made in the detail
            // screen can reach onActivityResult.
            case R.id.itemLayout:
                EverydayListen everydayListen = adapter.getItem(position);
                if(everydayListen!=null){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), EverydayListenInfoActivity.class);
                    intent.putExtra("key_a",everydayListen.getTargetid());
                    intent.putExtra("key_b",everydayListen.getCollect_status());
                    intent.putExtra("key_c",everydayListen.getTitle());
                    intent.putExtra("key_d",everydayListen.getContent());
                    startActivityForResult(intent, 10000);
                }
                break;
            case R.id.shareView:
                EverydayListen everydayListen2 = adapter.getItem(position);
                if(everydayListen2!=null){
                    if(shareDialog==null){
                        shareDialog = new ShareDialog(getActivity());
                    }
                    // The share link is built from the item's id, not its target id, with 3, the
                    // same value the list query uses as its second argument.
                    String shareUrl = AppApi.shareDetailUrl(3,everydayListen2.getId());
                    String content = everydayListen2.getContent();
                    // Text is cut to at most 150 characters: a 200-character body keeps characters
                    // 0 to 149, while null or shorter text passes unchanged.
                    if(content!=null&&content.length()>150){
                        content = content.substring(0,150);
                    }
                    shareContent = new ShareContent(3, everydayListen2.getTitle(),content,shareUrl,null);
                    shareDialog.showShare(shareContent);
                }
                break;
            case R.id.favoritesView:
                EverydayListen everydayListen3 = adapter.getItem(position);
                // A favourited item goes to toggleCollect with action 0 to remove it; any other
                // status uses action 1 to add it.
                if(everydayListen3.getCollect_status()){
                    toggleCollect(everydayListen3,position, 0);
                }else{
                    toggleCollect(everydayListen3,position, 1);
                }
                break;
        }
    }
    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; only RESULT_OK with non-null data and an adapter
        // already built in onCreateView is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if(adapter!=null){
                    // Defaults of 0 and false apply when the detail screen leaves out the extras;
                    // both go to the adapter's removeItem as the target id and the change flag.
                    int targetId = data.getIntExtra("key_a",0);
                    boolean collectChanged = data.getBooleanExtra("key_b",false);
                    adapter.removeItem(targetId,collectChanged);
                }
            }
        }
    }
}
