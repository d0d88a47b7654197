/*
 * Shows a bottom-anchored, full-width dialog with a report button and a cancel button, both
 * handled by one caller-supplied listener that tells them apart by view id. The back key and
 * outside touches do not close it, so that listener decides when it goes away.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

public class ReportDialog extends Dialog {
	private TextView summaryTv;
	private Button cancelBtn;
	private Button reportBtn;
	private Context context;
	private View.OnClickListener onClickListener;

	/**
	 * Sets only the style and leaves the layout and buttons unset, so setViewData works only after
	 * the two-argument constructor.
	 */
	public ReportDialog(Context context) {
		super(context, R.style.dialog_custom);
		this.context = context;
	}

	public ReportDialog(Context context, View.OnClickListener onClickListener) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.onClickListener = onClickListener;
		setContentView(R.layout.dialog_report);
		initView();
	}

	protected void initView() {
		//主布局
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width=WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		reportBtn = (Button) findViewById(R.id.reportBtn);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		reportBtn.setOnClickListener(onClickListener);
		cancelBtn.setOnClickListener(onClickListener);
		this.setCancelable(false);
	}

	public void setViewData(String summary, String reportText, String cancelText) {
		reportBtn.setText(reportText);
		cancelBtn.setText(cancelText);
	}
}
