/*
 * Shows a bottom sheet with a cancel button and a one-column list of report reasons, fetched from
 * the server as dictionary entries. showViewData is the entry point: the first call starts a
 * fetch, and the dialog appears only when the fetch succeeds; later calls show the cached list at
 * once. Row taps reach the listener through ReportOptionAdapter, and getDataItem maps the reported
 * position back to its entry.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.adapter.ReportOptionAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.DictBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.GridLayoutManager;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ReportOptionDialog extends Dialog {
	private Context context;
	private AutofitRecyclerView recyclerView;
	private Button cancelBtn;
	private ReportOptionAdapter adapter;
	private RecycleViewItemListener listener = null;
	private List<DictBeen> reportOptionList;
	/**
	 * Blocks a second request while one is in flight. It is cleared on every response, whether the
	 * request succeeded or not.
	 */
	private boolean isLoadding = false;

	public ReportOptionDialog(Context context, RecycleViewItemListener listener) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.listener = listener;
		setContentView(R.layout.dialog_report_option);
		initView();
	}

	protected void initView() {
		//主布局
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		recyclerView = (AutofitRecyclerView) findViewById(R.id.recyclerView);
		GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
		gridLayoutManager.setSpanCount(1);
		recyclerView.setLayoutManager(gridLayoutManager);
		adapter = new ReportOptionAdapter(context, listener);
		recyclerView.setAdapter(adapter);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		this.setCancelable(false);
	}

	public DictBeen getDataItem(int position) {
		return adapter.getItem(position);
	}

	/**
	 * There are three cases. If the list is cached, the dialog is shown. If there is no list and
	 * no fetch running, a fetch starts. If a fetch is already running, nothing happens, because
	 * its callback will show the dialog.
	 */
	public void showViewData() {
		if (reportOptionList != null) {
			show();
		} else if (!isLoadding) {
			initReportOptionList();
		}
	}

	/** 联网获取初始列表 */
	private void initReportOptionList() {
		isLoadding = true;
		AppApi.dictData(10002, new ResponseCallback() {
			@Override
			public void onResponse(ApiResponse response) {
				isLoadding = false;
				// On failure nothing is shown and the list stays null, so the next showViewData
				// call sends the request again.
				if (response.isSuccess()) {
					reportOptionList = Json.parseArray(response.getDataList(), DictBeen.class);
					// The dialog is shown before the items reach the adapter, and the adapter then
					// fills the rows of the visible list.
					show();
					adapter.setItems(reportOptionList);
				}
			}
		});
	}
}
