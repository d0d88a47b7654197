/*
 * Lists cases in a two-column grid with pull-to-refresh and load-more paging, and opens a tapped
 * case in CaseInfoActivity. A refresh requests the list with cursor "0" and replaces the adapter's
 * items. Load-more passes the adapter's last update time as the cursor and appends the results.
 * Each response first calls setAfterFinish on the list, before checking for success. A tap passes
 * the case's id, title, cover picture and content under the extra keys that CaseInfoActivity
 * reads.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.CaseAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.CaseBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

public class CaseLibraryActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {

	/**
	 * The custom list view whose loading callbacks (onRefresh and onLoadMore) are implemented by
	 * this activity.
	 */
	XXRecyclerView recyclerView;
	CaseAdapter adapter;
	GridLayoutManager layoutManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_lib);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
		layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new CaseAdapter(this, this);
		recyclerView.setAdapter(adapter);
		recyclerView.setLoadingListener(this);
		// Runs after setLoadingListener, so the refresh it starts can reach onRefresh.
		recyclerView.refresh();
	}

	@Override
	public void onRefresh() {
		AppApi.caseList("0", new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				// Called before the success check, so it also runs for failed responses.
				recyclerView.setAfterFinish();
				if (response.isSuccess()) {
					List<CaseBean> beans = Json.parseArray(response.getData(), CaseBean.class);
					// A null parse keeps the current items, while an empty list replaces them with
					// nothing.
					if (beans != null) {
						adapter.setItems(beans);
					}
				}
			}
		});
	}

	@Override
	public void onLoadMore() {
		// Paging is keyed on the adapter's last update time rather than a page number; the first
		// page uses "0".
		AppApi.caseList(adapter.getLastUpdateTime(), new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				recyclerView.setAfterFinish();
				if (response.isSuccess()) {

					List<CaseBean> beans = Json.parseArray(response.getData(), CaseBean.class);
					// Empty pages are ignored, so reaching the end of the data appends nothing.
					if (beans != null&&beans.size()>0) {
						adapter.addItems(beans);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_iv:

			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		setTitle(R.string.case_lib);
	}

	@Override
	public void onItemClick(int position) {
		// The position is passed to the adapter as-is to fetch the tapped bean.
		CaseBean bean=adapter.getBean(position);
		Intent intent=new Intent();
		// These keys must match the ones CaseInfoActivity reads; an id that is not positive makes
		// that screen close immediately.
		intent.putExtra("key_a",bean.getId());
		intent.putExtra("key_b",bean.getTitle());
		intent.putExtra("key_c",bean.getCover_pic());
		intent.putExtra("key_d",bean.getContent());
		openActivityWithIntent(CaseInfoActivity.class, intent);
	}

	@Override
	public void onItemClick(View view, int position) {
	}

	@Override
	public boolean onItemLongClick(int position) {
		return false;
	}
}
