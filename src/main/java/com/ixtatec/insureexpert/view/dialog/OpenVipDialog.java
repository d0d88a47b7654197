/*
 * Shows a centered dialog with a text field and two buttons, both routed to one caller-supplied
 * listener, which tells them apart by view id. setViewData fills the hint, text and labels, and
 * getEditContent reads what was typed. Only the two-argument constructor inflates the layout, so
 * the other constructor leaves every view null.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;

public class OpenVipDialog extends Dialog {
	private TextView titleTv;
	private EditText editText;
	private Button dialog_btn_Left;
	private Button dialog_btn_Right;
	private Context context;
	private View.OnClickListener onClickListener;

	public OpenVipDialog(Context context) {
		super(context);
		this.context = context;
	}

	public OpenVipDialog(Context context, View.OnClickListener onClickListener) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.onClickListener = onClickListener;
		setContentView(R.layout.dialog_open_vip);
		initView();
	}

	protected void initView() {
		//主布局
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		titleTv = (TextView) findViewById(R.id.titleTv);
		editText = (EditText) findViewById(R.id.editText);
		dialog_btn_Left = (Button) findViewById(R.id.dialog_btn_Left);
		dialog_btn_Right = (Button) findViewById(R.id.dialog_btn_Right);
		dialog_btn_Left.setOnClickListener(onClickListener);
		dialog_btn_Right.setOnClickListener(onClickListener);
		// The back key may close this dialog, and in that case the button listener is not called.
		this.setCancelable(true);
	}

	public void setViewData(String hint, String text, String leftText, String rightText) {
		editText.setHint(hint);
		editText.setText(text);
		dialog_btn_Left.setText(leftText);
		dialog_btn_Right.setText(rightText);
	}

	public String getEditContent() {
		// Falls back to an empty string when the view was never inflated, as with the one-argument
		// constructor.
		if (editText != null) {
			return editText.getText().toString();
		}
		return "";
	}
}
