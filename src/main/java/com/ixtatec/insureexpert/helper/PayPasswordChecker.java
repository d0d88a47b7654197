/*
 * Runs an action only when the current user has a payment password. Otherwise it prompts the user
 * to set one, and the prompt's positive button opens BoundPhoneActivity with an int extra. The
 * dialog is built once per checker and reused.
 */
package com.ixtatec.insureexpert.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixtatec.insureexpert.activity.BoundPhoneActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.UserManager;

public class PayPasswordChecker {
    private Dialog dialog;
    public void checkPayPassword(final BaseActivity activity, Runnable runnable) {
        UserBeen userBeen = UserManager.getCurrentUser();
        // With no current user, nothing runs and no dialog is shown.
        if (userBeen != null) {
            // Only the value 1 counts as having a password; any other value shows the prompt and
            // skips the runnable.
            if (userBeen.getExist_pay_password() == 1) {
                runnable.run();
            }
            else {
                showSetPasswordDialog(activity);
            }
        }
    }

    protected void showSetPasswordDialog(final BaseActivity activity) {
        // The builder captures the activity passed on the first call, so later calls reuse a
        // dialog bound to that activity.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("请先设置支付密码");
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // The extra "key_a" is set to 5 for BoundPhoneActivity to read.
                    intent.putExtra("key_a", 5);
                    activity.openActivityWithIntent(BoundPhoneActivity.class, intent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }
}
