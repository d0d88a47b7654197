package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixtatec.insureexpert.R;

/**
 * Centered progress notice shown while an upload runs. It cannot be cancelled by the user, so the
 * caller dismisses it.
 */
public class UpLoadDialog extends Dialog {

	public UpLoadDialog(Context context) {
		super(context, R.style.dialog_custom);
		setContentView(R.layout.dialog_upload);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		this.setCancelable(false);
	}
}
