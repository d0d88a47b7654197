/*
 * Shows a centered dialog with one text field and two buttons that share a caller-supplied click
 * listener. It serves either for free text or for entering points capped by a balance. The dialog
 * watches its own field: once setViewIntegralData has stored a positive balance, any typed number
 * above it is replaced by the balance.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.tools.LogUtils;

public class TwoBtnEditDialog extends Dialog implements TextWatcher {
	private EditText editText;
	private Button dialog_btn_Left;
	private Button dialog_btn_Right;
	private Context context;
	private View.OnClickListener onClickListener;
	/**
	 * Zero means no cap, which is also the state before setViewIntegralData runs.
	 */
	private int userIntegral = 0;

	public TwoBtnEditDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only this constructor inflates and wires the layout; the one-argument form leaves every view
	 * null.
	 */
	public TwoBtnEditDialog(Context context, View.OnClickListener onClickListener) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.onClickListener = onClickListener;
		setContentView(R.layout.dialog_edit_two_btn);
		initView();
	}

	protected void initView() {
		//主布局
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		editText = (EditText) findViewById(R.id.editText);
		editText.addTextChangedListener(this);
		dialog_btn_Left = (Button) findViewById(R.id.dialog_btn_Left);
		dialog_btn_Right = (Button) findViewById(R.id.dialog_btn_Right);
		dialog_btn_Left.setOnClickListener(onClickListener);
		dialog_btn_Right.setOnClickListener(onClickListener);
		this.setCancelable(true);
	}

	public void setViewData(String hint, String text, String leftText, String rightText) {
		editText.setHint(hint);
		editText.setText(text);
		dialog_btn_Left.setText(leftText);
		dialog_btn_Right.setText(rightText);
	}

	public void setViewIntegralData(int editValue, int integral, int leftResId, int rightResId) {
		userIntegral = integral;
		editText.setHint("可用积分" + integral);
		// A value of zero or less leaves the field as it was, so an empty field keeps showing the
		// balance hint.
		if (editValue > 0) {
			editText.setText("" + editValue);
		}
		dialog_btn_Left.setText(leftResId);
		dialog_btn_Right.setText(rightResId);
	}

	public String getEditContent() {
		if (editText != null) {
			return editText.getText().toString();
		}
		return "";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			long editGold = Long.parseLong(s.toString());
			// For example, with a balance of 500 and a typed value of 600, the text becomes 500.
			// Replacing the text fires this method again, but 500 is not above the cap, so the
			// loop stops there.
			if (userIntegral > 0 && editGold > userIntegral) {
				s.clear();
				s.append("" + userIntegral);
			}
		} catch (Exception e) {
			LogUtils.printThrowable(e);
		}
	}
}
