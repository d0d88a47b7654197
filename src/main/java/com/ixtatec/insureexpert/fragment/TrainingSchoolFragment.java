/*
 * Shows the training school home screen: a single-column list filled from one home-data request,
 * plus a top icon that opens the live entry for experts. onStart first binds any copy of the last
 * response saved in shared preferences, then sends message 1 to the handler, which starts a fresh
 * fetch. The fresh response is saved back to the same preferences and bound to the adapter.
 * Pull-to-refresh calls the same fetch. When the adapter reports that it navigated away, the next
 * onStart skips all of this and only clears that flag.
 */
package com.ixtatec.insureexpert.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.WebActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.TrainingSchoolAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.DZJTrainingSchool;
import com.ixtatec.insureexpert.model.been.Advertisement;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.video.activity.EnterLiveActivity;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class TrainingSchoolFragment extends BaseFragment implements View.OnClickListener, RecycleViewItemListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AutofitRecyclerView recyclerView;
    private GridLayoutManager layoutManager ;
    private ImageView rightImageView ;

    /**
     * Set in onStart before the message that starts the fetch is sent; the fetch callback writes
     * the new response through it.
     */
    private SharedPreferences preferences = null;
    private TrainingSchoolAdapter adapter = null;

    /**
     * Only code 1 triggers a fetch. onDestroy removes pending messages with that code, so none run
     * after the fragment is destroyed.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what){
                loadAcademyCenterHome();
            }
        }
    };

    public TrainingSchoolFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_school, container, false);

        // 顶部图标
        rightImageView = (ImageView) view.findViewById(R.id.right_iv);

        // 下拉刷新效果
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns the spinner on explicitly; the fetch callback turns it off whether or not
                // the request succeeded.
                swipeRefreshLayout.setRefreshing(true);
                loadAcademyCenterHome();
            }
        });

        // 列表部分
        recyclerView = (AutofitRecyclerView) view.findViewById(R.id.recyclerView);
        // Reuses the layout manager already attached to the view, which must be the project's
        // GridLayoutManager for this cast, and sets it to one column.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.removeAllViews();
        adapter = new TrainingSchoolAdapter((BaseActivity) getActivity(),this);
        recyclerView.setAdapter(adapter);

        // 设置监听
        rightImageView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadAcademyCenterHome() {
        AppApi.academyCenterHome(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    String data = response.getData();
                    // The raw response is stored under the key onStart reads, so the next start
                    // can show it before the network answers.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("sps_yxy_home",data);
                    editor.commit(); // 保存数据

                    // Data that does not parse is still saved, but only a parsed object reaches
                    // the adapter.
                    DZJTrainingSchool dataSchool = Json.parseObject(data,DZJTrainingSchool.class);
                    if (dataSchool != null){
                        adapter.bindSchool(dataSchool);
                    }
                }

                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the list has opened another screen, the return skips both the cached binding and
        // the reload. The flag is then reset, so the following start loads again.
        if (!adapter.isNavigated()) {
            preferences = getContext().getSharedPreferences("sps_yxy_home", 0);
            String data = preferences.getString("sps_yxy_home","");
            // With nothing cached, the list stays as it is until the network response arrives.
            if (!TextUtils.isEmpty(data)){
                DZJTrainingSchool dataSchool = Json.parseObject(data,DZJTrainingSchool.class);
                if (dataSchool != null){
                    adapter.bindSchool(dataSchool);
                }
            }
            // The fetch is posted through the handler rather than called directly, so it runs
            // after onStart returns.
            handler.sendEmptyMessage(1);
        }else {
            adapter.setNavigated(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 判断是否显示直播入口
        UserBeen user = UserManager.getCurrentUser();
        // Checked on every resume, so the live icon follows changes of the current user, e.g.
        // after an expert logs in. With no user, the icon is hidden.
        if (user != null && user.getIsExpert() == 1){
            rightImageView.setVisibility(View.VISIBLE);
        }else{
            rightImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:    // 进入直播
                EnterLiveActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked view's tag carries the item. Only an Advertisement with a non-empty skip URL
        // opens the web screen, with the URL and title as extras under key_a and key_b.
        Object data = view.getTag();
        if (data instanceof Advertisement) {
            Advertisement temp = (Advertisement) data;
            String title_name = temp.getTitle_name();
            String skip_url   = temp.getSkip_url();
            if (!TextUtils.isEmpty(skip_url)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("key_a", skip_url);
                intent.putExtra("key_b", title_name);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
