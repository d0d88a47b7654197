/*
 * Settings screen that links to the password, notification, feedback and about screens, manages
 * the app's cache, checks for updates and logs the user out. On creation it measures the cache and
 * asks AppUpdateChecker for version info, marking the update row when the reply reports a new
 * version. Clearing the cache is handed to StringUtils.runAsync, and the size is measured again
 * when that finishes. Logout goes through a confirmation dialog built on first use, whose buttons
 * report back to this activity's onClick; there the right button signs out through NIMClient's
 * AuthService and UserManager, then returns RESULT_OK and closes the screen.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.CacheCleanUtil;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.AppUpdateChecker;
import com.ixtatec.insureexpert.receiver.leancloud.Leancloud;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.PathConstants;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ItemA;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.io.File;

import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    private TextView checkUpdateText;
    private View checkUpdateRed;
    private ItemA cacheItem;
    private TwoBtnHintDialog exitDialog;
    /**
     * Created in onCreate before initView and initData, because initData uses it straight away.
     */
    private AppUpdateChecker versionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        versionChecker = new AppUpdateChecker(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        checkUpdateText = (TextView) findView(R.id.check_update_right_tv);
        checkUpdateRed = findView(R.id.check_update_red);
        findViewById(R.id.item_a).setOnClickListener(this);
        findViewById(R.id.item_b).setOnClickListener(this);
        findViewById(R.id.item_c).setOnClickListener(this);
        cacheItem = (ItemA) findViewById(R.id.item_d);
        cacheItem.setOnClickListener(this);
        findViewById(R.id.item_e).setOnClickListener(this);
        findViewById(R.id.exitBtn).setOnClickListener(this);
        findViewById(R.id.item_check_update).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.settings);
        showCacheSize();
        versionChecker.checkUpdateWithCallback(new AppUpdateChecker.UpdateCallback() {
            @Override
            public void onResult(JSONObject info) {
                try {
                    // optInt yields 0 when the key is missing, so only an explicit value of 1
                    // shows the red dot and the new-version text; any exception, such as from a
                    // null info, is only printed.
                    if (info.optInt("new_version") == 1) {
                        checkUpdateRed.setVisibility(View.VISIBLE);
                        checkUpdateText.setText("有新版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_a:
                openActivity(SettingPasswordActivity.class);
                break;
            case R.id.item_b:
                openActivity(NotifySettingsActivity.class);
                break;
            case R.id.item_c:
                openActivity(FeedbackActivity.class);
                break;

            case R.id.item_d:

                // clearCache does the deleting. showCacheSize is the follow-up that
                // measures again and shows the new size.
                StringUtils.runAsync(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        clearCache();
                        return null;
                    }
                }, new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        showCacheSize();
                    }
                });

                break;
            case R.id.item_e:
                openActivity(AboutBigExpertActivity.class);
                break;

            case R.id.exitBtn:
                if (exitDialog == null) {
                    // The activity is passed as the dialog's second argument, and its two buttons
                    // arrive in this method as dialog_btn_Right and dialog_btn_Left. The dialog is
                    // built once and reused on later taps.
                    exitDialog = new TwoBtnHintDialog(this, this);
                    exitDialog.setViewData("确定要退出登录吗？", R.string.cancel, R.string.confirm);
                }
                exitDialog.show();
                break;
            case R.id.item_check_update:

                // Clears the new-version marker that initData may have set before a fresh check
                // starts.
                checkUpdateRed.setVisibility(View.GONE);
                checkUpdateText.setText("");
                ToastUtils.show("开始检测新版本");
                versionChecker.checkUpdate();
                break;
            case R.id.dialog_btn_Right:
                if (exitDialog != null) {
                    exitDialog.cancel();
                }
                // Sign-out order: close the dialog, log out of the messaging service, clear the
                // local user, re-initialise the Leancloud installation, then report RESULT_OK to
                // the caller and finish.
                NIMClient.getService(AuthService.class).logout();
                UserManager.logout();

                new Leancloud().initInstallation("", "", "", "", "");
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.dialog_btn_Left:
                // Cancel only closes the dialog and leaves the user logged in.
                if (exitDialog != null) {
                    exitDialog.cancel();
                }
                break;
        }
    }

    /**
     * 计算并显示缓存大小
     */
    private void showCacheSize() {
        try {
            // The app folder path is the external storage root with the PathConstants folder name
            // appended, and clearCache builds the same path.
            String path = Environment.getExternalStorageDirectory() + PathConstants.Folder.dirName;

            File file = new File(path);
            // Sums the same four locations that clearCache deletes, so keep the two lists
            // in step.
            long size = CacheCleanUtil.getFolderSize(file) +
                    CacheCleanUtil.getFolderSize(getExternalCacheDir()) +
                    CacheCleanUtil.getFolderSize(getCacheDir()) +
                    CacheCleanUtil.getFolderSize(getFilesDir());
            // formatSize turns the summed size into the text shown on the cache row.
            String kb = CacheCleanUtil.formatSize(size);

            cacheItem.setRightText(kb);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Deletes the internal cache, the external cache, the app folder on external storage and the
     * files directory. These are the four places showCacheSize counts.
     */
    private void clearCache() {
        // 清理缓存和App自定义文件目录
        CacheCleanUtil.clearInternalCache(getApplicationContext());
        CacheCleanUtil.clearExternalCache(getApplicationContext());
        // Runs from the item_d handler through StringUtils.runAsync and touches no views;
        // showCacheSize updates the display afterwards.
        String path = Environment.getExternalStorageDirectory() + PathConstants.Folder.dirName;
        CacheCleanUtil.clearDirectory(path);
        CacheCleanUtil.clearFilesDir(getApplicationContext());
    }
}
