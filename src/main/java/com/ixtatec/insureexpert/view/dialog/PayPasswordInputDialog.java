/*
 * Shows a bottom-sliding panel holding a PasswordView for entering a payment password. Callers
 * attach input and finish callbacks, which are forwarded straight to the PasswordView, and can
 * clear its digits or hide its top section. The dialog's own onClick closes it on the kb_view and
 * the cancel image, and opens BoundPhoneActivity from the forget-password text.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.BoundPhoneActivity;
import com.ixtatec.insureexpert.view.PasswordView;

public class PayPasswordInputDialog extends Dialog implements View.OnClickListener {

    private PasswordView pwdView;
    private Context context;

    public PayPasswordInputDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_pay, null);
        setContentView(view);
        pwdView = (PasswordView) findViewById(R.id.pwd_view);
        // 获取Dialog所属的窗口，用于设置对话框的样式
        Window win = getWindow();
        // Bottom gravity plus the slide animation style make the panel enter from the screen's
        // lower edge.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottom_menu_animation);
        // 获取当前窗口的属性
        WindowManager.LayoutParams lp = win.getAttributes();
        // 设置x,y坐标
        lp.x = 0;
        lp.y = -20;
        // 设置宽高
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // 设置透明度 0~1
        lp.alpha = 9f;
        // 使属性生效
        win.setAttributes(lp);
        // 密码框点击事件
        pwdView.getCancelImageView().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(PayPasswordInputDialog.this.context,
                                "Biu Biu Biu", Toast.LENGTH_SHORT).show();
                    }
                });

        findViewById(R.id.kb_view).setOnClickListener(this);
        // A view keeps one click listener, so this replaces the toast listener set just above;
        // cancel taps now reach onClick and dismiss the dialog.
        pwdView.getCancelImageView().setOnClickListener(this);
        pwdView.getForgetTextView().setOnClickListener(this);

    }

    public void clearPassword() {
        pwdView.clearPassword();
    }

    /**
     * Converts dp to pixels by scaling with density and adding 0.5 before truncating, which rounds
     * to the nearest integer for positive values. For example, 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.0, so the result is 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnInputListener(PasswordView.IOnInputListener listener) {
        pwdView.setOnInputListener(listener);
    }

    public void setOnPasswordInputFinish(PasswordView.OnPasswordInputFinish passwordInputFinish) {
        pwdView.setOnFinishInput(passwordInputFinish);
    }

    public void setTopGone() {
        pwdView.setTopGone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The keyboard view and the cancel image share one branch, and both close the dialog.
            case R.id.kb_view:
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.tv_forgetPwd:
                // Starts the activity with extra key_a set to 3 and leaves the dialog open behind
                // it.
                Intent intent = new Intent(context, BoundPhoneActivity.class);
                intent.putExtra("key_a", 3);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

}
