/*
 * Loads every invitation template in one request and shows them in a grid. Tapping a template
 * opens InvitationEditActivity with that template. Nothing is paged or refreshed: the single
 * request is made in onActivityCreated, after onCreateView has built the grid and its adapter.
 */
package com.ixtatec.insureexpert.fragment.invitation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.InvitationEditActivity;
import com.ixtatec.insureexpert.adapter.InvitationTemplateAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.InvitationTemplateBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 模板Fragment
 */
public class TemplateFragment extends BaseFragment implements View.OnClickListener, RecycleViewItemListener {

    InvitationTemplateAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Built with arguments 3, 1 and false in onCreateView.
     */
    GridLayoutManager gridLayoutManager = null;

    public static TemplateFragment newInstance() {
        return new TemplateFragment();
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
        View view = inflater.inflate(R.layout.fragment_yqh_template, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The layout manager is set before the adapter, and both exist before onActivityCreated
        // uses the adapter.
        gridLayoutManager = new GridLayoutManager(this.getContext(), 3, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new InvitationTemplateAdapter(this.getContext(), this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows a blocking progress message while the template list loads.
        showProgressWithMessage("加载中...");
        AppApi.invitationTemplates(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    // The response is parsed as a JSON array of templates and passed to the
                    // adapter as is.
                    List<InvitationTemplateBean> dataList = Json.parseArray(response.getData(), InvitationTemplateBean.class);
                    // Replaces the adapter's items with the parsed list.
                    adapter.setItems(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Placed after the success branch so progress is hidden whether or not the request
                // succeeds. On failure the grid keeps whatever items it had.
                hideProgress();
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // The chosen template is sent as the key_a extra to the editor. MyInvitationFragment sends
        // an existing invitation to the same screen under key_b.
        InvitationTemplateBean bean=adapter.getItem(position);
        Intent intent=new Intent();
        intent.setClass(this.getActivity(), InvitationEditActivity.class);
        intent.putExtra("key_a", bean);
        // Opened for a result with request code 1, as MyInvitationFragment does for its edit
        // button.
        startActivityForResult(intent,1);
    }


    /**
     * Position-only taps, long presses and view clicks are not acted on in this grid.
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
