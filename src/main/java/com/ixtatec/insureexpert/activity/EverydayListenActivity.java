/*
 * Shows a paged list of daily listening items and lets the user open, share or favourite each one.
 * The list's refresh calls onRefresh, which loads from offset 0 and replaces the adapter's groups.
 * onLoadMore asks for the next batch from the adapter's current count and appends it. Tapping an
 * item opens EverydayListenInfoActivity for a result, and onActivityResult writes the favourite
 * state it sends back into the adapter. The favourite button calls toggleCollect only through
 * runIfLoggedIn.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.EverydayListenAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.EverydayListen;
import com.ixtatec.insureexpert.model.been.EverydayListens;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 每日一听Activity
 *
 */
public class EverydayListenActivity extends BaseActivity implements RecycleViewItemListener,
		XRecyclerView.LoadingListener{
	/**
	 * Set up once in initView and used by the refresh, load-more and click callbacks.
	 */
	XXRecyclerView recyclerView;
	EverydayListenAdapter adapter;
	LinearLayoutManager layoutManager = null;

	/**
	 * Rebuilt on each share tap, while the dialog is created once and reused.
	 */
	private ShareContent shareContent = null;
	private ShareDialog shareDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_listen);
		initView();
		initData();
	}

	@Override
	protected void initView(){
		recyclerView = findViewById(R.id.recyclerView);
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new EverydayListenAdapter(this, this);
		recyclerView.setAdapter(adapter);
		// The loading listener is set before refresh() is asked for, so the first load runs
		// through onRefresh.
		recyclerView.setLoadingListener(this);
		recyclerView.refresh();
	}

	@Override
	public void onRefresh(){
		// Offset 0 starts a fresh list, and setGroups replaces whatever the adapter held.
		AppApi.everyDayLearnList(0, new ResponseCallback(){
			@Override
			public void onResponse(ApiResponse response){
				// Called on every response, failed or not, so the refresh or load-more state
				// always ends.
				recyclerView.setAfterFinish();
				if(response.isSuccess()){
					List<EverydayListens> responses = Json.parseArray(response.getData(), EverydayListens.class);
					if(responses != null){
						adapter.setGroups(responses);
					}
				}
			}
		});
	}

	@Override
	public void onLoadMore(){
		// The adapter's learn count is the offset, so the next batch picks up after the items
		// already shown.
		AppApi.everyDayLearnList(adapter.getLearnCount(), new ResponseCallback(){
			@Override
			public void onResponse(ApiResponse response){
				recyclerView.setAfterFinish();
				if(response.isSuccess()){
					List<EverydayListens> responses = Json.parseArray(response.getData(), EverydayListens.class);
					if(responses != null){
						adapter.appendGroups(responses);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.back_iv:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData(){
		setTitle(R.string.everyday_listen);
	}

	@Override
	public void onItemClick(int position){
	}

	/**
	 * A type of 0 removes the favourite, and any other value adds it. The item and the list change
	 * only when the server reports success, so the icon keeps its old state on failure.
	 */
	public void toggleCollect(final EverydayListen model, int type){
		showProgress();
		if(type == 0){
			AppApi.removeFollowCollection(1, 3, model.getId(), new ResponseCallback(){
				@Override
				public void onResponse(ApiResponse response){
					dismissProgress();
					ToastUtils.show(response.getMessage());
					if(response.isSuccess()){
						model.setCollect_status(false);
						adapter.notifyDataSetChanged();
					}
				}
			});
		} else{
			AppApi.addFollowCollection(1, 3, model.getId(), new ResponseCallback(){
				@Override
				public void onResponse(ApiResponse response){
					dismissProgress();
					ToastUtils.show(response.getMessage());
					if(response.isSuccess()){
						model.setCollect_status(true);
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(View itemView, final int position){
		switch (itemView.getId()){
			case R.id.itemLayout:
				Object obj = adapter.getItem(position);
				if(obj instanceof EverydayListen){
					EverydayListen item = (EverydayListen) obj;
					Intent intent = new Intent();
					// These keys are the same ones EverydayListenInfoActivity reads and sends
					// back, so both screens must change them together.
					intent.putExtra("key_a", item.getId());
					intent.putExtra("key_b", item.getCollect_status());
					intent.putExtra("key_c", item.getTitle());
					intent.putExtra("key_d", item.getContent());
					openForResultWithIntent(com.ixtatec.insureexpert.activity.EverydayListenInfoActivity.class, intent);
				}
				break;
			case R.id.shareView:
				obj = adapter.getItem(position);
				if(obj instanceof EverydayListen){
					EverydayListen model = (EverydayListen) obj;
					// Only a non-null EverydayListen passes the instanceof check, so the first
					// branch of this if is always taken.
					if(model != null){
						if(shareDialog == null){
							shareDialog = new ShareDialog(this);
						}
						String url = AppApi.shareDetailUrl(3, model.getId());
						String content = model.getContent();
						if(content != null){
							// The content is cut to its first 150 characters. A 400-character text
							// is shared as characters 0 to 149, and a null text stays null.
							int max = 150;
							if(content.length() > max){
								content = content.substring(0, max);
							}
						}
						shareContent = new ShareContent(3, model.getTitle(), content, url, null);
						shareDialog.showShare(shareContent);
					}
				}
				break;
			case R.id.favoritesView:
				// The item is looked up again inside the runnable, so it is read only when the
				// login check lets the action run.
				runIfLoggedIn(new Runnable(){
					@Override
					public void run(){
						Object obj = adapter.getItem(position);
						if(obj instanceof EverydayListen){
							EverydayListen model = (EverydayListen) obj;
							// The current state picks the opposite action: true sends type 0 to
							// remove, false sends type 1 to add.
							if(model.getCollect_status()){
								toggleCollect(model, 0);
							} else{
								toggleCollect(model, 1);
							}
						}
					}
				});
				break;
		}
	}

	@Override
	public boolean onItemLongClick(int position){
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The item id and favourite flag come back from the detail screen's onBackPressed. A
		// missing id falls back to 0.
		if(resultCode == RESULT_OK && data != null && adapter != null){
			int id = data.getIntExtra("key_a", 0);
			boolean collectStatus = data.getBooleanExtra("key_b", false);
			adapter.setCollectStatus(id, collectStatus);
		}
	}
}
