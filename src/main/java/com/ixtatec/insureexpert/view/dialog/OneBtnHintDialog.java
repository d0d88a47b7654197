/*
 * Shows a centered message with one button whose click handler is supplied by the caller. The
 * two-argument constructor inflates and wires the layout, but the one-argument constructor does
 * neither, so setViewData needs the two-argument form.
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

public class OneBtnHintDialog extends Dialog {
	private TextView summaryTv;
	private Button dialog_btn;
	private Context context;
	private View.OnClickListener onClickListener;

	public OneBtnHintDialog(Context context) {
		super(context);
		this.context = context;
	}

	public OneBtnHintDialog(Context context, View.OnClickListener onClickListener) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.onClickListener = onClickListener;
		setContentView(R.layout.dialog_one_btn);
		initView();
	}

	protected void initView() {
		//主布局
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		summaryTv = (TextView) findViewById(R.id.summaryTv);
		dialog_btn = (Button) findViewById(R.id.dialog_btn);
		dialog_btn.setOnClickListener(onClickListener);
		// The back key and outside touches do not close it, so it closes only when the button
		// handler or other caller code dismisses it.
		this.setCancelable(false);
	}

	/**
	 * The int overload resolves a string resource id for the label.
	 */
	public void setViewData(String summary, int buttonTextResId) {
		summaryTv.setText(summary);
		dialog_btn.setText(buttonTextResId);
	}

	public void setViewData(String summary, String buttonText) {
		summaryTv.setText(summary);
		dialog_btn.setText(buttonText);
	}
}
