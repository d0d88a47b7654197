package com.ixtatec.insureexpert.view.dialog.base;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

/**
 * Centered dialog in the app's dialog style. Subclasses set their content, then look up their
 * views in initView and fill them in initData; clicks arrive at onClick.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(@NonNull BaseActivity context) {
        super(context, R.style.dialog_custom);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Subclasses call this first and then handle their own ids; no id needs base handling.
     */
    @Override
    public void onClick(View v) {
    }
}
