/*
 * Lists the user's invitations with pull-to-refresh and paging, and acts on buttons inside each
 * row. onRefresh and onLoadMore fetch pages from AppApi.invitationList and share pageIndex,
 * totalSize and hasNextPage. onItemClick reads the row's bean and picks an action by the tapped
 * view's id: preview, share, edit, or delete through deleteInvitation. The public refresh method
 * lets other code reload the list once the view exists.
 */
package com.ixtatec.insureexpert.fragment.invitation;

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
import com.ixtatec.insureexpert.activity.InvitationEditActivity;
import com.ixtatec.insureexpert.activity.InvitationPreviewActivity;
import com.ixtatec.insureexpert.adapter.MyInvitationAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.InvitationBeanPage;
import com.ixtatec.insureexpert.model.been.InvitationBean;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 我的邀请函的Fragment
 */
public class MyInvitationFragment extends BaseFragment implements View.OnClickListener, RecycleViewItemListener, XRecyclerView.LoadingListener {

    MyInvitationAdapter adapter;
    XXRecyclerView recyclerView;

    LinearLayoutManager layoutManager = null;

    /**
     * Page last requested; raised per load-more and lowered again when that request fails.
     */
    int pageIndex = 1;
    /**
     * Total from the latest refresh, reused by every following load-more.
     */
    int totalSize = 0;
    /**
     * Controls whether onLoadMore requests another page.
     */
    boolean hasNextPage = false;
    /**
     * Rebuilt from the tapped invitation on each share.
     */
    private ShareContent shareContent=null;
    /**
     * Created on the first share and reused for later ones.
     */
    private ShareDialog shareDialog=null;

    @Override
    public void onRefresh() {
        // Unlike the circle lists, this request takes only the page number and no last id.
        pageIndex = 1;
        AppApi.invitationList(pageIndex, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Runs before the success check, so it is reached on success and failure.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    InvitationBeanPage page = Json.parseObject(response.getData(), InvitationBeanPage.class);
                    if (page != null) {
                        totalSize = page.getTotalSize();
                        List<InvitationBean> dataList = page.getDataList();
                        if (dataList != null) {
                            // Checks the total against the first page's size, e.g. 30 total and 10
                            // items gives isHaveNextPage(30, 10).
                            hasNextPage = page.isHaveNextPage(totalSize, dataList.size());
                            adapter.setItems(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failed refresh hands the adapter null and redraws.
                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows progress, asks the server to remove the invitation by id, and hides progress when the
     * response arrives. The row at the given position is removed only if the server reports
     * success.
     */
    private void deleteInvitation( int id, int position){
        showProgress();
        AppApi.removeInvitation(id, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                hideProgress();
                if (response.isSuccess()){
                    adapter.removeItem(position);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // When no next page is expected, nothing is requested and only setAfterFinish runs.
        if (hasNextPage) {
            pageIndex++;
            AppApi.invitationList(pageIndex, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        InvitationBeanPage page = Json.parseObject(response.getData(), InvitationBeanPage.class);
                        if (page != null) {
                            List<InvitationBean> dataList = page.getDataList();
                            if (dataList != null) {
                                // Appends into the adapter's own list. The next-page check then
                                // counts everything the adapter holds against the refresh total.
                                adapter.getItems().addAll(dataList);
                                adapter.notifyDataSetChanged();
                                hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    } else {
                        // Restores the page number so the next load-more asks for the same page
                        // again.
                        pageIndex--;
                    }
                }
            });
        } else {
            recyclerView.setAfterFinish();
        }
    }

    public static MyInvitationFragment newInstance() {
        return new MyInvitationFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yqh_my_invitation, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);

        // Built from getContext, where the circle lists pass getActivity.
        adapter = new MyInvitationAdapter(this.getContext(), this);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recyclerView is assigned in onCreateView, which runs before this callback.
        recyclerView.refresh();
    }


    /**
     * Does nothing while recyclerView is still null, which is the case before onCreateView has
     * run.
     */
    public void refresh() {
        if ( recyclerView != null ){
            recyclerView.refresh();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looked up once and used by each branch; the preview and share branches check it for
        // null.
        InvitationBean bean = adapter.getItem(position);
        switch (view.getId()) {
            case R.id.itemLayout:
                if (bean!=null){
                    Intent intent=new Intent();
                    intent.setClass(this.getActivity(), InvitationPreviewActivity.class);
                    // Preview receives the invitation under key_a and true under key_b.
                    intent.putExtra("key_a", bean);
                    intent.putExtra("key_b", true);
                    startActivity(intent);
                }
                break;
            case R.id.shareView:
                if (bean!=null){
                    // The dialog is created lazily here and kept for later shares.
                    if (shareDialog==null){
                        shareDialog=new ShareDialog(this.getActivity());
                    }
                    String shareUrl= AppApi.shareDetailUrl(1, bean.getId());
                    // The share content combines the bean's name, content and image URL with a
                    // detail link from AppApi.shareDetailUrl.
                    shareContent=new ShareContent(3, bean.getActivityname(), bean.getContent(), shareUrl, bean.getUrl());
                    shareDialog.showShare(shareContent);
                }
                break;
            case R.id.updateView:
                Intent intent = new Intent();
                intent.setClass(this.getActivity(), InvitationEditActivity.class);
                // The edit screen receives the invitation under key_b with true under key_c.
                // TemplateFragment opens the same screen with a template under key_a.
                intent.putExtra("key_b", bean);
                intent.putExtra("key_c", true);
                startActivityForResult(intent,1);
                break;
            case R.id.delView:
                // Passes the tapped position so deleteInvitation can remove that row after the
                // server confirms.
                deleteInvitation(bean.getId(), position);
                break;
        }
    }


    /**
     * Position-only clicks, long presses and plain view clicks are not handled here.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
}
