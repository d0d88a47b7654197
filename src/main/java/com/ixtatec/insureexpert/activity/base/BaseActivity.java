/*
 * Wraps every screen's layout in a shared frame with an optional title bar, and gives subclasses
 * helpers for a progress dialog, starting activities, checking permissions and building confirm
 * dialogs. A subclass may call setTitleLayoutRes, then must call setContentView, and only after
 * that use the title helpers or backView, titleView and rightView. Each instance is pushed onto
 * ActivityStack in onCreate and removed in onDestroy. Title bar clicks come back through onClick,
 * which subclasses override to handle the right-hand view.
 */
package com.ixtatec.insureexpert.activity.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.LoginActivity;
import com.ixtatec.insureexpert.tools.ActivityStack;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.UserManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseActivityMarker {

    protected ImageView backView;
    protected TextView titleView;
    protected TextView rightView;
    private ProgressDialog progressDialog;

    /**
     * default request code used when starting an activity for a result
     */
    protected final int requestCode = 10000;
    /**
     * Title mode code: 0 hides the title area, -1 (the default) selects the built-in title bar,
     * and any other value is inflated as a custom title layout.
     */
    protected final int noTitleLayout = 0;
    private int titleLayoutRes = -1;
    /**
     * True only when the built-in title bar was inflated; until then backView, titleView and
     * rightView stay null, so the title helpers do nothing.
     */
    private boolean hasTitleBar = false;

    private LinearLayout titleLayout;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers every created screen; onDestroy removes it again.
        ActivityStack.push(this);
    }

    /**
     * When no user is logged in, the login screen opens and r is dropped rather than run after
     * login; a null r is ignored.
     */
    public void runIfLoggedIn(Runnable r) {
        if (!UserManager.isLoggedIn()) {
            openActivity(LoginActivity.class);
            return;
        }
        if (r != null) {
            r.run();
        }
    }

    /**
     * Read only inside setContentView, so calling it afterwards has no effect on the current
     * layout.
     */
    public void setTitleLayoutRes(int res) {
        this.titleLayoutRes = res;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The subclass layout is not set directly but inflated into content_layout of the shared
        // base frame below.
        super.setContentView(R.layout.activity_base);
        titleLayout = (LinearLayout) findView(R.id.title_layout);
        if (titleLayoutRes != noTitleLayout) {
            // Negative means the default: -1 becomes title_base and turns on hasTitleBar. A custom
            // positive layout is inflated but leaves hasTitleBar false.
            if (titleLayoutRes < 0) {
                hasTitleBar = true;
                titleLayoutRes = R.layout.title_base;
            }
            View.inflate(this, titleLayoutRes, titleLayout);
            if (hasTitleBar) {
                initTitleBar();
            }
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        contentLayout = (LinearLayout) findView(R.id.content_layout);
        View.inflate(this, layoutResID, contentLayout);
    }

    /**
     * Expects back_iv, title_tv and right_tv in title_base; both clickable views report back to
     * this activity's onClick.
     */
    private void initTitleBar() {
        backView = (ImageView) findView(R.id.back_iv);
        backView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.title_tv);
        rightView = (TextView) findView(R.id.right_tv);
        rightView.setOnClickListener(this);
    }

    protected void setBackVisible(boolean isVisible) {
        if (hasTitleBar) {
            if (isVisible) {
                backView.setVisibility(View.VISIBLE);
            } else {
                backView.setVisibility(View.GONE);
            }
        }
    }

    protected void setTitleText(String title) {
        if (hasTitleBar) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (hasTitleBar) {
            titleView.setText(titleId);
        }
    }

    /**
     * Handles only back_iv; right_tv clicks fall through here unless a subclass overrides this
     * method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected View findView(int id) {
        return findViewById(id);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中...");
    }

    public void setProgressCancelable(boolean isCancelable) {
        progressDialog.setCancelable(isCancelable);
    }

    public void showProgress() {
        // No dialog is shown when getNetworkType returns -1; the dialog is created lazily on first
        // use and reused afterwards.
        if (StringUtils.getNetworkType() == -1) {
            return;
        }
        if (progressDialog == null) {
            initProgressDialog();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void openActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void openActivityWithIntent(Class cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * Uses the requestCode field, 10000; the ...Code variants below take their own code, whose
     * parameter hides that field.
     */
    public void openForResult(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void openForResultWithIntent(Class cls, Intent intent) {
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void openForResultCode(Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void openForResultWithIntentCode(Class cls, Intent intent, int requestCode) {
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public boolean hasPermission(String pm) {
        // Before API 23 permissions are granted at install time, so this returns true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, targetSdkVersion stays 0 and the support PermissionChecker
        // path is taken.
        if (targetSdkVersion >= 23) {
            return checkSelfPermission(pm) == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionChecker.checkSelfPermission(this, pm) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // finishing activity.
        dismissProgress();
        super.onDestroy();
        ActivityStack.remove(this);
    }

    protected Dialog buildConfirmDialog(String msg, String positiveLabel, String negativeLabel, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveLabel, okListener);
        // The negative button is added only for a non-empty label and just closes the dialog; the
        // positive button runs okListener.
        if (!TextUtils.isEmpty(negativeLabel)) {
            builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        return builder.create();
    }
}
