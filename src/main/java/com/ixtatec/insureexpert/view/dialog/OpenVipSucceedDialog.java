package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixtatec.insureexpert.R;

/**
 * Centered notice that the VIP membership is open. Its confirm button (vipConfirm) goes to the
 * caller's listener, which closes the dialog.
 */
public class OpenVipSucceedDialog extends Dialog {
	private View.OnClickListener onClickListener;

	public OpenVipSucceedDialog(Context context, View.OnClickListener onClickListener) {
		super(context, R.style.dialog_custom);
		this.onClickListener = onClickListener;
		setContentView(R.layout.dialog_open_vip_succeed);
		initView();
	}

	protected void initView() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		Button vipConfirm = (Button) findViewById(R.id.vipConfirm);
		vipConfirm.setOnClickListener(onClickListener);
		this.setCancelable(true);
	}
}
