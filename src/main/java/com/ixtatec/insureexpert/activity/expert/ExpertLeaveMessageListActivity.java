/*
 * Shows the paged list of messages left for one expert and lets the signed-in user post a new one.
 * onCreate reads the current user's head icon. initView then sets up the list, adapter and loading
 * listener before initData reads the expert id and starts a refresh, so both exist when loadData
 * first runs. loadData serves both pull-to-refresh and load-more, and keeps pageIndex, hasNextPage
 * and totalSize between calls. Sending a message posts it to the server, prepends it locally and
 * reloads page 1.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertLeaveMessageAdapter;
import com.ixtatec.insureexpert.model.been.ExpertCommentBean;
import com.ixtatec.insureexpert.model.been.ExpertCommentPage;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Date;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertLeaveMessageListActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	XXRecyclerView   recyclerView;
	@BindView(R.id.tv_hint)
	TextView         tvHint;

	@BindView(R.id.imageView)
	ImageView        imageView;
	@BindView(R.id.tvSend)
	TextView         tvSend;
	@BindView(R.id.editText)
	EditText         editText;
	@BindView(R.id.sendLayout)
	RelativeLayout   sendLayout;

	/**
	 * Stays -1 until initData reads the "key_a" extra, and is passed unchanged to both the list
	 * request and the add-comment request.
	 */
	private int expertId = -1;

	private ExpertLeaveMessageAdapter adapter;
	/**
	 * The last page loaded successfully. It only moves on after a load-more response with at least
	 * one item, so a failed load-more asks for the same page next time.
	 */
	private int                       pageIndex  = 1;
	/**
	 * While false, load-more sends no request. Only a non-empty response can set it.
	 */
	boolean hasNextPage = false;

	private String headIcon = "";
	private float screenWidth = -1;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_leave_message_list);
		ButterKnife.bind(this);
		setTitleText("互动留言");

		UserBeen been = UserManager.getCurrentUser();
		if(been != null){
			headIcon = been.getHeadicon();
		}
		// Covers a user whose icon is null, so ImageLoader gets an empty string rather than null.
		if(headIcon == null){
			headIcon = "";
		}

		initView();
		initData();

	}

	@Override
	protected void initView() {
		ImageLoader.display(imageView, R.mipmap.default_yk_icon,headIcon);
		tvSend.setOnClickListener(this);

		screenWidth = ScreenUtils.getWidth(this.getApplicationContext());
		GridLayoutManager layoutManager = new GridLayoutManager(this,1,
				1, false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ExpertLeaveMessageAdapter(ExpertLeaveMessageListActivity.this);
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
		// Read after initView, so the id is set before the refresh below leads to the first
		// request. A missing extra leaves -1.
		expertId = getIntent().getIntExtra("key_a", -1);
		recyclerView.refresh();
	}

	/**
	 * Set only by a non-empty refresh. Load-more pages reuse the total from the last refresh.
	 */
	private int totalSize;
	private void loadData(final boolean refresh) {
		// Example: after a refresh pageIndex is 1, so load-more asks for page 2, and pageIndex
		// becomes 2 once that response has items. With no next page, the loading state is just
		// ended and nothing is requested.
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

		AppApi.commentList(3, expertId, loadPageIndex, new ResponseCallback() {
			@Override public void onResponse(ApiResponse response) {
				// Runs first on every response, success or not, so the list's loading state always
				// ends.
				recyclerView.setAfterFinish();
				if (response.isSuccess()) {
					ExpertCommentPage page = Json.parseObject(response.getData(), ExpertCommentPage.class);
					if (page != null) {
						List<ExpertCommentBean> list = page.getDataList();
						// An empty or missing list changes nothing, so a refresh that returns no
						// items keeps the items already shown.
						if (list != null && list.size() > 0) {
							if (refresh) {
								totalSize = page.getTotalSize();
								pageIndex = 1;
								adapter.setItems(list);
								// Compares the server total with the rows the adapter holds after
								// setItems has replaced them.
								hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
							} else {
								pageIndex ++ ;
								adapter.appendComments(list);
								hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
							}
						}
					}
				}
				// The empty hint follows the adapter count, so it also shows after a failed first
				// load.
				if(adapter.getItemCount() > 0){
					tvHint.setVisibility(View.GONE);
				}else{
					tvHint.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
		case R.id.tvSend:
			final String content = editText.getText().toString();
			if(TextUtils.isEmpty(content)){
				ToastUtils.show("请输入留言信息！");
				break;
			}
			showProgress();
			AppApi.addComment(3, expertId, content, null, new ResponseCallback() {
				@Override public void onResponse(ApiResponse response) {
					dismissProgress();
					if(response.isSuccess()){
						// On success the new message is built locally and put at the top, then
						// page 1 is reloaded so paging matches the server again. With no current
						// user it gets user id 0, the guest nickname and an empty icon. createtime
						// is in epoch milliseconds.
						ExpertCommentBean bean = new ExpertCommentBean();
						bean.setContent(content);
						UserBeen been = UserManager.getCurrentUser();
						if(been != null){
							bean.setUser_id(been.getId());
							bean.setCreatetime(new Date().getTime());
							bean.setNickname(been.getNickname());
							bean.setHeadicon(been.getHeadicon());
						}else{
							bean.setUser_id(0);
							bean.setCreatetime(new Date().getTime());
							bean.setNickname("游客");
							bean.setHeadicon("");
						}
						adapter.prependComment(bean);
						loadData(true);
						// Cleared only on success, so text that failed to send stays for another
						// try. The server message is shown either way.
						editText.setText("");
					}
					ToastUtils.show(response.getMessage());
				}
			});
			break;
		}
	}
}
