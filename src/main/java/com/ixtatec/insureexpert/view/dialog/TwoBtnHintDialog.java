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

/**
 * Centered hint with a left and a right button. Both buttons go to the caller's listener, which
 * tells them apart by dialog_btn_Left and dialog_btn_Right and closes the dialog itself.
 */
public class TwoBtnHintDialog extends Dialog {
	private TextView summaryTv;
	private Button dialog_btn_Left;
	private Button dialog_btn_Right;
	private View.OnClickListener onClickListener;

	public TwoBtnHintDialog(Context context, View.OnClickListener onClickListener) {
		super(context, R.style.dialog_custom);
		this.onClickListener = onClickListener;
		setContentView(R.layout.dialog_two_btn);
		initView();
	}

	protected void initView() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		summaryTv = (TextView) findViewById(R.id.summaryTv);
		dialog_btn_Left = (Button) findViewById(R.id.dialog_btn_Left);
		dialog_btn_Right = (Button) findViewById(R.id.dialog_btn_Right);
		dialog_btn_Left.setOnClickListener(onClickListener);
		dialog_btn_Right.setOnClickListener(onClickListener);
		this.setCancelable(true);
	}

	/**
	 * The button texts are string resource ids.
	 */
	public void setViewData(String summary, int leftResId, int rightResId) {
		summaryTv.setText(summary);
		dialog_btn_Left.setText(leftResId);
		dialog_btn_Right.setText(rightResId);
	}

	public void setViewData(String summary, String leftText, String rightText) {
		summaryTv.setText(summary);
		dialog_btn_Left.setText(leftText);
		dialog_btn_Right.setText(rightText);
	}
}
