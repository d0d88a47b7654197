/*
 * Shows a paged list of follow or fan entries for the current user and opens an entry's cover page
 * when it is tapped. The intent supplies the screen title and a type that is passed through to
 * AppApi.friendList. onRefresh loads the first page, stores the total size and works out
 * haveNextPage. onLoadMore asks for the next page only while haveNextPage is true, using the
 * adapter's last id as its cursor.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.expert.ExpertCoverDetailActivity;
import com.ixtatec.insureexpert.adapter.FollowFansAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.FollowFansPage;
import com.ixtatec.insureexpert.model.been.FollowFansBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class FollowOrFansListActivity extends BaseActivity implements RecycleViewItemListener,
		XRecyclerView.LoadingListener{
	/**
	 * Set only from the refresh response and reused by later load-more calls to judge whether more
	 * pages remain.
	 */
	int totalSize;
	private XXRecyclerView recyclerView;
	private FollowFansAdapter adapter;
	/**
	 * Read from key_b and sent unchanged with every friendList request. It defaults to 0.
	 */
	int type = 0;
	/**
	 * Starts false, so a load-more before the first refresh completes only ends the loading state.
	 */
	boolean haveNextPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xxrecyclerview);
		Intent intent = getIntent();
		String title = intent.getStringExtra("key_a");
		type = intent.getIntExtra("key_b", 0);
		setTitleText(title);
		initView();
		initData();
	}

	@Override
	protected void initView(){
		recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
		adapter = new FollowFansAdapter(this, this);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 1, 1, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.setLoadingListener(this);
	}

	@Override
	protected void initData(){
		// Triggers the first page load through the loading listener set in initView.
		recyclerView.refresh();
	}

	@Override
	public void onRefresh(){
		// Starting from 0 fetches the first page, and setItems replaces what the adapter held.
		AppApi.friendList(UserManager.getUserId(), type, 0, new ResponseCallback(){
			@Override
			public void onResponse(ApiResponse response){
				recyclerView.setAfterFinish();
				if(response.isSuccess()){
					FollowFansPage result = Json.parseObject(response.getData(), FollowFansPage.class);
					if(result != null){
						totalSize = result.getTotalSize();
						List<FollowFansBean> dataLis = result.getDataList();
						if(dataLis != null){
							// Compares the total with this first page's size.
							haveNextPage = result.isHaveNextPage(totalSize, dataLis.size());
							adapter.setItems(dataLis);
						}
					}
				}
			}
		});
	}

	@Override
	public void onLoadMore(){
		if(haveNextPage){
			// The adapter's last id works as the cursor for the next page, rather than a page
			// number.
			AppApi.friendList(UserManager.getUserId(), type, adapter.getLastId(), new ResponseCallback(){
				@Override
				public void onResponse(ApiResponse response){
					recyclerView.setAfterFinish();
					if(response.isSuccess()){
						FollowFansPage result = Json.parseObject(response.getData(), FollowFansPage.class);
						if(result != null){
							List<FollowFansBean> dataLis = result.getDataList();
							if(dataLis != null){
								adapter.appendData(dataLis);
								// After the append, the stored total is compared with the
								// adapter's full item count rather than the size of this page.
								haveNextPage = result.isHaveNextPage(totalSize, adapter.getItemCount());
							}
						}
					}
				}
			});
		} else{
			// With no next page, the loading state still has to end so the list is not left in
			// load-more.
			recyclerView.setAfterFinish();
		}
	}

	@Override
	public void onItemClick(int position){

	}

	@Override
	public void onItemClick(View itemView, int position){
		if(itemView.getId() == R.id.itemLayout){
			FollowFansBean item = adapter.getItem(position);
			if(item != null){
				int targetId = item.getTargetId();
				// Only a positive target id opens ExpertCoverDetailActivity, and it is passed on
				// under key_a.
				if(targetId > 0){
					Intent intent = new Intent();
					intent.putExtra("key_a", targetId);
					openActivityWithIntent(ExpertCoverDetailActivity.class, intent);
				}
			}
		}
	}

	@Override
	public boolean onItemLongClick(int position){
		return false;
	}
}
